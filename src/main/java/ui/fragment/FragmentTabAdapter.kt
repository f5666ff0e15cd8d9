/*
 * Pages through a caller-owned, mutable list of fragments, so the page count and page order follow
 * that list.
 */
package ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evdanix.duiba.duiabang_core.baseui.BaseFragment

class FragmentTabAdapter(fm: FragmentManager, var fragments: ArrayList<BaseFragment>) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    /**
     * The position indexes the list directly.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
