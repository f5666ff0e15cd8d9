/*
 * Builds and drives one privilege detail card. bind stores the privilege data and collaborators,
 * then getView inflates the layout and sizes it to the screen height. getView also decides which
 * panel shows (contact form, opened-service info or expired notice) and wires the two click
 * handlers. bind must run before getView, because bindViews dereferences info with !!. expireTime,
 * freezeStatus and source should be set first too, since the initial panel choice reads them.
 * After a contact is submitted, the caller reports back through showDialogForType, updateInfo or
 * markButlerCalled, and these change the already-built views in place.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facade.StudyDataHelper
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.dialog.FDgetAVipPrivilegeDialog
import com.evdanix.duiaviphomepage.dialog.FDprivilegeDialog
import com.evdanix.duiaviphomepage.helper.GoodsListHelper
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2

class VipServiceItemView : DetailItemView {

    var privilegeType = -1
    var fragmentManager: FragmentManager? = null
    var viewModel: PrivilegeViewModel? = null
    var info: PrivilegeInfos? = null
    private var rootView: View? = null
    var reachedLevel: Boolean = false
    /**
     * Milliseconds compared with System.currentTimeMillis(). A value of 0 or below means "not
     * set", so bindViews and showDialogForType then copy info.expireTime into it.
     */
    var expireTime: Long = 0
    /**
     * A value of 1 treats the service as expired or frozen when panels are chosen, even before
     * expireTime passes. The action button ignores it and checks only expireTime.
     */
    var freezeStatus: Int = 0
    /**
     * Passed unchanged to submitContact when the contact form is submitted.
     */
    var source: Int = 0

    var ruleList: RecyclerView? = null
    var infoLayout: LinearLayout? = null
    var wxNumInput: EditText? = null
    var nameInput: EditText? = null
    var openInfoLayout: LinearLayout? = null
    var wxNumText: TextView? = null
    var nameText: TextView? = null
    var validDateText: TextView? = null
    var expiredLayout: LinearLayout? = null
    var declareText: TextView? = null
    var actionButton: TextView? = null
    var rootLayout: ConstraintLayout? = null

    /**
     * Only stores references and touches no view, so calling it after getView does not refresh
     * what is shown.
     */
    override fun bind(
        mInfo: PrivilegeInfos,
        reached: Boolean,
        mViewModel: PrivilegeViewModel,
        fragmentManager: FragmentManager
    ) {
        this.info = mInfo
        reachedLevel = reached
        privilegeType = mInfo.privilegeType
        this.viewModel = mViewModel
        this.fragmentManager = fragmentManager
    }

    /**
     * Every call inflates a fresh layout, rebinds every view field to it and attaches new click
     * handlers, so the fields always point at the most recent view.
     */
    override fun getView(): View {
        rootView =
            LayoutInflater.from(ApplicationsHelper.getApplication()).inflate(R.layout.vip_view_avipservice_item,
                null, false)
        bindViews()
        return rootView!!
    }

    private fun bindViews() {
        ruleList = rootView?.findViewById(R.id.tv_vipservice_declare)
        infoLayout = rootView?.findViewById(R.id.ll_vipservice_info)
        wxNumInput = rootView?.findViewById(R.id.et_avs_wxnum)
        nameInput = rootView?.findViewById(R.id.et_avs_name)
        openInfoLayout = rootView?.findViewById(R.id.ll_vipservice_openinfo)
        wxNumText = rootView?.findViewById(R.id.tv_vipservice_wxnum)
        nameText = rootView?.findViewById(R.id.tv_vipservice_name)
        validDateText = rootView?.findViewById(R.id.tv_vipservice_sdate)
        expiredLayout = rootView?.findViewById(R.id.ll_vipservice_guoqi)
        declareText = rootView?.findViewById(R.id.tv_vipservice_prm)
        actionButton = rootView?.findViewById(R.id.tv_vipservice_btn)
        rootLayout = rootView?.findViewById(R.id.cl_vipservice)

        val conLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The card is 68% of the value from ScreenUtils.getAppScreenHeight(); for 2000 the card is 1360 px tall, which the
        // two margins below are measured against.
        conLp.height = (ScreenUtils.getAppScreenHeight() * .68f).toInt()
        rootLayout?.layoutParams = conLp

        // The notice text is fixed at 64x25 dp and centred horizontally. Its top margin is 67% of
        // the card height: for a 1360 px card that is (1360 * .67).toInt() = 911 px.
        val prmConLp = ConstraintLayout.LayoutParams(SizeUtils.dp2px(64f), SizeUtils.dp2px(25f))
        prmConLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        prmConLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        prmConLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        prmConLp.topMargin = (conLp.height * .67f).toInt()
        declareText?.layoutParams = prmConLp

        val btnConLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        btnConLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        btnConLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        btnConLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        // The button is placed at 83% of the card height: for 1360 px, (1360 * .83).toInt() = 1128
        // px.
        btnConLp.topMargin = (conLp.height * .83f).toInt()
        actionButton?.layoutParams = btnConLp

        val layoutManager = LinearLayoutManager(ApplicationsHelper.getApplication())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        ruleList?.layoutManager = layoutManager
        // Rule text is split into rows by the view model. If viewModel is null, the adapter
        // receives null instead of a list.
        ruleList?.adapter = DeclareAdapter(ApplicationsHelper.getApplication(),
            viewModel?.splitRules(info!!.rule))
        decorateDeclareText()
        // Chooses the start state. If the level is not reached, the button is disabled. If reached
        // but status is not 1, the contact form shows. If status is 1 and the service has expired
        // or is frozen, the expired panel shows; otherwise the opened-service info shows.
        if (reachedLevel) {
            if (info!!.status == null || info!!.status != 1) {
                infoLayout?.visibility = View.VISIBLE
                openInfoLayout?.visibility = View.GONE
                actionButton?.text = "开通高级教务服务"
            } else {
                infoLayout?.visibility = View.GONE
                if (expireTime <= 0) {
                    expireTime = info!!.expireTime
                }

                if (System.currentTimeMillis() > expireTime || freezeStatus == 1) {
                    openInfoLayout?.visibility = View.GONE
                    expiredLayout?.visibility = View.VISIBLE
                    actionButton?.text = "前往购买系统班"
                } else {
                    openInfoLayout?.visibility = View.VISIBLE
                    expiredLayout?.visibility = View.GONE

                    // serviceStatus 1 means the butler was already called, so markButlerCalled
                    // puts the button in its disabled state. Any other value, null included, keeps
                    // the button active.
                    if (info!!.serviceStatus == null || info!!.serviceStatus != 1) {
                        actionButton?.text = "呼叫高级教务管家"
                        actionButton?.isEnabled = true
                        actionButton?.setBackgroundResource(R.drawable.vip_tq_btn_bg)
                    } else {
                        markButlerCalled()
                    }
                    wxNumText?.text = "微信号：".plus(info!!.userContact)
                    nameText?.text = info!!.userName
                    // For example, an expiry of midnight on New Year's Day 2025 would read
                    // "服务有效期至2025.01.01 00:00".
                    validDateText?.text = "服务有效期至".plus(TimeUtils.millis2String(expireTime, "yyyy.MM.dd HH:mm"))
                }
            }
        } else {
            // Only the button changes here; the panels keep whatever visibility the layout file
            // gives them.
            actionButton?.text = "未达到等级"
            actionButton?.isEnabled = false
        }
        // Toggles on the label text itself. Expanding hides all three panels and shows the rule
        // list. Collapsing chooses the panel again from status, reachedLevel, expireTime and
        // freezeStatus, so it picks up any later changes to those fields.
        BindingClickHelper.subscribeClicks(declareText, object : Callbacks.ClickListener {
            override fun onClick(view: View?) {
                var text = ""
                if (declareText!!.text == "查看说明") {
                    infoLayout?.visibility = View.GONE
                    openInfoLayout?.visibility = View.GONE
                    infoLayout?.visibility = View.GONE
                    openInfoLayout?.visibility = View.GONE
                    expiredLayout?.visibility = View.GONE
                    ruleList?.visibility = View.VISIBLE
                    text = "收起说明"
                } else {
                    // The form shows when the service is not opened or the level is not reached.
                    // This differs from bindViews, which never shows the form when the level is
                    // not reached.
                    if (info!!.status == null || info!!.status != 1 || !reachedLevel) {
                        infoLayout?.visibility = View.VISIBLE
                        openInfoLayout?.visibility = View.GONE
                        expiredLayout?.visibility = View.GONE
                    } else {
                        infoLayout?.visibility = View.GONE
                        if (System.currentTimeMillis() > expireTime || freezeStatus == 1) {
                            expiredLayout?.visibility = View.VISIBLE
                        } else {
                            openInfoLayout?.visibility = View.VISIBLE
                        }
                    }
                    ruleList?.visibility = View.GONE
                    text = "查看说明"
                }
                if (declareText == null)
                    return
                declareText!!.text = text
            }
        })
        // While status is not 1, a click validates and submits the contact form. Once opened, a
        // click either sends the user to the goods list (expired) or opens the privilege dialog.
        BindingClickHelper.subscribeClicks(actionButton, object : Callbacks.ClickListener {
            override fun onClick(view: View?) {
                if (info!!.status == null || info!!.status != 1) {
                    // The checks run in order and stop at the first failure: WeChat ID blank,
                    // WeChat ID length outside 2..30, name blank, name length outside 2..15. For
                    // example, "a" as the WeChat ID fails the second check.
                    if (!CommonUtils2.isNotBlank(wxNumInput!!.text.toString())) {
                        ToastUtils2.showShortFormat("请填写微信号")
                    } else if (wxNumInput!!.text.toString().length < 2 || wxNumInput!!.text.toString().length > 30) {
                        ToastUtils2.showShortFormat("请正确填写微信号，1~30个字")
                    } else if (!CommonUtils2.isNotBlank(nameInput!!.text.toString())) {
                        ToastUtils2.showShortFormat("请填写姓名")
                    } else if (nameInput!!.text.toString().length < 2 || nameInput!!.text.toString().length > 15) {
                        ToastUtils2.showShortFormat("请正确填写姓名，2~15个字")
                    } else {
                        // Only users who have a system course submit directly, with source.
                        // Everyone else gets the dialog in mode 1 with the privilege id.
                        if (VipHomePageHelper.instance.customHasSysCourse()) {
                            viewModel?.submitContact(info!!.id, nameInput!!.text.toString(), wxNumInput!!.text.toString(), source)
                        } else {
                            FDgetAVipPrivilegeDialog.create()?.show(fragmentManager!!, 1,
                                info!!.id)
                        }
                    }
                } else {
                    // Only expireTime decides here; a frozen service that has not expired still
                    // reaches the dialog branch.
                    if (System.currentTimeMillis() > expireTime) {
                        GoodsListHelper.instance.jumpToGoodsList(rootView?.context, StudyDataHelper.getSkuId2(rootView?.context))
                    } else {
                        // True when now falls within serviceStopStartDate..serviceStopEndDate,
                        // both ends inclusive. In that case the dialog gets mode 0 and the end
                        // date; otherwise it gets mode 1 and 0. The privilege type passed is the
                        // same in both cases.
                        val inServiceStop = !(System.currentTimeMillis() < info!!.serviceStopStartDate || System.currentTimeMillis() > info!!.serviceStopEndDate)
                        FDprivilegeDialog.newInstance()?.showPrivilegeDialog(fragmentManager!!,
                            if (inServiceStop) info!!.privilegeType else info!!.privilegeType,
                            if (inServiceStop) 0 else 1,
                            if (inServiceStop) info!!.serviceStopEndDate else 0, info!!.registerId.toLong())
                    }
                }
            }
        })
    }

    private fun decorateDeclareText() {
        // Assigning flags replaces every paint flag, which clears anti-aliasing; the next line
        // turns it back on.
        declareText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        declareText?.paint?.isAntiAlias = true // 抗锯齿
    }

    /**
     * Takes effect in the panel choice only if called before getView. The click handlers read the
     * field at click time, so a later call still changes their behaviour.
     */
    fun setExpireTimeMillis(expireTimeMillis: Long) {
        expireTime = expireTimeMillis
    }

    fun setSourceCode(sourceCode: Int) {
        source = sourceCode
    }

    /**
     * Replaces the data without redrawing. The click handlers see the new object on their next
     * click.
     */
    fun updateInfo(mInfo: PrivilegeInfos) {
        info = mInfo
    }

    /**
     * The button ends disabled, with a muted text colour and the used-button background. No path
     * in this class re-enables it.
     */
    fun markButlerCalled() {
        actionButton?.text = "已呼叫教务管家"
        actionButton?.isEnabled = false
        actionButton?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_7c6a5c))
        actionButton?.setBackgroundResource(R.drawable.vip_tq_button_ysy)
    }

    /**
     * A blank string keeps the previous value. A non-numeric string makes toInt throw
     * NumberFormatException.
     */
    fun parseFreezeStatus(freezeStatus: String) {
        if (CommonUtils2.isNotBlank(freezeStatus))
            this.freezeStatus = freezeStatus.toInt()
    }

    /**
     * Always marks the level as reached first. Type 0 shows the success dialog with the expiry and
     * switches the card to the opened-service state. Type 1 reopens the dialog in mode 1. Any
     * other value changes nothing else.
     */
    fun showDialogForType(type: Int) {
        reachedLevel = true
        when (type) {
            0 -> {
                if (expireTime <= 0) {
                    expireTime = info!!.expireTime
                }
                FDgetAVipPrivilegeDialog.create()?.showWithDetails(fragmentManager!!, expireTime, 0, info!!.id)
                // If the rule list is expanded, it stays in front and the info panel is left
                // hidden.
                if (ruleList?.visibility == View.GONE) {
                    openInfoLayout?.visibility = View.VISIBLE
                }
                expiredLayout?.visibility = View.GONE
                infoLayout?.visibility = View.GONE
                actionButton?.text = "呼叫高级教务管家"
                wxNumText?.text = "微信号："+info!!.userContact
                nameText?.text = info!!.userName
                validDateText?.text = "服务有效期至"+TimeUtils.millis2String(expireTime, "yyyy.MM.dd HH:mm")
            }
            1 -> {
                FDgetAVipPrivilegeDialog.create()?.show(fragmentManager!!, 1, info!!.id)
            }
        }
    }
}
