/*
 * Supplies a list of fragments to a ViewPager through FragmentStatePagerAdapter.
 */
package com.bellavo.daojia.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerFragmentAadapter(fragmentManager: FragmentManager?, var mListViews: MutableList<Fragment>) :
    FragmentStatePagerAdapter(fragmentManager!!) {
    override fun getItem(position: Int): Fragment {
        return mListViews[position]
    }

    override fun getCount(): Int {
        return mListViews.size
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page, so changes to mListViews show
     * up.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
