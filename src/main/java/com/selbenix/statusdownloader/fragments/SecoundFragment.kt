/*
 * Shows the middle screen of the sequence: nextBt leads to a new ThreeFragment and previewsBt goes
 * back to a new FirstFragment. Both handlers call AdManager.showFullInFragmentScreenAd with the
 * host activity before Utils.changeFragment swaps in the target.
 */
package com.selbenix.statusdownloader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selbenix.statusdownloader.admanger.AdManager
import com.selbenix.statusdownloader.databinding.SecoundFragmentBinding
import com.selbenix.statusdownloader.utils.Utils

class SecoundFragment : Fragment() {
    /**
     * Inflated when onCreateView first reads root; onViewCreated runs after that, so the listeners
     * attach to this same view.
     */
    private val binding by lazy {
        SecoundFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextBt.setOnClickListener {
            val fragment: Fragment = ThreeFragment()
            AdManager.showFullInFragmentScreenAd(requireActivity())
            Utils.changeFragment(requireActivity().supportFragmentManager, fragment)
        }
        binding.previewsBt.setOnClickListener {
            // A fresh instance rather than the earlier FirstFragment, so it inflates its own
            // binding.
            val fragment: Fragment = FirstFragment()
            AdManager.showFullInFragmentScreenAd(requireActivity())
            Utils.changeFragment(requireActivity().supportFragmentManager, fragment)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

}
