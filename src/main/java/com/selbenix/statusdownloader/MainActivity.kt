/*
 * Sets up the start screen: a list of three image-and-label rows whose taps go through AdManager
 * and Utils.changeFragment into the step fragments, plus a banner and a native ad loaded into
 * their own containers once the layout is set.
 */
package com.selbenix.statusdownloader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selbenix.statusdownloader.adapter.ListAdapter
import com.selbenix.statusdownloader.admanger.AdManager
import com.selbenix.statusdownloader.fragments.FirstFragment
import com.selbenix.statusdownloader.model.ListModel
import com.selbenix.statusdownloader.utils.Utils

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The row order fixes the positions, red 0, green 1 and blue 2, and the click listener
        // receives that position together with its ListModel.
        val adapter = ListAdapter(arrayListOf(
            ListModel(R.drawable.row_red, getString(R.string.row_red)),
            ListModel(R.drawable.row_green, getString(R.string.row_green)),
            ListModel(R.drawable.row_blue, getString(R.string.row_blue))
        ))
        // A tap opens the steps the way they move on: the ad first, then FirstFragment.
        adapter.onItemClickListener = { _, _ ->
            AdManager.showFullInFragmentScreenAd(this)
            Utils.changeFragment(supportFragmentManager, FirstFragment())
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        AdManager.loadBanner(this, findViewById(R.id.bannerContainer))
        AdManager.loadNativeAd(this, findViewById(R.id.nativeContainer))
    }
}
