/*
 * Static helpers for showing MoPub interstitial, native and banner ads. Both interstitial helpers
 * first initialize Facebook Audience Network and the MoPub SDK if needed. They then show a
 * non-cancelable loading dialog when a network is available, load an interstitial, and show it as
 * soon as it loads. The activity variant starts the caller's intent only after the ad fails or is
 * dismissed, so navigation waits on the ad. Native loading registers a Facebook renderer and a
 * MoPub static renderer before making the request, and banner loading swaps out any banners
 * already in the container.
 */
package com.selbenix.statusdownloader.admanger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.ViewGroup

import com.facebook.ads.AudienceNetworkAds
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.FacebookAdRenderer
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.ViewBinder
import com.selbenix.statusdownloader.R
import com.selbenix.statusdownloader.utils.Utils

class AdManager {
    companion object {
        const val LOG = "myadmanger"
        /**
         * Shows an interstitial and then navigates. The intent is started from
         * onInterstitialFailed or onInterstitialDismissed, so the caller must not start it itself,
         * or the activity would open twice.
         */
        fun showFullInActivityScreenAd(activity: Activity, intent: Intent) {
            val context: Context = activity
            val dialog = Utils.showLoadingDialog(context)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // SDK initialization is only started here, not awaited, so the interstitial load below
            // can begin before either SDK reports that it is ready.
            if (!AudienceNetworkAds.isInitialized(context))
                initFb(context)
            if (!MoPub.isSdkInitialized())
                initMopubSdk(context)

            // Without a network, or while the activity is finishing, no dialog is shown, but the
            // load is still attempted and its failure callback still starts the intent.
            if (isNetworkConnected(context) && !activity.isFinishing) {
                dialog.show()
            }
            val interstitial = MoPubInterstitial(activity, MOPUB_FULLSCREEN)
            interstitial.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
                override fun onInterstitialLoaded(loadedInterstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialLoaded")
                    interstitial.show()
                    // The isFinishing check avoids dismissing a dialog whose window belongs to an
                    // activity that is being torn down.
                    if (!activity.isFinishing && dialog.isShowing)
                        dialog.dismiss()
                }

                override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
                    Log.d(LOG, "onInterstitialFailed error=${errorCode?.name}")
                    if (dialog.isShowing)
                        dialog.dismiss()
                    // Navigation also happens on failure, so the user moves on whether or not an
                    // ad was shown.
                    activity.startActivity(intent)
                    interstitial?.destroy()
                }

                override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialShown")
                }

