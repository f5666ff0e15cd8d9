/*
 * Builds and drives one detail page for a red-packet or physical-goods exchange privilege. Callers
 * first call bind to store the info, the granted flag, the view model and the fragment manager,
 * then getView to inflate the layout, then initViews. initViews finds the child views, sizes the
 * page from the screen height, creates the horizontal list adapter, fills the views through
 * refreshViews and registers clicks. After that, onClick sends taps to the view model or to
 * IntegralAExportHelper, showGetDialog switches the page to its claimed state, and
 * updateIfSameType swaps in new info. Nearly every method forces privilegeInfo non-null, so bind
 * must come before them.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.FGetInfo
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.dialog.FDgetPrivilegeDialog
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.adapter.RedPacketAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper

/**
 *红包视图类
 */
class PrivilegeDetailItemView : DetailItemView, Callbacks.ClickListener {
    private var rootView: View? = null

    var layout: ConstraintLayout? = null //ConstraintLayout
    var subtitleView: TextView? = null //标题下面的小标题
    var declareView: TextView? = null //说明TextView
    var checkView: TextView? = null //查看TextView
    var numView: TextView? = null //个数TextView
    var declareList: RecyclerView? = null //说明列表
    var useNoButton: TextView? = null //未使用Button
    var useYesButton: TextView? = null //正在使用Button
    var listHintView: TextView? = null //列表标题提示TextView
    var integralList: RecyclerView? = null //红包列表

    var adapter: RedPacketAdapter? = null

    var fragmentManager: FragmentManager? = null

    var privilegeInfo: PrivilegeInfos? = null
    var viewModel: PrivilegeViewModel? = null
    /**
     * Set by bind and forced to true by updateIfSameType; together with status 1 it selects the
     * claimed layout.
     */
    var granted = false
    var index = 0 //位置索引下标

    /**
     * Stays -1 until bind copies info.privilegeType; refreshViews compares it with 3 to pick the
     * wording.
     */
    var privilegeType = -1


