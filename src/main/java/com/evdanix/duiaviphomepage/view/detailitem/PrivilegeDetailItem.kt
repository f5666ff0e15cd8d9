/*
 * Builds one full-height card that describes a single privilege and lets the user act on it. A
 * caller passes the privilege data, purchase state, view model and fragment manager to bind, then
 * calls getView to inflate the layout, then initViews. initViews looks up the child views, sizes
 * the card from the screen height, fills the rule list, and picks the title, subtitle, icon,
 * button text and click handler from privilegeType. Most button handlers first ask
 * VipHomePageHelper whether the current subject, identified by StudyDataHelper.getSkuId2, supports
 * a feature, then either navigate or show a toast.
 */
package com.evdanix.duiaviphomepage.view.detailitem

import android.graphics.Paint
import android.os.Bundle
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
import com.evdanix.duiaviphomepage.helper.GoodsListHelper
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.duiaviphomepage.ui.adapter.DeclareAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.luntan_export.LunTanAppUtils
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import app.facade.StudyDataHelper

/**
 * 功能：特权内页视图
 */
class PrivilegeDetailItem : DetailItemView {

    /**
     * Set only by getView, and every lookup in initViews goes through it, so calling initViews
     * before getView leaves all view fields null and the safe calls do nothing.
     */
    private var rootView: View? = null
    /**
     * Read with !! in initViews, so bind must run before initViews or that call throws.
     */
    var privilegeInfo: PrivilegeInfos? = null
    /**
     * Starts at -1, which matches no branch of the when in initViews, so without bind no title,
     * icon or button handler is set.
     */
    var privilegeType: Int = -1
    /**
     * Consulted only for privilegeType 9, where it chooses between the buy action and the
     * go-to-class action.
     */
    var purchased = false
    /**
     * Used only to split the rule text into rows for the declaration list; if it is null,
     * DeclareAdapter receives null instead of rows.
     */
    var viewModel: PrivilegeViewModel? = null
    var fragmentManager: FragmentManager? = null

    /**
     * Only copies its arguments into fields and touches no views, so it may run before or after
     * getView, but it must precede initViews.
     */
    override fun bind(
        mInfo: PrivilegeInfos,
        purchased: Boolean,
        mViewModel: PrivilegeViewModel,
        fragmentManager: FragmentManager
    ) {
        this.privilegeInfo = mInfo
        this.purchased = purchased
        privilegeType = mInfo.privilegeType
        this.viewModel = mViewModel
        this.fragmentManager = fragmentManager
    }

    /**
     * Each call inflates a fresh, parentless layout and replaces rootView, so views found by an
     * earlier initViews stay tied to the old tree; initViews belongs after the last getView.
     */
    override fun getView(): View {
        rootView = LayoutInflater.from(AppContext.getApplication())
            .inflate(R.layout.vip_view_spvqc_item, null, false)
        return rootView!!
    }

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var container: ConstraintLayout? = null
    var iconView: ImageView? = null
    var ruleButton: TextView? = null
    var actionButton: TextView? = null
    var cardLayout: ConstraintLayout? = null

    // 规则按钮加下划线
    private fun applyRuleTextStyle() {
        // Assigning flags replaces every existing paint flag with the underline flag alone, which
        // clears anti-aliasing; the next line switches it back on.
        ruleButton?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        ruleButton?.paint?.isAntiAlias = true
    }

