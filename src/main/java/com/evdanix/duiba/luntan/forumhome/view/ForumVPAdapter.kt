/*
 * Builds forum pager pages by matching each tab title against string resources, which picks one of
 * four fragment types, and records every fragment it creates. onSkuChange walks that record and
 * tells each fragment to update in its own way. It can only reach fragments that getItem has
 * already created.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evdanix.duiba.luntan.R
import com.tencent.mars.xlog.Log

class ForumVPAdapter(val fm: FragmentManager, private val context: Context, private val titlesStr: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Titles are compared with the resource strings when getItem is called; a title that
        // matches none of them falls through to a ForumHomePageFragment.
        return when (titlesStr[position]) {
            context.getString(R.string.lt_forum_fm_tip_home_page) -> {
                ForumHomePageFragment().apply{
                    forumVPAdapterFragmentList.add(this)
                }
            }
            context.getString(R.string.lt_forum_fm_tip_qiu_zhu) -> {
                ForumQiuZhuFragment().apply{
                    forumVPAdapterFragmentList.add(this)
                }
            }
            context.getString(R.string.lt_forum_fm_tip_dian_tai) -> {
               ForumDianTaiFragment().apply{
                   forumVPAdapterFragmentList.add(this)
               }
            }
            context.getString(R.string.lt_forum_fm_tip_shai_zheng) -> {
               ForumShaiZhengFragment().apply{
                   forumVPAdapterFragmentList.add(this)
               }
            }
            else -> {
                ForumHomePageFragment().apply{
                    forumVPAdapterFragmentList.add(this)
                }
            }
        }
    }

    /**
     * Page count follows the titles list, so each title yields one page.
     */
    override fun getCount(): Int = titlesStr.size

    /**
     * getItem 创建过的全部 Fragment
     */
    var forumVPAdapterFragmentList:MutableList<Fragment> = arrayListOf()

    /**
     * 通知全部的界面 sku 已变化
     */
    fun onSkuChange() {
        for (fragment in forumVPAdapterFragmentList) {
            // Each type reacts in its own way: ForumHomePageFragment scrolls to the top,
            // ForumQiuZhuFragment resets its list, ForumDianTaiFragment scrolls up and refreshes,
            // and ForumShaiZhengFragment gets onSkuChanged; any other fragment is only logged.
            when(fragment) {
                is ForumHomePageFragment -> fragment.scrollListToTop()
                is ForumQiuZhuFragment -> fragment.resetList()
                is ForumDianTaiFragment -> fragment.scrollToTopAndRefresh()
                is ForumShaiZhengFragment -> fragment.onSkuChanged()
                else -> Log.e("ForumVPAdapter","onSkuChange时未匹配到adapter中的Fragment")
            }
        }
    }
}
