/*
 * Renders one regular-service card with an optional expiry date, a contact button that opens the
 * service SKU dialog, and an expandable explanation list. getView itself inflates and wires the
 * widgets through initViews. So bind, setFreezeStatusText and setExpireTimeMillis must run before
 * getView, and a missing info makes initViews throw. The initial date and button state come from
 * reached, freezeStatus and expireTime as they are at that moment.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.dialog.FDVipServiceSkuDialog
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2

/**常规服务组件的实现
 */
class VipServiceItem: DetailItemView {
    /**
     * Reassigned on every getView call.
     */
    private var view: View? = null
    //服务说明文字
    var declareList: RecyclerView? = null
    //服务时间文字
    var dateText: TextView?=null
    //服务说明展开文字
    var prmText: TextView?=null
    //联系服务按钮
    var button: TextView?=null
    //根布局
    var container: ConstraintLayout?=null
    //用户是否达到该服务等部等级
    private var reached = false
    //服务过期时间
    var expireTime: Long = 0
    //冻结状态
    var freezeStatus = 0
    //权益的类型
    var privilegeType = -1
    var info: PrivilegeInfos? = null
    var viewModel: PrivilegeViewModel? = null
    var fragmentManager: FragmentManager?=null

    /**
     * Blank input keeps the previous value, and a non-numeric string makes toInt throw
     * NumberFormatException. Any nonzero value hides the expiry date.
     */
    fun setFreezeStatusText(freezeStatus: String){
        if (CommonUtils2.isNotBlank(freezeStatus)){
            this.freezeStatus = freezeStatus.toInt()
        }
    }

    /**
     * Epoch milliseconds, formatted by TimeUtils.millis2String; 0 or a negative value hides the
     * date.
     */
    fun setExpireTimeMillis(expireTime: Long){
        this.expireTime = expireTime
    }

    /**
     * Relies on view from getView and info from bind; info!! throws if bind was not called first.
     */
    private fun initViews() {
        declareList = view?.findViewById(R.id.tv_vipservice_declare)
        dateText = view?.findViewById(R.id.tv_vipservice_date)
        prmText = view?.findViewById(R.id.tv_vipservice_prm)
        button = view?.findViewById(R.id.tv_vipservice_btn)
        container = view?.findViewById(R.id.cl_vipservice)
        var params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The card height is 0.68 of ScreenUtils.getAppScreenHeight(). The two top margins below scale from it: with 1000
        // the card is 680, the explanation link sits at 448 and the button at 564.
        params.height = (ScreenUtils.getAppScreenHeight() * 0.68f).toInt()
        container?.layoutParams = params

        val lp = ConstraintLayout.LayoutParams (
            SizeUtils.dp2px(64f),
            SizeUtils.dp2px(25f)
        )

        lp.topToTop = 0
        lp.leftToLeft = 0
        lp.rightToRight = 0
        lp.topMargin = (params.height * 0.66f).toInt()
        prmText?.layoutParams = lp

        val btnLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        btnLp.topToTop = 0
        btnLp.leftToLeft = 0
        btnLp.rightToRight = 0
        btnLp.topMargin = (params.height * 0.83f).toInt()
        button?.layoutParams = btnLp

        val layoutManager = LinearLayoutManager(AppContext.getApplication())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        declareList?.layoutManager = layoutManager
        declareList?.adapter = DeclareAdapter(
            AppContext.getApplication(), viewModel?.splitRules(info!!.rule))

        styleDeclareText()

        // The date shows only when the level is reached, expireTime is positive and freezeStatus
        // is 0. For example, a reached but frozen service with status 1 gets an enabled button and
        // no date.
        if (reached){
            button?.isEnabled = true
            dateText?.visibility = View.VISIBLE
            if (expireTime > 0 && freezeStatus == 0){
                dateText?.text = "服务有效期至${TimeUtils.millis2String(expireTime, "yyyy.MM.dd HH:mm")}"
            }else {
                dateText?.visibility = View.GONE
            }
            button?.text = "联系VIP教务服务"
        }else {
            dateText?.visibility = View.GONE
            button?.text = "未达到等级"
            button?.isEnabled = false
        }

        // fragmentManager!! throws if bind was skipped.
        BindingClickHelper.subscribeClicks(button, Callbacks.ClickListener {
            // 弹出常规特权的弹窗
            FDVipServiceSkuDialog.create()?.show(fragmentManager!!)
        })

        // The link text decides the state. Expanding hides the date and shows the list. Collapsing
        // restores the date under the same three conditions as the initial setup.
        BindingClickHelper.subscribeClicks(prmText, Callbacks.ClickListener {
            if (prmText!!.text.equals("查看说明")){
                dateText?.visibility = View.GONE
                declareList?.visibility = View.VISIBLE
                prmText?.text = "收起说明"
            }else {
                // These fields are read at click time, so values changed after getView affect the
                // restored date even though the initial layout used the earlier ones.
                if (reached && freezeStatus == 0 && expireTime > 0){
                    dateText?.visibility = View.VISIBLE
                }
                declareList?.visibility = View.GONE
                if (prmText != null){
                    prmText?.text = "查看说明"
                }
            }
        })
    }

    /**
     * 设置服务说明的样式
     */
    private fun styleDeclareText(){
        // Assigning flags clears anti-aliasing, so the next line turns it back on.
        prmText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        prmText?.paint?.isAntiAlias = true
    }

    /**
     * Stores its arguments only; it must precede getView because initViews reads them immediately.
     */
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
     * Each call inflates and rewires a new layout, so the widget fields point to the newest copy.
     */
    override fun getView(): View {
        view = LayoutInflater.from(AppContext.getApplication())
            .inflate(R.layout.vip_view_vipservice_item, null, false)
        initViews()
        return view!!
    }
}
