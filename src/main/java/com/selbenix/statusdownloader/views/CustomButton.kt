/*
 * MaterialButton whose stateListAnimator is cleared on API 21 and later, which removes its default
 * press elevation animation.
 */
package com.selbenix.statusdownloader.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class CustomButton(context: Context, attr: AttributeSet? = null) :
    MaterialButton(context, attr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stateListAnimator = null
        }
    }
}
