/*
 * Shows four collection tabs in a ViewPager with a titled tab strip, each page a separate lazily
 * built fragment. initView sets the strip titles. initData then stores whose collections to show
 * in UserHelper.POST_PERSON_UID, attaches the adapter to the pager and links the pager to the
 * strip. The layout differs depending on whether the host is MyCollectActivity. The pager and
 * strip are reached through safe calls, so a missing view only skips its own step.
 */
package com.evdanix.duiba.luntan.topiclist.ui.collect.fragment

import android.view.View
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectExerciseFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectNewsFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectPostFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectRadioFragment
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity
import ui.fragment.FragmentTabAdapter
import kotlinx.android.synthetic.main.lt_fragment_my_collect.*

/**
 *  我的收藏列表页面(4个收藏的tab)
 */
class MyCollectFragment : BaseFragment() {
    private val collectAdapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(childFragmentManager, collectFragments)
    }

    private val collectPostFragment: BaseFragment by lazy {
        CollectPostFragment()
    }
    private val collectExerciseFragment by lazy {
        CollectExerciseFragment()
    }
    private val collectNewsFragment by lazy {
        CollectNewsFragment()
    }
    private val collectRadioFragment by lazy {
        CollectRadioFragment()
    }
    // The order of this list sets the tab order and must match the four titles given in initView.
    private val collectFragments by lazy {
        arrayListOf(collectPostFragment, collectExerciseFragment, collectNewsFragment, collectRadioFragment)
    }

    override fun initData() {
        //初始化暂存作者UID
        var userId = arguments?.getLong(MyCollectActivity.userIdKey)
        // Null covers missing arguments. Zero or negative, as when the activity received no extra,
        // falls back to the current user's id.
        if (userId != null && userId > 0) {
            //获取上个页面传来的作者UID
            UserHelper.POST_PERSON_UID = userId
        } else {
            UserHelper.POST_PERSON_UID = UserHelper.USERID
        }

        fragent_mine_collect_vp?.adapter = collectAdapter
        // With four pages, at most three are ever offscreen, so a limit of 4 keeps every tab's
        // fragment alive while switching tabs.
        fragent_mine_collect_vp?.offscreenPageLimit = 4
        if (fragent_mine_collect_vp != null) {
            fragent_mine_collect_navigationtabstrip?.setViewPager(fragent_mine_collect_vp)
        }

    }

    override fun click(view: View) {

    }

    override fun initView() {
        fragent_mine_collect_navigationtabstrip?.setTitles(arrayOf("帖子", "活动", "辅材", "电台"))
    }

    override fun getLayoutId(): Int {
        if (activity is MyCollectActivity) {
            return R.layout.lt_fragment_my_collect
        } else {
            return R.layout.lt_fragment_my_collect_not_lt_collectactivity
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
