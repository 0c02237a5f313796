// Stand-in for the MoPub ad SDK, which serves ads only from its maker's servers: just the members
// that AdManager calls.
package com.mopub.common

import android.content.Context

object MoPub {
    private var initialized = false

    fun isSdkInitialized(): Boolean = initialized

    fun initializeSdk(context: Context, sdkConfiguration: SdkConfiguration, listener: SdkInitializationListener?) {
        initialized = true
        listener?.onInitializationFinished()
    }
}

class SdkConfiguration private constructor() {
    class Builder(adUnitId: String) {
        fun build() = SdkConfiguration()
    }
}

interface SdkInitializationListener {
    fun onInitializationFinished()
}
