/*
 * Shows a pager of privilege pages with a matching tab strip, built from the string passed in the
 * "infoStr" intent extra. initDataBeforeView creates PrivilegeLevelViewModel, observes its
 * levelInfo with detailObserver and reads the extra. initDataAfterView then asks the view model to
 * parse that string. Each emitted UserLevelInfo is stored in userLevelInfo, loaded into the pager
 * adapter and used to select a tab. onStop writes the current tab back into that object, and
 * onResume and the retry button reload privileges from it.
 */
package com.evdanix.duiaviphomepage.ui.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.UserLevelInfo
import com.evdanix.duiaviphomepage.ui.adapter.PrivilegeFragmentAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeLevelViewModel
import com.evdanix.duiaviphomepage.view.LineBar
import com.evdanix.duiaviphomepage.view.PageScaleTransformer
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.evdanix.tool_core.view.TitleView
import com.gyf.immersionbar.ImmersionBar
import com.shizhefei.view.indicator.IndicatorViewPager
import kotlinx.android.synthetic.main.vip_activity_fdetail.*

class FDetailActivity : DActivity() {

    // Holds the privileges list that onItemSelected, onItemDeselected, onResume and onStop index
    // by tab position, so tab indexes must stay within that list.
    var pagerAdapter: PrivilegeFragmentAdapter? = null

    var indicator: IndicatorViewPager? = null

    var viewModel: PrivilegeLevelViewModel? = null

    // Raw extra passed both to parseUserLevel and to the comparison dialog opened from the title
    // bar.
    var infoStr: String? = null

    // Stays null until detailObserver first runs; onClick and the lifecycle methods read it after
    // that.
    var userLevelInfo: UserLevelInfo? = null

    override fun findView(view: View?, savedInstanceState: Bundle?) {

    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.vip_activity_fdetail
    }