    //初始化控件
    fun initViews() {
        titleView = rootView?.findViewById(R.id.tv_vipspvqc_title)
        subtitleView = rootView?.findViewById(R.id.tv_vipspvqc_vtitle)
        container = rootView?.findViewById(R.id.cl_vipspvqc)
        iconView = rootView?.findViewById(R.id.iv_vipspvqc_icon)
        ruleButton = rootView?.findViewById(R.id.tv_vipspvqc_prm)
        actionButton = rootView?.findViewById(R.id.tv_vipspvqc_btn)
        cardLayout = rootView?.findViewById(R.id.cl_vipspvqc)

        // The width matches the parent, and only the height is then overridden from the screen
        // height.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The card height is 0.68 of the value returned by ScreenUtils.getAppScreenHeight(); the two buttons below are
        // placed relative to this same number. For example, 1000 gives a 680 card.
        params.height = (ScreenUtils.getAppScreenHeight() * 0.68F).toInt()
        cardLayout?.layoutParams = params

        ruleButton?.let {
            val ruleParams = ConstraintLayout.LayoutParams(
                SizeUtils.dp2px(64F),
                SizeUtils.dp2px(25F)
            )
            // A value of 0 is the parent id, so constraining top, left and right to the parent
            // centres the button horizontally, and the top margin alone sets its vertical place.
            ruleParams.topToTop = 0
            ruleParams.leftToLeft = 0
            ruleParams.rightToRight = 0
            // For a 680 card, 680 * 0.63 = 428.4, which truncates to a 428 px margin.
            ruleParams.topMargin = (params.height * 0.63F).toInt()
            it.layoutParams = ruleParams
        }

        actionButton?.let {
            val actionParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            actionParams.topToTop = 0
            actionParams.leftToLeft = 0
            actionParams.rightToRight = 0
            // For a 680 card, 680 * 0.83 = 564.4, which truncates to 564, so the action button
            // sits below the rule button.
            actionParams.topMargin = (params.height * 0.83F).toInt()
            it.layoutParams = actionParams
        }
        // This must come after ruleButton is looked up, or the safe calls would do nothing.
        applyRuleTextStyle()
        //初始化规则内容
        val declare: RecyclerView? = rootView?.findViewById(R.id.tv_vipspvqc_declare)
        val layoutManager = LinearLayoutManager(AppContext.getApplication())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        declare?.layoutManager = layoutManager
        // The list is built once here, so later changes to privilegeInfo.rule are not reflected
        // until initViews runs again.
        declare?.adapter = DeclareAdapter(AppContext.getApplication(),viewModel?.splitRules(privilegeInfo!!.rule))


        // Types 9 to 13 each get their own text, icon and handler; any other value leaves the
        // layout's defaults and no click handler on the action button.
        when (privilegeType) {
            9 -> {
                titleView?.text = "系统班学习"
                subtitleView?.text = "金牌讲师在线直播轻松高效尊享学习"
                var clickListener: Callbacks.ClickListener? = null
                if (!purchased) {
                    actionButton?.text = "购买系统班享特权"
                    // BuyClickListener is an inner class because it reads rootView; the other
                    // handlers need no instance state and are singleton objects.
                    clickListener = BuyClickListener()
                } else {
                    actionButton?.text = "前往系统班"
                    clickListener = ClassClickListener
                }
                BindingClickHelper.subscribeClicks(actionButton, clickListener)
                iconView?.setImageResource(R.drawable.vip_tq_mx_xtb)
            }
            10 -> {
                titleView?.text = "畅享精品公开课"
                subtitleView?.text = "体验真人在线趣味互动课堂"
                actionButton?.text = "前往精品公开课"
                iconView?.setImageResource(R.drawable.vip_tq_mx_xgkk)
                BindingClickHelper.subscribeClicks(actionButton, OpenCourseClickListener)
            }
            11 -> {
                titleView?.text = "观看独家视频课"
                subtitleView?.text = "系统精讲优质教学构建完整知识体系"
                actionButton?.text = "观看独家视频"
                iconView?.setImageResource(R.drawable.vip_tq_mx_spk)
                BindingClickHelper.subscribeClicks(actionButton, VideoClickListener)
            }
            12 -> {
                titleView?.text = "体验智能题库"
                subtitleView?.text = "多种题型练习模式让你轻松备考"
                actionButton?.text = "前往题库"
                iconView?.setImageResource(R.drawable.vip_tq_mx_tk)
                BindingClickHelper.subscribeClicks(actionButton, QuestionBankClickListener)

            }
            13 -> {
                titleView?.text = "参与答疑社区互动"
                subtitleView?.text = "全新学习互动模考只为爱学习的你"
                actionButton?.text = "前往答疑社区"
                iconView?.setImageResource(R.drawable.vip_tq_mx_sq)
                BindingClickHelper.subscribeClicks(actionButton, ForumClickListener)

            }
            else -> {
            }
        }


        // The toggle compares the current label with the "查看说明" text, so any other label,
        // including a different initial layout text, takes the collapse branch. The list and the
        // icon are always shown alternately, never together.
        ruleButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ruleButton?.text.toString() == "查看说明") {
                    ruleButton?.text = "收起说明"
                    declare?.visibility = View.VISIBLE
                    iconView?.visibility = View.GONE
                } else {
                    ruleButton?.text = "查看说明"
                    declare?.visibility = View.GONE
                    iconView?.visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * The current sku id and the key "bb" go to customFunBySkuId, and its Boolean callback chooses
     * between the goods list for that sku and a toast.
     */
    private inner class BuyClickListener : Callbacks.ClickListener {
        override fun onClick(v: View?) {
            VipHomePageHelper.instance.customFunBySkuId.invoke(
                StudyDataHelper.getSkuId2(AppContext.getApplication()),
                "bb"
            ) { result ->
                if (result) {
                    // The sku id is read here from rootView's context rather than the application,
                    // so a null rootView passes a null context to both calls.
                    GoodsListHelper.instance.jumpToGoodsList(
                        rootView?.context,
                        StudyDataHelper.getSkuId2(rootView?.context)
                    )
                } else {
                    ToastUtils2.showMessage("当前学科未开通商品功能，切换到其他学科看看吧")
                }
            }


        }

    }

    /**
     * Unlike the other handlers, this one starts scheme 61593 with index "class" directly, without
     * any per-subject availability check.
     */
    private object ClassClickListener : Callbacks.ClickListener {
        override fun onClick(v: View?) {
            //只有系统班才会走到此分支
            val bundle = Bundle()
            bundle.putString("index", "class")
            SchemeHelper.startScheme(61593, bundle)
        }
    }

    /**
     * The "mfdy" check gates opening the forum home from the application context; a false result
     * shows a toast.
     */
    private object ForumClickListener : Callbacks.ClickListener {
        override fun onClick(v: View?) {
            VipHomePageHelper.instance.customFunBySkuId.invoke(
                StudyDataHelper.getSkuId2(AppContext.getApplication()),
                "mfdy"
            ) { result ->
                if (result) {
                    LunTanAppUtils.startForumHomeActivity(AppContext.getApplication())
                } else {
                    ToastUtils2.showMessage("当前学科未开通答疑功能，切换到其他学科看看吧")
                }
            }


        }
    }

    /**
     * A true result for key "tk" opens the question bank home page; a false result shows a toast.
     */
    private object QuestionBankClickListener : Callbacks.ClickListener {
        override fun onClick(v: View?) {
            VipHomePageHelper.instance.customFunBySkuId.invoke(
                StudyDataHelper.getSkuId2(AppContext.getApplication()),
                "tk"
            ) { result ->
                if (result) {
                    QbankTransferHelper.toHomePage()
                } else {
                    ToastUtils2.showMessage("当前学科未开通题库功能，切换到其他学科看看吧")
                }
            }


        }

    }

    /**
     * The key is "splb"; on success the sku id is read again and passed as a string under "skuId"
     * to scheme 61590.
     */
    private object VideoClickListener : Callbacks.ClickListener {
        override fun onClick(v: View?) {
            VipHomePageHelper.instance.customFunBySkuId.invoke(
                StudyDataHelper.getSkuId2(AppContext.getApplication()),
                "splb"
            ) { result ->
                if (result) {
                    val bundle = Bundle()
                    bundle.putString(
                        "skuId",
                        StudyDataHelper.getSkuId2(AppContext.getApplication()).toString()
                    )
                    SchemeHelper.startScheme(61590, bundle)
                } else {
                    ToastUtils2.showMessage("当前学科未开视频功能，切换到其他学科看看吧")
                }
            }


        }

    }

    /**
     * The key is "gkt"; on success scheme 61559 starts with a null bundle, and on failure a toast
     * appears.
     */
    private object OpenCourseClickListener : Callbacks.ClickListener {
        override fun onClick(v: View?) {
            VipHomePageHelper.instance.customFunBySkuId.invoke(
                StudyDataHelper.getSkuId2(AppContext.getApplication()),
                "gkt"
            ) { result ->

                if (result) {

                    SchemeHelper.startScheme(61559, null)

                } else {
                    ToastUtils2.showMessage("当前学科未开通公开课功能，切换到其他学科看看吧")
                }
            }
        }
    }
}
