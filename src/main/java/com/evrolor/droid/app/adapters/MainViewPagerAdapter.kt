/*
 * Supplies a ViewPager with fragments held in a list, where each page index equals the order of
 * the addFragment calls.
 */
package com.evrolor.droid.app.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class MainViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mFragmentList: ArrayList<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return mFragmentList.get(position)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Add every page before attaching the adapter; an addition made later needs
     * notifyDataSetChanged.
     */
    fun addFragment(fragment: Fragment) {
        mFragmentList.add(fragment)
    }
}