    // Registers with EventBus, which onDestroy undoes, and shows the loading overlay that only
    // detailObserver hides. With an empty or missing extra no parse is started, so the overlay
    // stays until some other levelInfo emission arrives.
    override fun initDataAfterView() {
        EventBusHelper.registerIfNotRegistered(this)
        if (viewModel != null) {
            ll_fdetail_loading.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(infoStr))
                viewModel?.parseUserLevel(infoStr!!)
        }
    }

    override fun initDataBeforeView() {
        //初始化ViewModel
        viewModel = ViewModelProviders.of(this).get(PrivilegeLevelViewModel::class.java)
        // Observing with this activity as LifecycleOwner delivers emissions only while it is at
        // least started and drops the observer on destroy.
        viewModel?.levelInfo!!.observe(this, detailObserver)
        infoStr = intent.getStringExtra("infoStr")
    }

    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(false, 0.2F)
                .statusBarColor(R.color.cl_2e2e30)
                .navigationBarEnable(false)
                .fullScreen(false)
                .init()
    }

    override fun initListener() {
        BindingClickHelper.subscribeClicks(tv_fdetail_nodatabtn, this)  //点击事件
    }

    // Builds the title bar: the left icon closes the screen and the right text opens
    // FRatioDialogFragment with infoStr, which must be non-null at that point because it is
    // asserted with !!.
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        tv_fdetail_title.setBgRes(R.color.cl_2e2e30)
                .setLeftImageWithSize(R.drawable.vip_tqmx_back, 22, 22, object : TitleView.OnTitleClickListener {
                    override fun onClick(view: View?) {
                        finish()
                    }
                })
                .setMiddleTextStyled("特权明细", 18, R.color.cl_ffffff)
                .setRightTextWithStyle("特权对比", R.color.cl_d0d0d1, 13, 15, object : TitleView.OnTitleClickListener {
                    override fun onClick(view: View?) {
                        //点击特权对比
                        FRatioDialogFragment.newInstance()?.showWithData(supportFragmentManager,
                                "fratioDialog", infoStr!!)
                    }
                })
        //内容区域（包括特权Icon）
        vp_detail_content.setPageTransformer(true, PageScaleTransformer())
        // Binds the tab strip to the pager; the adapter is created and attached right after, so
        // both views read from the same PrivilegeFragmentAdapter.
        indicator = IndicatorViewPager(fiv_detail_indicator, vp_detail_content)
        indicator?.setIndicatorScrollBar(LineBar(applicationContext))
        pagerAdapter = PrivilegeFragmentAdapter(supportFragmentManager)
        indicator?.setAdapter(pagerAdapter)
        // A negative previous index is skipped, so only a tab that really was selected before gets
        // its unselected style restored.
        indicator?.setOnIndicatorPageChangeListener { preIItem, currentItem ->  //ViewPager切换监听
            if (preIItem >= 0)
                onItemDeselected(preIItem)  //被选择的Item执行反选操作
            onItemSelected(currentItem) //当前选中项执行选中操作
        }
        vp_detail_content?.pageMargin = SizeUtils.dp2px(4F)
        //初始化隐藏State为Loading的布局RelativeLayout
        Glide.with(applicationContext)
                .load(R.drawable.vip_tq_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv_fdetail_loading)

        // The MATCH_PARENT size is replaced straight away: the pager becomes 300dp wide, centered
        // horizontally, with a 28dp top margin.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        params.width = SizeUtils.dp2px(300F)
        // The pager height is 68% of the value ScreenUtils.getAppScreenHeight() returns. For example, a value of 1920
        // gives 1305.
        params.height = (ScreenUtils.getAppScreenHeight() * 0.68F).toInt()
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        params.topMargin = SizeUtils.dp2px(28F)
        vp_detail_content?.layoutParams = params
    }

    // Retry on the no-data view swaps it for the loading overlay and reloads. That view only
    // becomes visible in detailObserver after userLevelInfo is assigned, so it has a value when
    // reached this way.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_fdetail_nodatabtn -> {
                ll_fdetail_loading.visibility = View.VISIBLE
                cl_fdetail_nodata.visibility = View.GONE
                viewModel?.loadPrivileges(userLevelInfo!!.currentLev, userLevelInfo!!, false)
            }
        }
    }

    // Each emission hides the loading overlay and replaces userLevelInfo. With a privilege list,
    // the offscreen limit equals its size, so 5 privileges keep all 5 pages alive. The pager then
    // jumps to currentLevPIdPosition, and onItemSelected is called directly so that tab is styled
    // whether or not the indicator listener fires. A null list shows the no-data layout instead.
    var detailObserver: Observer<UserLevelInfo> = Observer {
        ll_fdetail_loading.visibility = View.GONE
        //特权等级界面数据
        userLevelInfo = it
        if (it.privilegeInfos != null) {
            Log.e("FDetailActivity", "detailDataObserver:更新")
            vp_detail_content?.offscreenPageLimit = it.privilegeInfos.size
            pagerAdapter?.updateData(it.privilegeInfos, it.getpIds(), it.userMemberExperienceInfo,
                    it.currentLev, it.userVipLev)
            //当前选中的特权信息属性
            vp_detail_content.setCurrentItem(it.currentLevPIdPosition)
            onItemSelected(it.currentLevPIdPosition)
        } else {
            cl_fdetail_nodata.visibility = View.VISIBLE
        }
    }

    // Gives the tab at preItem the unselected look: plain background, grey 14sp text and the
    // privilege's dark icon, with a fixed drawable used when the adapter has no privileges.
    private fun onItemDeselected(preItem: Int) {
        //查找被选择的View
        val view = indicator?.getIndicatorView()?.getItemView(preItem)
        //想找到Indicator中View一共有三处
        view?.findViewById<FrameLayout>(R.id.fl_item_iconbg)?.setBackgroundResource(R.drawable.vip_tqmx_bj_wxz)
        view?.findViewById<TextView>(R.id.tv_item_name)?.setTextColor(resources.getColor(R.color.cl_666666))
        view?.findViewById<TextView>(R.id.tv_item_name)?.setTextSize(14F)
        if (pagerAdapter!!.privileges.size > 0) {
            Glide.with(AppContext.getApplication())
                    .load(ImageUrlUtils.encodeUrl(pagerAdapter!!.privileges[preItem].darkIcon))
                    .placeholder(R.drawable.vip_tq_wdl)
                    .into(view?.findViewById<ImageView>(R.id.iv_item_icon)!!)
        } else {
            view?.findViewById<ImageView>(R.id.iv_item_icon)?.setImageResource(R.drawable.vip_tq_wdl)
        }
    }

    // Mirror of onItemDeselected with the selected background, gold-toned 15sp text and the light
    // icon, so switching tabs swaps these styles between the two positions.
    private fun onItemSelected(currentItem: Int) {
        //查找出当前选择的项，改变图标大小和颜色
        //当前选择的View
        val view = indicator?.getIndicatorView()?.getItemView(currentItem)
        view?.findViewById<FrameLayout>(R.id.fl_item_iconbg)?.setBackgroundResource(R.drawable.vip_tqmx_bj_xz)
        view?.findViewById<TextView>(R.id.tv_item_name)?.setTextColor(resources.getColor(R.color.cl_eecb97))
        view?.findViewById<TextView>(R.id.tv_item_name)?.setTextSize(15F)
        if (pagerAdapter!!.privileges.size > 0) {
            Glide.with(AppContext.getApplication())
                    .load(ImageUrlUtils.encodeUrl(pagerAdapter!!.privileges[currentItem].lightIcon))
                    .placeholder(R.drawable.vip_tq_dl)
                    .into(view?.findViewById<ImageView>(R.id.iv_item_icon)!!)
        } else {
            view?.findViewById<ImageView>(R.id.iv_item_icon)?.setImageResource(R.drawable.vip_tq_dl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    // After the first data has arrived, each resume reloads privileges unless the list is empty or
    // the current tab's privilegeType is 4, in which case the shown data is kept.
    override fun onResume() {
        super.onResume()

        if (userLevelInfo != null) {
            if (pagerAdapter?.privileges!!.size > 0 && pagerAdapter?.privileges!![indicator!!.getCurrentItem()].privilegeType != 4) {
                viewModel?.loadPrivileges(userLevelInfo!!.currentLev, userLevelInfo!!, false)
            }
        }
    }

    // Saves the current tab's privilege id and position into userLevelInfo. That object is what
    // onResume and onClick pass to loadPrivileges, and detailObserver scrolls to the
    // currentLevPIdPosition of whatever it receives.
    override fun onStop() {
        super.onStop()
        if (userLevelInfo != null && pagerAdapter != null && indicator != null) {
            if (pagerAdapter?.privileges!!.size > 0) {
                userLevelInfo!!.privilegeInfoId = pagerAdapter?.privileges!![indicator!!.getCurrentItem()].id
                userLevelInfo!!.currentLevPIdPosition = indicator!!.getCurrentItem()
            }
        }
    }
}
