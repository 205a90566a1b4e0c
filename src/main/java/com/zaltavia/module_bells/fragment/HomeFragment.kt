/*
 * The two child pages are stacked in one container and switched by hiding one and showing the
 * other, not by replacing, so each keeps its view and state. Both pages are created with the
 * fragment and added once, when its view is made. The clicked tab is then marked selected and the
 * other tab is cleared.
 */
package com.zaltavia.module_bells.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zaltavia.module_bells.R

/**
 * The bells home: the recommend page and the rings page, one shown at a time, switched by two tabs.
 */
class HomeFragment : Fragment() {
    /**
     * Created once per HomeFragment and reused by every switch; showPage tells the two apart by
     * identity.
     */
    private val recommend = Bells2RecommendFragment.newInstance()
    private val rings = Bells2RingsFragment.newInstance()

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bells_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // commitNow applies the adds at once, so both pages exist before a tab click can hide or
        // show them. Rings starts hidden to match the recommend tab starting selected.
        childFragmentManager.beginTransaction()
            .add(R.id.fl_home_content, recommend)
            .add(R.id.fl_home_content, rings)
            .hide(rings)
            .commitNow()
        val tabRecommend = view.findViewById<TextView>(R.id.tv_tab_recommend)
        val tabRings = view.findViewById<TextView>(R.id.tv_tab_rings)
        tabRecommend.isSelected = true
        tabRecommend.setOnClickListener { showPage(recommend, tabRecommend, tabRings) }
        tabRings.setOnClickListener { showPage(rings, tabRings, tabRecommend) }
    }

    /**
     * Hides whichever page is not the one asked for, so clicking the tab already shown leaves its
     * page shown.
     */
    private fun showPage(page: Fragment, tab: TextView, other: TextView) {
        childFragmentManager.beginTransaction()
            .hide(if (page === recommend) rings else recommend)
            .show(page)
            .commitNow()
        tab.isSelected = true
        other.isSelected = false
    }
}