                override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialClicked")
                }

                override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialDismissed")
                    if (dialog.isShowing)
                        dialog.dismiss()
                    activity.startActivity(intent)
                    interstitial?.destroy()
                }
            })
            interstitial.load()
        }

        /**
         * Runs the same interstitial flow as showFullInActivityScreenAd, but starts nothing
         * afterward, so the caller stays on its current screen once the ad closes or fails.
         */
        fun showFullInFragmentScreenAd(activity: Activity) {
            val context: Context = activity
            val dialog = Utils.showLoadingDialog(context)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (!AudienceNetworkAds.isInitialized(context))
                initFb(context)
            if (!MoPub.isSdkInitialized())
                initMopubSdk(context)

            // Unlike the activity variant, this does not check isFinishing before showing the
            // dialog.
            if (isNetworkConnected(context)) {
                dialog.show()
            }
            val interstitial = MoPubInterstitial(activity, MOPUB_FULLSCREEN)
            interstitial.setInterstitialAdListener(object : MoPubInterstitial.InterstitialAdListener {
                override fun onInterstitialLoaded(loadedInterstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialLoaded fragment")
                    interstitial.show()
                    if (dialog.isShowing)
                        dialog.dismiss()
                }

                override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
                    Log.d(LOG, "onInterstitialFailed fragment error=${errorCode?.name}")
                    if (dialog.isShowing)
                        dialog.dismiss()
                    interstitial?.destroy()
                }

                override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialShown")
                }

                override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialClicked")
                }

                override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
                    Log.d(LOG, "onInterstitialDismissed")
                    if (dialog.isShowing)
                        dialog.dismiss()
                    interstitial?.destroy()
                }
            })
            interstitial.load()
        }

        /**
         * MoPub initialization receives the possibly null activity as is, and the activity is then
         * asserted non-null for the native request.
         */
        fun loadNativeAd(activity: Activity?, container: ViewGroup) {
            if (!MoPub.isSdkInitialized())
                initMopubSdk(activity)
            val context: Context = activity!!
            val listener = object : MoPubNative.MoPubNativeNetworkListener {
                override fun onNativeLoad(nativeAd: NativeAd?) {
                    // Builds the ad view with the renderer matching the loaded ad. No recycled
                    // view or parent is passed, so a fresh view is inflated each time.
                    val adView = AdapterHelper(activity, 0, 2).getAdView(null, null, nativeAd, ViewBinder.Builder(0).build())
                    container.addView(adView)
                    Log.d(LOG, "native ad loaded")
                }

                // A failed native ad is only logged, and the container is left unchanged.
                override fun onNativeFail(errorCode: NativeErrorCode) {
                    Log.d(LOG, "Native Ad Failed To Load error=${errorCode.name}")
                }
            }
            val moPubNative = MoPubNative(context, MOPUB_NATIVE, listener)

            // Maps the Facebook native layout's views to ad fields, used when the mediated ad
            // comes from Audience Network.
            val viewBinderFB = FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_fan_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                .build()


            val adRendererFB = FacebookAdRenderer(viewBinderFB)


            // Maps the MoPub static native layout's views, including the main image and sponsored
            // label, for MoPub-served native ads.
            val myViewBinder = ViewBinder.Builder(R.layout.native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build()

            val adRenderer = MoPubStaticNativeAdRenderer(myViewBinder)

            // Both renderers are registered before makeRequest, so an ad from either source has a
            // renderer to draw it.
            moPubNative.registerAdRenderer(adRendererFB)
            moPubNative.registerAdRenderer(adRenderer)
            moPubNative.makeRequest()
        }

        fun loadBanner(activity: Activity, container: ViewGroup) {

            val moPubView = MoPubView(activity)
            // Old banners are destroyed before removal so their ad views stop working in the
            // background; plain removal alone would skip that.
            for (i in 0 until container.childCount) (container.getChildAt(i) as? MoPubView)?.destroy()
            container.removeAllViews()
            container.addView(moPubView)

            moPubView.adUnitId = MOPUB_BANNER
            // MATCH_VIEW takes the ad size from the layout of the MoPubView itself rather than a
            // fixed size.
            moPubView.adSize = MoPubView.MoPubAdSize.MATCH_VIEW
            moPubView.loadAd() //load an add from network
        }

        const val MOPUB_FULLSCREEN = "YOUR_MOPUB_FULLSCREEN_AD_UNIT_ID"
        const val MOPUB_NATIVE = "YOUR_MOPUB_NATIVE_AD_UNIT_ID"
        const val MOPUB_BANNER = "YOUR_MOPUB_BANNER_AD_UNIT_ID"

        /**
         * Reports true whenever any active network entry exists. It returns false only when the
         * ConnectivityManager has no active network.
         */
        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo != null
        }

        fun initMopubSdk(context: Context?) {
            // The SDK is configured with the fullscreen ad unit id, which is also the unit id used
            // for interstitial requests.
            val sdkConfiguration = SdkConfiguration.Builder(MOPUB_FULLSCREEN)
                .build()

            // Initialization is asynchronous; its listener only logs completion, and nothing waits
            // for it.
            MoPub.initializeSdk(context!!, sdkConfiguration, initSdkListener())
        }

        fun initFb(context: Context?) {
            // The log records whether initialize has taken effect by the time it returns.
            AudienceNetworkAds.initialize(context)
            Log.d(
                LOG,
                "AudienceNetworkAds initialize=${AudienceNetworkAds.isInitialized(context)}"
            )
        }

        /**
         * A listener whose only job is to log that MoPub initialization has finished.
         */
        private fun initSdkListener(): SdkInitializationListener { return object :
            SdkInitializationListener {
            override fun onInitializationFinished() {
                Log.d(LOG, "onInitializationFinished")
            }
        }}
    }
}
