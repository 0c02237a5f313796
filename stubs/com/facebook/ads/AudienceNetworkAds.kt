// Stand-in for the Audience Network ad SDK, which serves ads only from its maker's servers:
// just the members that AdManager calls.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    private var initialized = false

    fun initialize(context: Context?) {
        initialized = true
    }

    fun isInitialized(context: Context?): Boolean = initialized
}
