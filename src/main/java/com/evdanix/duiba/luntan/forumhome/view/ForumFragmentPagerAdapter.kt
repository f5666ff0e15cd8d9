/*
 * Builds one pager page for each tab title and keeps the fragments it hands out so that a SKU
 * change can reset each of them. getItem picks the fragment class by matching the title against
 * localized string resources. getItem and instantiateItem both add to the shared fragments list.
 * notifySkuChanged later walks that list and calls a reset method chosen by each fragment's type.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evdanix.duiba.luntan.R
import com.tencent.mars.xlog.Log

class ForumFragmentPagerAdapter(
        val fm: FragmentManager,
        private val context: Context,
        private val titlesStr: List<String>
) : FragmentPagerAdapter(fm) {

    /**
     * Fragments are recorded when getItem creates them or instantiateItem returns them, including
     * pages the fragment manager restores, so notifySkuChanged reaches the pages built so far.
     */
    var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Each recorded fragment gets the reset action its type provides. A fragment of any other type
     * is only logged, so a new page type needs a branch here to react to SKU changes.
     */
    fun notifySkuChanged() {
        fragments.forEach {
            when (it) {
                is ForumHomePageFragment -> {
                    it.scrollListToTop()
                }
                is ForumQiuZhuFragment -> {
                    it.resetList()
                }
                is ForumDianTaiFragment -> {
                    it.scrollToTopAndRefresh()
                }
                is ForumShaiZhengFragment -> {
                    it.onSkuChanged()
                }
                else -> {
                    Log.e("ForumVPAdapter", "onSkuChange时未匹配到adapter中的Fragment")
                }
            }
        }
    }

    /**
     * The page count is the number of titles, so every position passed to getItem is a valid index
     * into titlesStr.
     */
    override fun getCount(): Int {
        return titlesStr.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // For a new page, super.instantiateItem calls getItem, which already added the fragment.
        // The contains check keeps that fragment from being listed twice and still records
        // fragments the manager reattaches without calling getItem.
        if (item is Fragment && !fragments.contains(item)) {
            fragments.add(item)
        }
        return item
    }

    override fun getItem(position: Int): Fragment {

        val currentTitle = titlesStr[position]
        // Titles are compared with strings resolved from the current context. A title that matches
        // no resource, such as an unknown tab name, falls back to a ForumHomePageFragment.
        val fragment = when (currentTitle) {
            context.getString(R.string.lt_forum_fm_tip_home_page) -> {
                ForumHomePageFragment()
            }

            context.getString(R.string.lt_forum_fm_tip_qiu_zhu) -> {
                ForumQiuZhuFragment()
            }

            context.getString(R.string.lt_forum_fm_tip_dian_tai) -> {
                ForumDianTaiFragment()
            }

            context.getString(R.string.lt_forum_fm_tip_shai_zheng) -> {
                ForumShaiZhengFragment()
            }

            else -> {
                ForumHomePageFragment()
            }
        }

        fragments.add(fragment)

        return fragment
    }

}
