/*
 * Shows the first screen of a fragment sequence; tapping nextBt calls
 * AdManager.showFullInFragmentScreenAd with the host activity, then hands a new SecoundFragment to
 * Utils.changeFragment on the activity's supportFragmentManager.
 */
package com.selbenix.statusdownloader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selbenix.statusdownloader.admanger.AdManager
import com.selbenix.statusdownloader.databinding.FirstFragmentBinding
import com.selbenix.statusdownloader.utils.Utils

class FirstFragment : Fragment() {
    /**
     * Inflated on first access, which happens in onCreateView, and then reused as this fragment's
     * view for its whole lifetime.
     */
    private val binding by lazy {
        FirstFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextBt.setOnClickListener {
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
