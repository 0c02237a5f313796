package com.selbenix.statusdownloader.utils

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selbenix.statusdownloader.R

class Utils {
    companion object {
        /**
         * Returns the loading dialog not yet shown: the caller makes it non-cancelable and shows
         * it only when a network is reported.
         */
        fun showLoadingDialog(context: Context): Dialog {
            val dialog = Dialog(context)
            dialog.setContentView(ProgressBar(context))
            return dialog
        }

        /** Replaces what MainActivity's fragment container shows with fragment. */
        fun changeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
    }
}
