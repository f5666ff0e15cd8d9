/*
 * Builds and drives one privilege card in a detail list. bind stores the PrivilegeInfos, view
 * model and fragment manager, and getView then inflates the layout, finds its views, sizes them
 * against the app screen height and picks the card's state from the info. getView must come after
 * bind, because the view setup dereferences info with !!. Clicks on four views reach onClick,
 * which toggles the rule list, checks and submits the contact form through the view model, or
 * opens dialogs. markCalled, showPlannerState and updateInfo take a privilege type from outside
 * code and act only when it matches this card's type.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.dialog.FDServiceRecordDialog
import com.evdanix.duiaviphomepage.dialog.FDgetPrivilegeDialog
import com.evdanix.duiaviphomepage.dialog.FDprivilegeDialog
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2

class PrivilegeItemView : DetailItemView, Callbacks.ClickListener {

    /**
     * View references stay null until getView runs bindViews, so any method that touches them
     * before then leaves the screen unchanged.
     */
    var valueView: TextView? = null
    var infoLayout: LinearLayout? = null
    var wechatInput: EditText? = null
    var nameInput: EditText? = null
    var declareList: RecyclerView? = null
    var explainText: TextView? = null
    var button: TextView? = null
    var yesText: TextView? = null
    var checkText: TextView? = null
    var yesLayout: LinearLayout? = null
    var yesCountText: TextView? = null
    var subtitleText: TextView? = null
    var titleText: TextView? = null
    var wechatLabel: TextView? = null
    var rootLayout: ConstraintLayout? = null
    private var view: View? = null

    /**
     * Decides in bindViews whether the card offers any action at all; when false the main button
     * is disabled.
     */
    var activated: Boolean = false
    var viewModel: PrivilegeViewModel? = null
    var fragmentManager: FragmentManager? = null
    var info: PrivilegeInfos? = null
    /**
     * Passed unchanged as the last argument of submitContact; it stays 0 unless setSourceValue is
     * called before the form is submitted.
     */
    var source: Int = 0
    /**
     * Copied in bind, but the other methods read the type straight from info instead.
     */
    var privilegeType = -1

    @SuppressLint("SetTextI18n")
    override fun bind(mInfo: PrivilegeInfos, activated: Boolean, mViewModel: PrivilegeViewModel, fragmentManager: FragmentManager) {
        // Only stores state and touches no view, so calling bind again after getView does not
        // redraw the card.
        this.info = mInfo
        this.activated = activated
        this.privilegeType = mInfo.getPrivilegeType()
        this.viewModel = mViewModel
        this.fragmentManager = fragmentManager

    }

    fun setSourceValue(x: Int) {
        source = x
    }

    /**
     * Needs bind to have run first, since fragmentManager and info are dereferenced with !!.
     */
    fun showGetPrivilegeDialog() {
        val fdDialog = FDgetPrivilegeDialog.create()
        fdDialog?.show(fragmentManager!!, info!!.getPrivilegeType(), info!!.getId())
    }
    var label: String = ""
    var hint: String = ""

    @SuppressLint("SetTextI18n")
    override fun getView(): View {
        // Each call inflates a new tree with no parent, and bindViews then points every view field
        // at it, so the fields always refer to the most recently returned view.
        this.view = LayoutInflater.from(ApplicationsHelper.getApplication()).inflate(R.layout.vip_view_jljy_item, null, false)
        bindViews()
        // Runs after bindViews because the subscriptions are made on the fields that bindViews has
        // just filled.
        bindClickListeners()

        return view!!
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        valueView = view?.findViewById(R.id.tv_jljy_num)
        infoLayout = view?.findViewById(R.id.ll_jljy_info)
        wechatInput = view?.findViewById(R.id.et_jljy_wxnum)
        nameInput = view?.findViewById(R.id.et_jljy_name)
        declareList = view?.findViewById(R.id.tv_jljy_declare)
        explainText = view?.findViewById(R.id.tv_jljy_prm)
        yesText = view?.findViewById(R.id.tv_jljy_btn_yes)
        checkText = view?.findViewById(R.id.tv_jljy_check)
        button = view?.findViewById(R.id.tv_jljy_btn)
        yesLayout = view?.findViewById(R.id.ll_jljy_btn_yes)
        yesCountText = view?.findViewById(R.id.tv_jljy_btn_yesnum)
        subtitleText = view?.findViewById(R.id.tv_jljy_vtitle)
        titleText = view?.findViewById(R.id.tv_jljy_title)
        wechatLabel = view?.findViewById(R.id.tv_jljy_wxnum)
        rootLayout = view?.findViewById(R.id.cl_jljy)
        val linearLayoutManager = LinearLayoutManager(ApplicationsHelper.getApplication())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        declareList?.layoutManager = linearLayoutManager
        // The rule text is split by the view model into the list's rows; if viewModel is still
        // null the adapter receives null.
        declareList?.adapter = DeclareAdapter(ApplicationsHelper.getApplication(), viewModel?.splitRules(info!!.getRule()))
        // Assigning flags replaces the whole flag set of the paint, which is why anti-aliasing is
        // switched back on in the next line.
        explainText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
        explainText?.paint?.isAntiAlias = true

        checkText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG//下划线
        checkText?.paint?.isAntiAlias = true
        // Type 5 gets a numeric keyboard, matching the 11-character check in onClick.
        if (info!!.getPrivilegeType() == 5) {
            wechatInput?.inputType = InputType.TYPE_CLASS_NUMBER
        }
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The card takes 68% of the value from ScreenUtils.getAppScreenHeight(); with 2000, for example, the height is
        // 1360 px and every top margin below is a fraction of that.
        layoutParams.height = (ScreenUtils.getAppScreenHeight() * 0.68f).toInt()
        rootLayout?.layoutParams = layoutParams

        // The explain link sits at 67% of the card height; with a 1360 px card its top margin is
        // 911 px.
        var linearLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutParams.topToTop = ConstraintSet.PARENT_ID
        linearLayoutParams.leftToLeft = ConstraintSet.PARENT_ID
        linearLayoutParams.rightToRight = ConstraintSet.PARENT_ID
        linearLayoutParams.topMargin = (layoutParams.height * 0.67f).toInt()
        explainText?.layoutParams = linearLayoutParams

        // The button and yesLayout share one band, at 83% and 78% of the height (1128 and 1060 px
        // for a 1360 px card). The state logic below never makes both visible.
        var linearLayoutParams2 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(65f))
        linearLayoutParams2.topToTop = ConstraintSet.PARENT_ID
        linearLayoutParams2.leftToLeft = ConstraintSet.PARENT_ID
        linearLayoutParams2.rightToRight = ConstraintSet.PARENT_ID
        linearLayoutParams2.topMargin = (layoutParams.height * 0.83f).toInt()
        button?.layoutParams = linearLayoutParams2

        var linearLayoutParams3 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(65f))
        linearLayoutParams3.topToTop = ConstraintSet.PARENT_ID
        linearLayoutParams3.leftToLeft = ConstraintSet.PARENT_ID
        linearLayoutParams3.rightToRight = ConstraintSet.PARENT_ID
        linearLayoutParams3.topMargin = (layoutParams.height * 0.78f).toInt()
        linearLayoutParams3.leftMargin = SizeUtils.dp2px(15f)
        linearLayoutParams3.rightMargin = SizeUtils.dp2px(15f)
        yesLayout?.layoutParams = linearLayoutParams3
        // Only type 1 gets these texts; every other type, type 5 included, falls to the else
        // branch and is labelled for a phone number.
        if (info!!.getPrivilegeType() == 1) {
            titleText?.text = "次简历定制服务"
            subtitleText?.text = "让你的简历竞争力胜人两筹"
            wechatLabel?.text = "微信号："
            wechatInput?.hint = "请填写微信号"
        } else {
            titleText?.text = "次就业推荐服务"
            subtitleText?.text = "让你的求职之路事半功倍"
            wechatLabel?.text = "手机号："
            wechatInput?.hint = "请填写手机号"
        }
        valueView?.text = info!!.getPrivilegeValue().toString()
        // Sets one of four states. Not activated means a disabled button. Status 0 means the open
        // button with the form. Otherwise serviceStatus and leftCount choose between the enabled
        // call button, the ended state and the already-called state.
        if (activated) {
            if (info!!.getStatus() != 0) {
                yesLayout?.visibility = View.VISIBLE
                checkText?.visibility = View.VISIBLE
                button?.visibility = View.GONE
                infoLayout?.visibility = View.GONE
                if (info!!.getServiceStatus() == 0) {
                    // With serviceStatus 0 and a leftCount of, say, 3, the call button is enabled
                    // and shows the remaining count. A leftCount of 0 or below falls through to
                    // the ended state.
                    if (info!!.getLeftCount() > 0) {
                        yesCountText?.visibility = View.VISIBLE
                        yesLayout?.isEnabled = true
                        yesLayout?.setBackgroundResource(R.drawable.vip_tq_btn_bg)
                        yesText?.text = "呼叫规划师"
                        yesCountText?.text = "（剩余" + info!!.getLeftCount() + "次）"
                        yesText?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_954003))
                        // These returns sit at the end of the method, so they skip only the other
                        // state branches.
                        return
                    }
                    yesLayout?.setBackgroundResource(R.drawable.vip_tq_button_ysy)
                    yesLayout?.isEnabled = false
                    yesCountText?.visibility = View.GONE
                    yesText?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_7c6a5c))
                    yesText?.text = "服务已结束"
                    return
                }
                // Any non-zero serviceStatus shows the same disabled already-called look that
                // markCalled applies.
                yesLayout?.setBackgroundResource(R.drawable.vip_tq_button_ysy)
                yesLayout?.isEnabled = false
                yesText?.text = "已呼叫规划师"
                yesText?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_7c6a5c))
                yesCountText?.visibility = View.GONE
            } else {
                // infoLayout is left visible here, so the contact form shows together with the
                // open button.
                button?.visibility = View.VISIBLE
                if (info!!.getPrivilegeType() == 5) {
                    button?.text = "开通推荐服务"
                } else {
                    button?.text = "开通定制服务"
                }
                yesLayout?.visibility = View.GONE
            }
        } else {
            // Only text and enabled state change; the button's visibility keeps whatever the
            // layout set.
            button?.text = "未达到等级"
            button?.isEnabled = false
        }
    }
    private fun bindClickListeners() {
        // All four views send clicks to onClick, which tells them apart by view id.
        BindingClickHelper.subscribeClicks(explainText, this)
        BindingClickHelper.subscribeClicks(yesLayout, this)
        BindingClickHelper.subscribeClicks(checkText, this)
        BindingClickHelper.subscribeClicks(button, this)

    }

    /**
     * Can be sent to every card with a type; only the card whose privilege type equals i switches
     * to the disabled already-called state.
     */
    fun markCalled(i: Int) {
        if (info!!.getPrivilegeType() == i) {
            yesLayout?.setBackgroundResource(R.drawable.vip_tq_button_ysy)
            yesLayout?.isEnabled = false
            yesText?.text = "已呼叫规划师"
            yesText?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_7c6a5c))
            yesCountText?.visibility = View.GONE
        }
    }

    /**
     * Replaces info only for a matching type and redraws nothing. Views change only through later
     * calls such as showPlannerState.
     */
    fun updateInfo(mInfo: PrivilegeInfos) {
        if (mInfo.getPrivilegeType() == info!!.getPrivilegeType()) {
            info = mInfo
        }
    }

    /**
     * Reads leftCount from the current info, so calling updateInfo first makes the shown count
     * reflect the new data.
     */
    fun showPlannerState(i: Int) {
        if (info!!.getPrivilegeType() == i) {
            yesLayout?.visibility = View.VISIBLE
            checkText?.visibility = View.VISIBLE
            button?.visibility = View.GONE
            infoLayout?.visibility = View.GONE
            yesCountText?.visibility = View.VISIBLE
            yesLayout?.isEnabled = true
            yesLayout?.setBackgroundResource(R.drawable.vip_tq_btn_bg)
            yesText?.text = "呼叫规划师"
            yesText?.setTextColor(ApplicationsHelper.getApplication().resources.getColor(R.color.cl_954003))
            if (yesCountText != null) {
                yesCountText!!.text = "（剩余" + info!!.getLeftCount() + "次）"
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The direction comes from comparing the current text. Any text other than the
            // collapsed label counts as expanded, so the first click collapses unless the layout
            // starts with that exact label.
            R.id.tv_jljy_prm -> if (explainText!!.text == "查看说明") {
                // When status is 0 the form and the rule list take turns: expanding hides the form
                // and collapsing brings it back.
                if (info!!.getStatus() == 0) {
                    infoLayout?.visibility = View.GONE
                }
                explainText!!.text = "收起说明"
                declareList?.visibility = View.VISIBLE
            } else {
                if (info!!.getStatus() == 0) {
                    infoLayout?.visibility = View.VISIBLE
                }
                explainText!!.text = "查看说明"
                declareList?.visibility = View.GONE
            }
            R.id.tv_jljy_btn -> {
                val wx = wechatInput!!.text.toString()
                // The contact field is checked for blankness before the name, so only the first
                // missing field is reported.
                if (!CommonUtils2.isNotBlank(wx)) {
                    if (this.info!!.getPrivilegeType() == 5) {
                        ToastUtils2.showShortFormat("请填写手机号")
                    } else {
                        ToastUtils2.showShortFormat("请填写微信号")
                    }
                    return
                }
                val name = nameInput!!.text.toString()
                if (!CommonUtils2.isNotBlank(name)) {
                    ToastUtils2.showShortFormat("请填写姓名")
                    return
                }
                // Type 5 requires exactly 11 characters, so a 10-digit entry and a 12-digit entry
                // both fail. Other types require 2 to 30 characters of the raw text.
                if (this.info!!.getPrivilegeType() == 5 && wechatInput!!.text.toString().length < 11) {
                    ToastUtils2.showShortFormat("请正确填写手机号")
                    return
                } else if (this.info!!.getPrivilegeType() == 5 && wechatInput!!.text.toString().length > 11) {
                    ToastUtils2.showShortFormat("请正确填写手机号")
                    return
                } else if (this.info!!.getPrivilegeType() != 5 && wechatInput!!.text.toString().length < 2) {
                    ToastUtils2.showShortFormat("请正确填写微信号，1~30个字")
                    return
                } else if (this.info!!.getPrivilegeType() != 5 && wechatInput!!.text.toString().length > 30) {
                    ToastUtils2.showShortFormat("请正确填写微信号，1~30个字")
                    return
                }
                // The name's raw length must lie between 2 and 15, with spaces counted.
                if (nameInput!!.text.toString().length < 2 || nameInput!!.text.toString().length > 15) {
                    ToastUtils2.showShortFormat("请正确填写姓名，2~15个字")
                    return
                }
                // Reached only when every check has passed; the text is read again from the inputs
                // instead of using wx and name.
                viewModel?.submitContact(info!!.getId(),
                        nameInput!!.text.toString(), wechatInput!!.text.toString(), source)
            }
            // Both ends of the stop window are inclusive. Inside it the dialog gets mode 0 and the
            // window's end time, outside it mode 1 and 0. Both paths dereference registerId with
            // !!.
            R.id.ll_jljy_btn_yes -> if (System.currentTimeMillis() >= info!!.getServiceStopStartDate() && System.currentTimeMillis() <= info!!.getServiceStopEndDate()) {
                val dialog = FDprivilegeDialog.newInstance()
                dialog?.showPrivilegeDialog(fragmentManager!!, info!!.getPrivilegeType(), 0, info!!.getServiceStopEndDate(), info!!.getRegisterId()!!.toLong())
            } else {
                val dialog = FDprivilegeDialog.newInstance()
                dialog?.showPrivilegeDialog(fragmentManager!!, info!!.getPrivilegeType(), 1, 0, info!!.getRegisterId()!!.toLong())
            }
            R.id.tv_jljy_check -> {
                // Hands the whole current info object to the record dialog.
                val fd = FDServiceRecordDialog.create()
                fd?.showWithInfo(fragmentManager!!, info!!)
            }
        }
    }
}
