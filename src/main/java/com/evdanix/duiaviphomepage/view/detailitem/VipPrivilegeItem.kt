/*
 * Builds and drives one VIP privilege card. bind stores the privilege data, view model and
 * fragment manager; getView then inflates the layout, sizes it from the screen height, fills it
 * through bindData and registers this object as the click listener. The card switches between
 * three areas: the granted info block, the subject picker and the rule list. The current text of
 * the rule toggle and of the action button acts as the state that onClick and onPurchaseSuccess
 * read. bind must run before getView, because bindData dereferences info with !!; setters only
 * change views once getView has created them.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.dialog.FDgetPrivilegeDialog
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.view.FselectSkuActivity
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2

class VipPrivilegeItem : Callbacks.ClickListener, DetailItemView {
    private var rootView: View? = null
    var info: PrivilegeInfos? = null
    var isOpened: Boolean = false//是否拥有该权益
    var viewModel: PrivilegeViewModel? = null
    var expireTime = 0L//有效期
    var freezeStatus = 0//冻结状态
    var privilegeType = -1//权益类型
    var sourceType: Int = 0//支付类型
    /**
     * Stays -1 until setSelectedSku, or bindData for an already granted privilege, sets it;
     * onClick only calls upgrade when it is above -1.
     */
    var skuId = -1
    var collegeId = 0
    var skuName = ""
    var fragmentManager: FragmentManager? = null
    var valueText: TextView? = null//权益数值
    var ruleToggle: TextView? = null//规则说明/收起
    var buttonText: TextView? = null//按钮
    var declareList: RecyclerView? = null//说明内容
    var selectSkuText: TextView? = null//选择的学科
    var skuNameText: TextView? = null//选择已开通信息已后的VIP学科
    var dateText: TextView? = null//vip有效期

    var infoLayout: LinearLayout? = null
    var selectSkuLayout: LinearLayout? = null
    var rootLayout: ConstraintLayout? = null

    var context: Context? = null

    fun setValidTime(validTime: Long) {
        expireTime = validTime
    }

    /**
     * 设置支付类型
     */
    fun setPayType(payType: Int) {
        sourceType = payType
    }

    /**
     * 设置选中的学科
     */
    fun setSelectedSku(skuName: String, skuId: Int, collegeId: Int) {
        this.skuName = skuName
        this.skuId = skuId
        this.collegeId = collegeId
        // The label changes only if getView has already run; before that selectSkuText is still
        // null and only the fields are stored.
        selectSkuText?.text = "您已选择：$skuName"
    }

    private fun bindData() {
        var viewContext = ApplicationsHelper.getApplication()
        var linearLayoutManager = LinearLayoutManager(viewContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        declareList?.layoutManager = linearLayoutManager
        declareList?.adapter =
            DeclareAdapter(ApplicationsHelper.getApplication(), viewModel?.splitRules(info!!.rule))
        valueText?.text = info!!.privilegeValue.toString()
        // Three outcomes. If not opened, the button is disabled. If opened with a status other
        // than 1, the subject picker shows with the open-now button. If opened with status 1,
        // skuId is taken from info.sku and the expiry line shows with the go-to-question-bank
        // button.
        if (isOpened) {
            if (1 != info!!.status) {
                infoLayout?.visibility = View.GONE
                selectSkuLayout?.visibility = View.VISIBLE

                buttonText?.text = "立即开通"
            } else {
                // Copying info.sku here lets the question bank branch of onClick work without the
                // user picking a subject first.
                skuId = info!!.sku
                viewModel?.loadSkuName(info!!.sku)
                buttonText?.text = "前往VIP题库"
                infoLayout?.visibility = View.VISIBLE
                selectSkuLayout?.visibility = View.GONE
                // The date comes from info.expireTime, not from the expireTime field that
                // setValidTime stores.
                dateText?.text =
                    "VIP有效期至" + TimeUtils.millis2String(info!!.expireTime, "yyyy.MM.dd HH:mm")
            }
            buttonText?.isEnabled = true
        } else {
            buttonText?.text = "未达到等级"
            buttonText?.isEnabled = false
        }
    }


    /**
     * Takes the new expiry in milliseconds. The grant dialog shows only when a fragment manager
     * was bound. The method then sets isOpened and changes the button text, so the next click
     * takes the question bank branch instead of upgrade.
     */
    fun onPurchaseSuccess(date: Long) {
        fragmentManager?.let {
            FDgetPrivilegeDialog.create()?.showWithDetails(it, date, info!!.privilegeType, info!!.id,skuId)
        }
        isOpened = true
        // While the rules are expanded, visibility is left alone so the rule list stays shown;
        // collapsing later picks the area in onClick from info.status and isOpened.
        if (ruleToggle!!.text.equals("查看说明")) {
            infoLayout?.visibility = View.VISIBLE
            selectSkuLayout?.visibility = View.GONE
        }
        skuNameText?.text = skuName
        dateText?.text = "VIP有效期至" + TimeUtils.millis2String(date, "yyyy.MM.dd HH:mm")
        buttonText?.text = "前往VIP题库"
    }

    override fun bind(
        mInfo: PrivilegeInfos,
        isOpened: Boolean,
        mViewModel: PrivilegeViewModel,
        fragmentManager: FragmentManager
    ) {
        info = mInfo
        this.isOpened = isOpened
        // Only privilegeType is refreshed from the new info here; the views are filled from it
        // later, by bindData during getView.
        privilegeType = info!!.privilegeType
        viewModel = mViewModel
        this.fragmentManager = fragmentManager
    }

    /**
     * Replaces info without touching any view, so the new values appear only where later code
     * reads info, such as the collapse branch of onClick.
     */
    fun updateInfo(mInfo: PrivilegeInfos) {
        info = mInfo
    }

    /**
     * 设置会员状态
     */
    fun setFreezeStatus(freezeStatus: String) {
        // A blank string keeps the previous freezeStatus; a non-numeric one makes toInt throw.
        if (CommonUtils2.isNotBlank(freezeStatus)) {
            this.freezeStatus = freezeStatus!!.toInt()
        }
    }

    /**
     * 选择学科，展示学科名
     */
    fun showSkuName(skuName: String) {
        skuNameText?.text = skuName
    }

    override fun getView(): View {
        var viewContext = ApplicationsHelper.getApplication()
        val inflater = LayoutInflater.from(viewContext)
        // Inflated without a parent, so the root's own layout params are ignored; initViews
        // replaces them with explicit params based on ScreenUtils.getAppScreenHeight().
        rootView = inflater.inflate(R.layout.vip_view_vippremision_item, null, false)
        initViews()
        // initViews runs after rootView is assigned above, so the !! holds here.
        return rootView!!
    }

    override fun onClick(view: View?) {
        // Each branch matches one of the three views registered in registerClickListeners.
        when (view!!.id) {
            //选择学科
            R.id.ll_vippremision_selectsku ->{
                val intent = Intent()
                intent.putExtra("skuId", skuId)
                intent.putExtra("collegeId", collegeId)
                intent.setClass(ApplicationsHelper.getApplication(), FselectSkuActivity::class.java)
                // This flag is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ApplicationsHelper.getApplication().startActivity(intent)
            }
            R.id.tv_vippremision_btn -> {
                // The button label is the state: the open-now text means upgrade, and any other
                // label that can be clicked means jump to the question bank.
                if (buttonText!!.text.equals("立即开通")) {
                    // With no subject picked, skuId is -1 and only the toast shows; after
                    // setSelectedSku("x", 5, 2), upgrade(5, info.id, sourceType) runs.
                    if (skuId > -1) {
                        viewModel?.upgrade(skuId, info!!.id, sourceType)
                    } else {
                        ToastUtils2.showShortFormat("请选择学科")
                    }
                } else {
                    /**
                     * 在跳转前根据skuId判断是否有开通题库
                     */
                    VipHomePageHelper.customFunBySkuId(skuId.toLong(), "tk") { isSupport ->
                        if (!isSupport) {//不支持则给出提示，不做跳转
                            ToastUtils2.showMessage("当前学科未开通题库功能，切换到其他学科看看吧")
                        } else {//支持则切换学科并跳转题库首页
                            VipHomePageHelper.customChangeSkuById(skuId.toLong())
                            QbankTransferHelper.toHomePage()
                        }
                    }

                }
            }
            // Expanding hides both the info block and the picker, so only the rule list shows;
            // collapsing brings back one of them.
            R.id.tv_vippremision_prm -> if (ruleToggle!!.text.equals("查看说明")) {
                ruleToggle?.text = "收起说明"
                declareList?.visibility = View.VISIBLE
                infoLayout?.visibility = View.GONE
                selectSkuLayout?.visibility = View.GONE
            } else {
                ruleToggle?.text = "查看说明"
                // Examples: opened with status 0 gives the picker; opened with status 1 gives the
                // info block; not opened always gives the picker.
                if (1 != info!!.status || !isOpened) {
                    infoLayout?.visibility = View.GONE
                    selectSkuLayout?.visibility = View.VISIBLE
                } else {
                    infoLayout?.visibility = View.VISIBLE
                    selectSkuLayout?.visibility = View.GONE
                }
                declareList?.visibility = View.GONE
            }
        }
    }

    /**
     * 注册点击事件
     */
    fun registerClickListeners() {
        // Runs at the end of initViews, after the lookups, since these fields are still null
        // before them.
        BindingClickHelper.subscribeClicks(selectSkuLayout, this)
        BindingClickHelper.subscribeClicks(buttonText, this)
        BindingClickHelper.subscribeClicks(ruleToggle, this)
    }

    /**
     * 初始化各个组件
     */
    fun initViews() {
        valueText = rootView?.findViewById(R.id.tv_vippremision_num)
        ruleToggle = rootView?.findViewById(R.id.tv_vippremision_prm)
        buttonText = rootView?.findViewById(R.id.tv_vippremision_btn)
        declareList = rootView?.findViewById(R.id.tv_vippremision_declare)
        selectSkuText = rootView?.findViewById(R.id.tv_vippremision_selectsku)
        selectSkuLayout = rootView?.findViewById(R.id.ll_vippremision_selectsku)
        infoLayout = rootView?.findViewById(R.id.ll_vippremision_info)
        skuNameText = rootView?.findViewById(R.id.tv_vippremision_skuname)
        dateText = rootView?.findViewById(R.id.tv_vippremision_date)
        // Caps the subject label at ScreenUtils.getAppScreenWidth() minus 26 converted by SizeUtils.dp2px, so a long name cannot
        // push past the row.
        selectSkuText?.maxWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(26F)
        rootLayout = rootView?.findViewById(R.id.cl_vippremision)
        // The MATCH_PARENT height is replaced on the next line; only the width stays MATCH_PARENT.
        var rootParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The card is 68% of ScreenUtils.getAppScreenHeight(); the rule toggle and button are placed at 66% and 82% of
        // that height. For a height of 1000 px that gives margins of 660 and 820.
        rootParams.height = (ScreenUtils.getAppScreenHeight() * 0.68F).toInt()
        rootLayout?.layoutParams = rootParams
        var ruleParams =
            ConstraintLayout.LayoutParams(SizeUtils.dp2px(64F), SizeUtils.dp2px(25F))
        ruleParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        ruleParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        ruleParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        // The margins scale the card height, not the screen: a 2000 px screen gives a 1360 px
        // card, a toggle margin of 897 and a button margin of 1115.
        ruleParams.topMargin = (rootParams.height * 0.66F).toInt()
        ruleToggle?.layoutParams = ruleParams
        var btnParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        btnParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        btnParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        btnParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        btnParams.topMargin = (rootParams.height * 0.82F).toInt()
        buttonText?.layoutParams = btnParams
        // bindData comes after the view lookups and the layout setup because it writes into those
        // views.
        applyUnderline()
        bindData()
        registerClickListeners()
    }

    //给说明按钮加下划线
    private fun applyUnderline() {
        // Assigning flags replaces all paint flags, including anti-aliasing, which is why the next
        // line turns anti-aliasing back on.
        ruleToggle?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
        ruleToggle?.paint?.isAntiAlias = true//抗锯齿
    }
}