    /**
     * 换红包点击事件
     */
    inner class BenefitItemClickListener : RedPacketAdapter.RedPacketClickListener {
        /**
         * Position is ignored: every row opens the same screen as the yes button, chosen by
         * privilege type.
         */
        override fun onItemClick(position: Int) {
            if (privilegeInfo!!.privilegeType == 2) {
                IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false)
            } else {
                IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
            }
        }
    }

    //设置绑定事件
    private fun bindClicks(view: PrivilegeDetailItemView) {
        // Registers this object for each view so onClick receives the taps. It must run after
        // initViews has found the views and initIntegralList has created the adapter, or the ?.
        // calls silently skip.
        BindingClickHelper.subscribeClicks(useNoButton, view)
        BindingClickHelper.subscribeClicks(useYesButton, view)
        BindingClickHelper.subscribeClicks(declareView, view)
        BindingClickHelper.subscribeClicks(checkView, view)
        adapter?.setOnItemClickListener(BenefitItemClickListener())
    }

    /**
     * 配置特殊样式
     */
    private fun applyPaintFlags() {
        // Assigning flags replaces all existing paint flags with underline alone, which clears
        // anti-aliasing; that is why isAntiAlias is set again right after.
        declareView?.paint?.flags = UNDERLINE_TEXT_FLAG
        declareView?.paint?.isAntiAlias = true
        checkView?.paint?.flags = UNDERLINE_TEXT_FLAG
        checkView?.paint?.isAntiAlias = true
    }

    /**
     * 刷新内容
     */
    private fun refreshViews() {
        // tend is the suffix after the count and biaoshi is the subtitle, both chosen by type
        // below.
        var tend = ""
        var biaoshi = ""
        //判断红包还是实物兑换券
        if (privilegeType == 3) {
            // Only type 3 counts as physical goods; every other type, including 2, gets the
            // red-packet wording.
            tend = " 张实物兑换券"
            biaoshi = "抢实物活动让你快人一步"
        } else {
            tend = " 张红包兑换券"
            biaoshi = "抢红包活动让你快人一步"
        }
        // Example: privilegeValue 5 with type 3 gives "5 张实物兑换券". The !! throws if bind has not
        // set the info.
        numView?.text = privilegeInfo?.privilegeValue!!.toString() + tend
        subtitleView?.text = biaoshi

        //说明列表部分
        val application = AppContext.getApplication()
        val linearLayoutManager = LinearLayoutManager(application)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        declareList?.layoutManager = linearLayoutManager
        // The rule text is split by the view model into rows; if viewModel is null the adapter
        // receives null.
        declareList?.adapter = DeclareAdapter(
                AppContext.getApplication(), viewModel?.splitRules(privilegeInfo!!.rule)
        )

        //使用按钮处理
        if (granted && privilegeInfo!!.status != null && privilegeInfo!!.status == 1) {
            //当前等级已达到 要去选用
            checkView?.visibility =View.VISIBLE
            // Reached only when granted is true and status equals 1; the yes button, hint and
            // packet list show, and the claim button hides.
            useNoButton?.visibility = View.GONE
            useYesButton?.visibility = View.VISIBLE
            listHintView?.visibility = View.VISIBLE
            integralList?.visibility = View.VISIBLE
            adapter?.updateData(privilegeInfo!!.integralCommodityStatus, privilegeType)
            // expireTime is formatted as a millisecond timestamp, e.g. shown as "使用有效期至2024.01.31
            // 23:59" style text.
            listHintView?.text = "使用有效期至" + TimeUtils.millis2String(privilegeInfo!!.expireTime, "yyyy.MM.dd HH:mm")

            //判断是不是有活动可用
            val listStatus: List<Int> = privilegeInfo?.integralCommodityStatus!!
            // Any entry equal to 0 keeps the button as "立即使用". Otherwise the button is disabled
            // and reads "已过期" if some entry is 3, else "已使用". Examples: [0,3] gives "立即使用", [1,3]
            // gives "已过期", [1,1] gives "已使用".
            if (listStatus.contains(0)) {
                //订单未使用的情况下显示 立即使用
                useYesButton?.text = "立即使用"
                useYesButton?.setTextColor(AppContext.getApplication().resources.getColor(R.color.cl_954003))
                useYesButton?.background = AppContext.getApplication().resources.getDrawable(R.drawable.vip_tq_btn_bg)
            } else {
                useYesButton?.background =
                    AppContext.getApplication().resources.getDrawable(R.drawable.vip_tq_button_ysy)
                useYesButton?.isEnabled = false
                if (listStatus.contains(3)) {
                    useYesButton?.text = "已过期"
                } else {
                    useYesButton?.text = "已使用"
                }
                useYesButton?.setTextColor(AppContext.getApplication().resources.getColor(R.color.cl_7c6a5c))
            }
        } else {
            // Unclaimed layout: the claim button shows and is enabled only when granted; the list,
            // hint and check link hide.
            checkView?.visibility =View.GONE //查看按钮不显示
            useNoButton?.visibility = View.VISIBLE
            useYesButton?.visibility = View.GONE
            listHintView?.visibility = View.GONE
            integralList?.visibility = View.GONE
            if (granted) {
                // 已达到等级，可以领取
                useNoButton?.isEnabled = true
                useNoButton?.text = "立即领取"
            } else {
                //未获得该权益
                useNoButton?.isEnabled = false
                useNoButton?.text = "未达到等级"
            }
        }
    }

    //初始化列表
    private fun initIntegralList() {
        val application = AppContext.getApplication()
        val linearLayoutManager = LinearLayoutManager(application)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        integralList?.layoutManager = linearLayoutManager
        // A new adapter is made on every call, and bindClicks attaches the item listener to
        // whichever adapter is current, so initViews calls this before bindClicks.
        adapter = RedPacketAdapter(AppContext.getApplication())
        integralList?.adapter = adapter
    }

    /**
     * Only stores state; no view changes until initViews runs refreshViews.
     */
    override fun bind(
            info: PrivilegeInfos,
            granted: Boolean,
            viewModel: PrivilegeViewModel,
            fragmentManager: FragmentManager
    ) {
        this.privilegeInfo = info
        this.granted = granted
        this.privilegeType = info.privilegeType
        this.viewModel = viewModel
        this.fragmentManager = fragmentManager
    }

    /**
     * The stored index is handed to viewModel.activate together with the privilege id.
     */
    fun setPosition(position: Int) {
        this.index = position
    }

    /**
     * Each call inflates a fresh view with no parent and replaces rootView; initViews reads its
     * children from the latest one.
     */
    override fun getView(): View {
        val view =
            LayoutInflater.from(AppContext.getApplication()).inflate(
                R.layout.vip_view_hbsw_item,
                null,
                false
            )
        rootView = view
        return view
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_hb_usebtn_no -> {
                // Only asks the view model to activate; the page switches to its claimed state
                // when showGetDialog is called.
                viewModel?.activate(privilegeInfo!!.id, index)
            }
            R.id.tv_hb_usebtn_yes -> {
                if (privilegeInfo!!.privilegeType == 2) {
                    IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false)
                } else {
                    IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
                }
            }
            R.id.tv_hb_declare_prm -> {
                // Uses the link's label as the toggle state: "收起说明" means the rules list is open.
                // Closing brings back the list and hint only in the claimed state; opening always
                // hides them.
                if (declareView?.text!! == "收起说明") {
                    if (privilegeInfo?.status != null && privilegeInfo?.status == 1 && granted) {
                        integralList?.visibility = View.VISIBLE
                        listHintView?.visibility = View.VISIBLE
                    }
                    declareList?.visibility = View.GONE
                    declareView?.text = "查看说明"
                } else {
                    integralList?.visibility = View.GONE
                    listHintView?.visibility = View.GONE
                    declareList?.visibility = View.VISIBLE
                    declareView?.text = "收起说明"
                }
            }
            R.id.tv_hb_check -> { //跳转到我的兑换列表
                IntegralAExportHelper.getInstance().jumpToMyExchangeList()
            }
        }

    }

    /**
     * 初始化控件等
     */
    fun initViews() {
        // If getView has not run, rootView is null, every field stays null and later ?. calls do
        // nothing.
        layout = rootView?.findViewById(R.id.cl_view_hbsw)
        subtitleView = rootView?.findViewById(R.id.tv_hb_biaoshi)
        declareView = rootView?.findViewById(R.id.tv_hb_declare_prm)
        checkView = rootView?.findViewById(R.id.tv_hb_check)
        numView = rootView?.findViewById(R.id.tv_hb_num)
        declareList = rootView?.findViewById(R.id.tv_hb_declare)
        useNoButton = rootView?.findViewById(R.id.tv_hb_usebtn_no)
        useYesButton = rootView?.findViewById(R.id.tv_hb_usebtn_yes)
        listHintView = rootView?.findViewById(R.id.tv_hb_listbiaoshi)
        integralList = rootView?.findViewById(R.id.rcv_hb)

        //整体控件的高度
        val relativeParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Height is 68% of ScreenUtils.getAppScreenHeight(); the declare and button top margins below are fractions of
        // this height, so changing it moves them too.
        relativeParams.height = (ScreenUtils.getAppScreenHeight() * 0.68f).toInt()
        layout?.layoutParams = relativeParams

        //说明
        val declarParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so the view is pinned to the parent's top
        // and centered horizontally.
        declarParams.topToTop = 0
        declarParams.leftToLeft = 0
        declarParams.rightToRight = 0
        // Example: screen height 2000 gives page height 1360, a declare margin of 884, a claim
        // button margin of 1088 and a yes button margin of 1074.
        declarParams.topMargin = (relativeParams.height * 0.65f).toInt()
        declareView?.layoutParams = declarParams

        //按钮
        val buttonNoParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(65f))
        buttonNoParams.topToTop = 0
        buttonNoParams.leftToLeft = 0
        buttonNoParams.rightToRight = 0
        buttonNoParams.topMargin = (relativeParams.height * 0.80f).toInt()
        buttonNoParams.leftMargin = SizeUtils.dp2px(15f)
        buttonNoParams.rightMargin = SizeUtils.dp2px(15f)
        useNoButton?.layoutParams = buttonNoParams

        val buttonYesParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(65f))
        buttonYesParams.topToTop = 0
        buttonYesParams.leftToLeft = 0
        buttonYesParams.rightToRight = 0
        buttonYesParams.topMargin = (relativeParams.height * 0.79f).toInt()
        buttonYesParams.leftMargin = SizeUtils.dp2px(15f)
        buttonYesParams.rightMargin = SizeUtils.dp2px(15f)
        useYesButton?.layoutParams = buttonYesParams

        //下划线设置
        applyPaintFlags()

        //全部数据设置完初始化list
        initIntegralList()

        //视图刷新
        refreshViews()

        //设置点击事件
        bindClicks(this)
    }

    /**
     * 领取成功后弹框
     */
    fun showGetDialog(it: FGetInfo) {
        // The dialog shows only when a fragment manager was bound. resInfo is parsed as a Long,
        // which throws if it is not numeric; the same value is later formatted as the expiry time.
        fragmentManager?.let { manager ->
            val instance = FDgetPrivilegeDialog.create()
            instance?.showWithDetails(manager, java.lang.Long.parseLong(it.resInfo), privilegeInfo!!.privilegeType, privilegeInfo!!.id,0)
        }

        // With no status list, one 0 per unit of privilegeValue is generated, the code
        // refreshViews treats as unused. For example, 3 gives [0,0,0]; 0 gives an empty list
        // because 0..-1 is empty.
        if (privilegeInfo!!.integralCommodityStatus == null){
            // 重新生成默认的数量
            val defaultList = ArrayList<Int>()
            for (i in 0..(privilegeInfo!!.privilegeValue - 1)) {
                defaultList.add(0)
            }
            adapter?.updateData(defaultList,privilegeInfo!!.privilegeType)
        }else{
            adapter?.updateData(privilegeInfo!!.integralCommodityStatus,privilegeInfo!!.privilegeType)
        }

        // The list and hint reappear only while the rules list is collapsed, matching the toggle
        // in onClick.
        if (declareList?.visibility == View.GONE) {
            listHintView?.visibility = View.VISIBLE
            integralList?.visibility = View.VISIBLE
        }
        // Switches to the claimed layout without calling refreshViews, so useYesButton keeps its
        // previous text, color and enabled state.
        checkView?.visibility = View.VISIBLE
        useNoButton?.visibility = View.GONE
        useYesButton?.visibility = View.VISIBLE

        //刷新下面的提示
        listHintView?.text = "使用有效期至" + TimeUtils.millis2String(it.resInfo.toLong(), "yyyy.MM.dd HH:mm")
    }

    /**
     * 类型相同时更新数据
     */
    fun updateIfSameType(info: PrivilegeInfos) {
        // privilegeInfo must already be bound. On a type match the info is replaced and granted
        // set to true, but no view is redrawn. The new data is read by later clicks and
        // showGetDialog.
        if (info.privilegeType == privilegeInfo!!.privilegeType) {
            //找到list中所获的类型 刷新
            this.privilegeInfo = info
            this.granted = true
        }
    }
}
