// Stand-in for the MoPub native ad SDK, which serves ads only from its maker's servers: just the
// members that AdManager calls. Its ads are blank static ads: a renderer inflates its binder's
// layout and binds nothing, so the binders keep only the layout.
package com.mopub.nativeads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

enum class NativeErrorCode { CONNECTION_ERROR }

class NativeAd(val renderer: MoPubStaticNativeAdRenderer)

class MoPubNative(private val context: Context, adUnitId: String, private val listener: MoPubNativeNetworkListener) {
    private var renderer: MoPubStaticNativeAdRenderer? = null

    interface MoPubNativeNetworkListener {
        fun onNativeLoad(nativeAd: NativeAd?)
        fun onNativeFail(errorCode: NativeErrorCode)
    }

    /** No Audience Network ad is served here, so this renderer is never asked. */
    fun registerAdRenderer(renderer: FacebookAdRenderer) {}

    fun registerAdRenderer(renderer: MoPubStaticNativeAdRenderer) {
        this.renderer = renderer
    }

    /** Answers later on the main thread: an ad when the device reports a network, else a failure. */
    fun makeRequest() {
        Handler(Looper.getMainLooper()).post {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetworkInfo != null) listener.onNativeLoad(NativeAd(renderer!!))
            else listener.onNativeFail(NativeErrorCode.CONNECTION_ERROR)
        }
    }
}

class AdapterHelper(private val context: Context, start: Int, interval: Int) {
    /** Returns the ad's own view: its renderer decides, whatever viewBinder is handed in. */
    fun getAdView(convertView: View?, parent: ViewGroup?, nativeAd: NativeAd?, viewBinder: ViewBinder?): View =
        nativeAd!!.renderer.createAdView(context, parent)
}

class MoPubStaticNativeAdRenderer(private val viewBinder: ViewBinder) {
    fun createAdView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false)
}

class ViewBinder private constructor(val layoutId: Int) {
    class Builder(private val layoutId: Int) {
        fun titleId(id: Int) = this
        fun textId(id: Int) = this
        fun mainImageId(id: Int) = this
        fun iconImageId(id: Int) = this
        fun callToActionId(id: Int) = this
        fun privacyInformationIconImageId(id: Int) = this
        fun sponsoredTextId(id: Int) = this
        fun build() = ViewBinder(layoutId)
    }
}

class FacebookAdRenderer(viewBinder: FacebookViewBinder) {
    class FacebookViewBinder private constructor() {
        class Builder(layoutId: Int) {
            fun titleId(id: Int) = this
            fun textId(id: Int) = this
            fun mediaViewId(id: Int) = this
            fun adIconViewId(id: Int) = this
            fun callToActionId(id: Int) = this
            fun adChoicesRelativeLayoutId(id: Int) = this
            fun build() = FacebookViewBinder()
        }
    }
}
