/*
 * Shows the last screen of the sequence. previewsBt goes back to a new SecoundFragment through the
 * same ad-then-Utils.changeFragment steps as the other screens. endBt builds an Intent for
 * MainActivity and passes it, with the host activity, to AdManager.showFullInActivityScreenAd.
 */
package com.selbenix.statusdownloader.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selbenix.statusdownloader.MainActivity
import com.selbenix.statusdownloader.admanger.AdManager
import com.selbenix.statusdownloader.databinding.ThreeFragmentBinding
import com.selbenix.statusdownloader.utils.Utils

class ThreeFragment : Fragment() {
    /**
     * Inflated on first access in onCreateView and reused afterwards.
     */
    private val binding by lazy {
        ThreeFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.endBt.setOnClickListener {
            // The intent is not started here; it is only handed to
            // AdManager.showFullInActivityScreenAd.
            val intent = Intent(requireActivity(), MainActivity::class.java)
            AdManager.showFullInActivityScreenAd(requireActivity(), intent)
        }
        binding.previewsBt.setOnClickListener {
            val fragment: Fragment = SecoundFragment()
            AdManager.showFullInFragmentScreenAd(requireActivity())
            Utils.changeFragment(requireActivity().supportFragmentManager, fragment)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

}
