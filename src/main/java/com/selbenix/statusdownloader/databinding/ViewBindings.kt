/*
 * Four binding classes each inflate one layout and keep its root along with the views found by id
 * in it, so callers reach those views through fields instead of repeated lookups.
 */
package com.selbenix.statusdownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selbenix.statusdownloader.R
import com.selbenix.statusdownloader.views.CustomButton

// Written by hand in place of Android's view binding, which no Gradle plugin generates here:
// each class inflates its layout and holds the views that the code uses.

class RecylerItemBinding(val root: View, val itemImg: ImageView, val itemTView: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater): RecylerItemBinding {
            // With a null parent and attachToRoot false, inflate returns the layout's own root
            // unattached, and the layout params on its root element are dropped, so the caller has
            // to add root to a parent itself.
            val root = inflater.inflate(R.layout.recyler_item, null, false)
            // findViewById gives null for an id that is missing from the layout, and passing that
            // to the non-null constructor parameters throws at once, not later when the view is
            // used.
            return RecylerItemBinding(root, root.findViewById(R.id.itemImg), root.findViewById(R.id.itemTView))
        }
    }
}

class FirstFragmentBinding(val root: View, val nextBt: CustomButton) {
    companion object {
        fun inflate(inflater: LayoutInflater): FirstFragmentBinding {
            val root = inflater.inflate(R.layout.first_fragment, null, false)
            return FirstFragmentBinding(root, root.findViewById(R.id.nextBt))
        }
    }
}

class SecoundFragmentBinding(val root: View, val nextBt: CustomButton, val previewsBt: CustomButton) {
    companion object {
        fun inflate(inflater: LayoutInflater): SecoundFragmentBinding {
            val root = inflater.inflate(R.layout.secound_fragment, null, false)
            return SecoundFragmentBinding(root, root.findViewById(R.id.nextBt), root.findViewById(R.id.previewsBt))
        }
    }
}

/**
 * The last step exposes endBt where the other steps have nextBt, and it shares the previewsBt id
 * with the second step, so a lookup by R.id.previewsBt finds whichever of the two steps is
 * showing.
 */
class ThreeFragmentBinding(val root: View, val endBt: CustomButton, val previewsBt: CustomButton) {
    companion object {
        fun inflate(inflater: LayoutInflater): ThreeFragmentBinding {
            val root = inflater.inflate(R.layout.three_fragment, null, false)
            return ThreeFragmentBinding(root, root.findViewById(R.id.endBt), root.findViewById(R.id.previewsBt))
        }
    }
}
