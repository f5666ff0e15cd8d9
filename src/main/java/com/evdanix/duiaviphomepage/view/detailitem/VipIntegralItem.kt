/*
 * Renders one exclusive-privilege card whose button either claims bonus points or opens the points
 * center. The host calls bind to store the privilege data, level flag, view model and fragment
 * manager. It then calls getView to inflate the layout, and then bindViews, which reads both and
 * wires the widgets. setIntegralValue must run before the claim click because the claim sends
 * points. The claim result comes back through claimPrivilege, which sets info.status to 1, so the
 * same button handler then routes to the points center.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.dialog.FDgetPrivilegeDialog
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper

/**专享特权组件的实现
 */
class VipIntegralItem: DetailItemView {

    /**
     * 获取到的积分值
     */
    var points = 0
    /**
     * Inflated layout root; null until getView runs, and then every lookup in bindViews yields
     * null.
     */
    private var view: View? = null

    /**
     * 服务说明
     */
    var prmText: TextView?=null

    /**
     * 领取按钮
     */
    var button: TextView?=null

    /**
     * 已领取标记
     */
    var claimedLabel: TextView? = null
    /**
     * PrivilegeInfos
     */
    var info: PrivilegeInfos? = null
    /**
     * 用户是否达到该服务等部等级
     */
    var reached = false
    var privilegeType = -1
    var viewModel: PrivilegeViewModel?=null
    var fragmentManager: FragmentManager?=null

    /**
     * 初始化各视图，依赖 getView 已加载的布局
     */
    fun bindViews(){
        // Needs getView to have filled view and bind to have set info, because info!! below throws
        // otherwise.
        val tv_vipinteg_num = view?.findViewById<TextView>(R.id.tv_vipinteg_num)
        claimedLabel = view?.findViewById<TextView>(R.id.tv_ylq)
        prmText = view?.findViewById<TextView>(R.id.tv_vipinteg_prm)
        button = view?.findViewById<TextView>(R.id.tv_vipinteg_btn)
        val tv_vipinteg_declare = view?.findViewById<RecyclerView>(R.id.tv_vipinteg_declare)
        val iv_vipinteg_icon = view?.findViewById<ImageView>(R.id.iv_vipinteg_icon)
        val container = view?.findViewById<ConstraintLayout>(R.id.cl_vipinteg)
        var params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The card height is 0.68 of the app screen height, and the two top margins below scale
        // from it: with 1000 the card is 680, the explanation link sits at 428 and the button at
        // 557 after toInt truncation.
        params.height = (ScreenUtils.getAppScreenHeight() * 0.68f).toInt()
        container?.layoutParams = params

        val lp = ConstraintLayout.LayoutParams ( SizeUtils.dp2px(64f), SizeUtils.dp2px(25f) )
        // Constraining top, left and right to 0, the parent id, centres the link horizontally, so
        // only topMargin sets its vertical position.
        lp.topToTop = 0
        lp.leftToLeft = 0
        lp.rightToRight = 0
        lp.topMargin = (params.height * 0.63f).toInt()
        prmText?.layoutParams = lp

        val btnLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        btnLp.topToTop = 0
        btnLp.leftToLeft = 0
        btnLp.rightToRight = 0
        btnLp.topMargin = (params.height * 0.82f).toInt()
        button?.layoutParams = btnLp

        val layoutManager = LinearLayoutManager(AppContext.getApplication())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        tv_vipinteg_declare?.layoutManager = layoutManager
        // The view model splits the rule text into the rows of the explanation list; a null
        // viewModel passes null to the adapter.
        tv_vipinteg_declare?.adapter = DeclareAdapter(
            AppContext.getApplication(), viewModel?.splitRules(info!!.rule))

        styleDeclareText()

        tv_vipinteg_num?.text = info!!.privilegeValue.toString()
        // Status 0 means not yet claimed; any other value, including the 1 set by claimPrivilege,
        // counts as claimed and shows the claimed label.
        if (reached) {
            button?.isEnabled = true
            when(info?.status){
                0 -> {
                    claimedLabel?.visibility = View.GONE
                    //领取奖励积分
                    button?.text = "领取奖励积分"
                }
                else -> {
                    claimedLabel?.visibility = View.VISIBLE
                    //前往积分中心
                    button?.text = "前往积分中心"
                }
            }
        }else {
            claimedLabel?.visibility = View.GONE
            button?.text = "未达到等级"
            button?.isEnabled = false
        }

        // info.status is read at click time, not at bind time, so after claimPrivilege sets it to
        // 1 the same button opens the points center instead of claiming again.
        BindingClickHelper.subscribeClicks(button, Callbacks.ClickListener {
            when(info?.status){
                0 -> {
                    //领取积分
                    viewModel?.pay(info!!.id, points)
                }
                else -> {
                    //跳转积分中心首页
                    IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
                }
            }
        })

        // Expanding shows the list and hides the icon and the claimed label; collapsing reverses
        // this.
        prmText?.setOnClickListener {
            if (prmText?.text.toString() == "查看说明"){
                prmText?.text = "收起说明"
                tv_vipinteg_declare?.visibility = View.VISIBLE
                iv_vipinteg_icon?.visibility = View.GONE
                claimedLabel?.visibility = View.GONE
            }else {
                prmText?.text = "查看说明"
                tv_vipinteg_declare?.visibility = View.GONE
                iv_vipinteg_icon?.visibility = View.VISIBLE
                // As in the initial setup, any status other than 0 brings the label back.
                if (info?.status != 0 && reached) {
                    claimedLabel?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 设置获取到的积分值
     */
    fun setIntegralValue(value: Int){
        // Sent with viewModel.pay on the claim click; stays 0 if never set.
        this.points = value
    }

    /**
     * Only replaces info; widgets already bound keep their state until bindViews runs again.
     */
    fun updateInfo(mInfo: PrivilegeInfos){
        this.info = mInfo
    }

    /**
     * 设置服务说明的样式
     */
    private fun styleDeclareText(){
        // Assigning flags replaces every paint flag and drops anti-aliasing, so the next line
        // turns it back on.
        prmText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        prmText?.paint?.isAntiAlias = true
    }

    /**
     * Inflates a fresh layout on each call without wiring it; bindViews must follow.
     */
    override fun getView(): View {
        view = LayoutInflater.from(AppContext.getApplication())
                .inflate(R.layout.vip_view_vipinteg_item, null, false)
        return view!!
    }

    override fun bind(
        mInfo: PrivilegeInfos,
        reach: Boolean,
        mViewModel: PrivilegeViewModel,
        fragmentManager: FragmentManager

    ) {
        this.info = mInfo
        this.reached = reach
        this.privilegeType = mInfo.privilegeType
        this.viewModel = mViewModel
        this.fragmentManager = fragmentManager
    }

    /**
     * 领取专属特权积分回调后调用
     */
    fun claimPrivilege(code: Int){
        // Any nonzero code is ignored. On success the dialog needs fragmentManager and info from
        // bind, or the !! throws.
        if (code == 0){
            //领取成功后弹窗，并将按钮改成前往积分中心
            FDgetPrivilegeDialog.create()?.show(fragmentManager!!, info!!.privilegeType, info!!.id)
            info?.status = 1
            reached = true
            // The claimed label reappears only while the explanation is collapsed, matching the
            // toggle in bindViews.
            if (prmText?.text.toString() == "查看说明"){
                claimedLabel?.visibility = View.VISIBLE
            }
            button?.text = "前往积分中心"
        }
    }
}
