package com.evdanix.duiba.luntan.forumhome.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.config.OnlineConfigFlags
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.CustomerServiceHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.duiabang_core.view.navigationtip.NavigationTabStrip
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendTopicActivity
import com.evdanix.duiba.luntan.voiceplay.VoicePlayer
import com.evdanix.duiba.luntan.voiceplay.model.DianTaiPlayConfig
import com.evdanix.duiba.luntan.voiceplay.view.DianTaiPlayingSimpleDraweeView
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.luntan_export.bean.CustomerServiceNewMessageEvent
import com.facebook.drawee.view.SimpleDraweeView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumHomeFragment : BaseFragment(), ForumHomeView {

    var pagerAdapter: ForumFragmentPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.lt_fragment_forum
    }

    override fun refreshPages() {
        if (activity != null)
            pagerAdapter?.notifySkuChanged()
    }

    override fun initData() {
        refreshMessageDot()
    }

    override fun initView() {
        if (!DianTaiPlayConfig().isFloatingWindowEnabled(nonNullActivity))
            view!!.findViewById<DianTaiPlayingSimpleDraweeView>(R.id.lt_home_page_floating_window_sdv).visibility = View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleList = mutableListOf(
                getString(R.string.lt_forum_fm_tip_home_page),
                getString(R.string.lt_forum_fm_tip_shai_zheng)
        )
        if (OnlineConfigFlags.isHasQiuZhu(nonNullActivity)) {
            titleList.add(getString(R.string.lt_forum_fm_tip_qiu_zhu))
        }
        if (OnlineConfigFlags.isHasDianTai(nonNullActivity)) {
            titleList.add(getString(R.string.lt_forum_fm_tip_dian_tai))
        }

        val params = view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).layoutParams
        params.width = DensityUtils.dip2px(context, 45 * titleList.size.toFloat())
        view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).layoutParams = params
        when {
            titleList.size == 1 -> view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).titles = arrayOf(titleList[0])
            titleList.size == 2 -> view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).titles = arrayOf(titleList[0], titleList[1])
            titleList.size == 3 -> view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).titles = arrayOf(titleList[0], titleList[1], titleList[2])
            titleList.size == 4 -> view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).titles = arrayOf(titleList[0], titleList[1], titleList[2], titleList[3])
        }

        view.findViewById<ViewPager>(R.id.lt_forum_home_fragment_vp)?.offscreenPageLimit = titleList.size
        pagerAdapter = ForumFragmentPagerAdapter(childFragmentManager, nonNullActivity, titleList)
        view.findViewById<ViewPager>(R.id.lt_forum_home_fragment_vp).adapter = pagerAdapter

        view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts)?.setViewPager(view.findViewById(R.id.lt_forum_home_fragment_vp))
        view.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_back_sdv)?.run { SearchBarUtils.setThrottleClick(this, this@ForumHomeFragment) }

        view.findViewById<NavigationTabStrip>(R.id.lt_forum_home_fragment_toolbar_nts).setOnTabStripSelectedIndexListener(object : NavigationTabStrip.OnTabStripSelectedIndexListener {
            override fun onEndTabSelected(title: String?, index: Int) {}
            override fun onStartTabSelected(title: String?, index: Int) {
                when (title) {
                    "推荐" -> MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}tuijian")
                    "电台" -> MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}diantai")
                }
            }
        })
        view.findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv)?.run {
            if (!CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE ||
                    (CustomerServiceHelper.IS_DIFF_VIP && UserHelper.USER_IS_SKUVIP)) {
                view.findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
            } else {
                view.findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
            }
            SearchBarUtils.setThrottleClick(this, this@ForumHomeFragment)
        }
        SearchBarUtils.setThrottleClick(view.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_send_topic_sdv), this)
    }


    override fun click(view: View) {
        if (view == requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_back_sdv)) {
            val activity = activity
            if (activity != null && activity is OnForumHomeFragmentClickBackListener) {
                activity.onClickBack()
            } else {
                val intent = Intent()
                intent.action = "forum.home.top.left.corner.click.back"
                intent.`package` = context?.packageName.toString()
                context?.run {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }
        } else if (view == requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv)) {
            val intent = Intent()
            intent.action = context?.packageName.toString() + ".forum.home.top.right.corner.open.xiaoneng"
            intent.`package` = context?.packageName.toString()
            context?.sendBroadcast(intent)
        } else if (view == requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_send_topic_sdv)) {
            activity?.run {
                SendTopicActivity.openActivity(this, optTitle = 1)
            }
        }
    }


    @Subscribe
    fun onloginSuccessEvent(loginSuccess: LoginSuccessEvent) {
        //小能
        if (CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE) {
            val unreadCount = CustomerServiceNewMessageEvent.NEW_NESSAGE_COUNT

            if (!CustomerServiceHelper.IS_DIFF_VIP) {
                if (unreadCount <= 0) {
                    view!!.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
                } else {
                    view!!.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.VISIBLE
                }
                view!!.findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
                return
            } else if (!UserHelper.USER_IS_SKUVIP) {
                if (unreadCount <= 0) {
                    view!!.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
                } else {
                    view!!.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.VISIBLE
                }
                view!!.findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.VISIBLE
                return
            }
        }

        view!!.findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
        view!!.findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerServiceEvent(customerServiceNewMessageEvent: CustomerServiceNewMessageEvent?) {
        Log.d("ForumHomeFragment", "onCustomerServiceEvent ")
        val newMessageCount = CustomerServiceNewMessageEvent.NEW_NESSAGE_COUNT
        Log.d("ForumHomeFragment", "onCustomerServiceEvent newMessageCount = $newMessageCount")
        if (!CustomerServiceHelper.IS_NEAD_CUSTOMER_SERVICE || CustomerServiceHelper.IS_DIFF_VIP && UserHelper.USER_IS_SKUVIP) {
            requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.INVISIBLE
            requireView().findViewById<IconFontTextView>(R.id.lt_forum_home_fragment_toolbar_message_itv).visibility = View.INVISIBLE
            return
        }
        if (newMessageCount > 0) {
            requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.lt_forum_home_fragment_toolbar_message_reddot_sdv).visibility = View.GONE
        }
    }

    fun refreshMessageDot() {
        this.onCustomerServiceEvent(null)
    }

    override fun onDestroy() {
        Log.d("ForumHomeFragment", "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.d("ForumHomeFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        Log.d("ForumHomeFragment", "onDetach")
        super.onDetach()
    }

    override fun onStop() {
        Log.d("ForumHomeFragment", "onStop")
        super.onStop()
        val activityIsFinishing = activity!!.isFinishing
        Log.d("ForumHomeFragment", "activityIsFinishing = $activityIsFinishing")

        if (activityIsFinishing) {
            VoicePlayer.instance.pausePlayback()
        }
    }
}
