// Stand-in for the MoPub ad SDK, which serves ads only from its maker's servers: just the members
// that AdManager calls. Its interstitial is blank, and its banner stays blank.
package com.mopub.mobileads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

enum class MoPubErrorCode { NO_CONNECTION }

class MoPubInterstitial(private val activity: Activity, adUnitId: String) {
    private var listener: InterstitialAdListener? = null

    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial?)
        fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?)
        fun onInterstitialShown(interstitial: MoPubInterstitial?)
        fun onInterstitialClicked(interstitial: MoPubInterstitial?)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial?)
    }

    fun setInterstitialAdListener(listener: InterstitialAdListener?) {
        this.listener = listener
    }

    /** Answers later on the main thread: loaded when the device reports a network, else failed. */
    fun load() {
        Handler(Looper.getMainLooper()).post {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetworkInfo != null) listener?.onInterstitialLoaded(this)
            else listener?.onInterstitialFailed(this, MoPubErrorCode.NO_CONNECTION)
        }
    }

    /** The blank ad has nobody to close it, so it closes as soon as it is shown. */
    fun show() {
        listener?.onInterstitialShown(this)
        listener?.onInterstitialDismissed(this)
    }

    /** A destroyed interstitial drops its listener and answers no more. */
    fun destroy() {
        listener = null
    }
}

class MoPubView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: MoPubAdSize? = null

    enum class MoPubAdSize { MATCH_VIEW }

    /** No ad server is asked: the banner stays blank. */
    fun loadAd() {}

    /** The blank banner holds nothing to release. */
    fun destroy() {}
}
