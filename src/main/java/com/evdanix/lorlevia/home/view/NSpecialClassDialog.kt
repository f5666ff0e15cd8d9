/*
 * Shows a bottom sheet that presents one course at a time from a list of SollezoEntity items, with
 * its price, buyer count, start date, label images and up to three teachers. Data enters through
 * newInstance or setSollezoList, which copy the list and reset currentIndex. onActivityCreated
 * then looks up every child view, fixes the root size and calls bindCurrentItem to fill them. The
 * switch button moves currentIndex forward and rebinds. The buy button and the item body open the
 * goods detail page for the current course and close the dialog. All state lives in the view
 * fields, the copied list and the index, and the view fields must be assigned before any bind
 * runs.
 */
package com.evdanix.lorlevia.home.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.lorlevia.R
import com.evdanix.mock.entity.SollezoEntity
import com.evdanix.lorlevia.utils.HomeParamsUtils
import com.evdanix.lorlevia.utils.IntentUtils
import com.evdanix.library.duia_utils.ImageUtils
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log

/**
 * Views are held as nullable fields because they exist only after onActivityCreated. Binds write
 * through safe calls, so a view that was not found is skipped, except the teacher avatars, whose
 * layout params are read with !!.
 */
class NSpecialClassDialog : BaseDialogHelper() {

    // 折后价格
    private var moneyText: TextView? = null

    // 课程标题
    private var nameText: TextView? = null

    // 人数
    private var peopleText: TextView? = null

    // 实际开学期数
    private var statusText: TextView? = null

    // 原价
    private var oldMoneyText: TextView? = null

    // 金额下的说明
    private var moneyTipText: TextView? = null

    // 课程类型标签
    private var typeImage: ImageView? = null

    // 保价标签图片
    private var quoteImage: ImageView? = null

    // 协议标签图片
    private var agreementImage: ImageView? = null

    // 老师头像
    private var firstTeacherPic: SimpleDraweeView? = null
    // 老师姓名
    private var firstTeacherName: TextView? = null
    // 老师头像
    private var secondTeacherPic: SimpleDraweeView? = null
    // 老师姓名
    private var secondTeacherName: TextView? = null
    // 老师头像
    private var thirdTeacherPic: SimpleDraweeView? = null
    // 老师姓名
    private var thirdTeacherName: TextView? = null

    // 报班的课程列表
    private var sollezoList: MutableList<SollezoEntity> = mutableListOf()

    // 当前展示报班index
    private var currentIndex = 0

    /**
     * Set only by show(FragmentManager) and handed to remove in onDestroy; it stays null if the
     * dialog is shown any other way.
     */
    private var fragmentManager: FragmentManager? = null

    companion object {
        // 创建弹窗并设置报班数据
        fun newInstance(list: List<SollezoEntity>): NSpecialClassDialog? =
            NSpecialClassDialog().apply {
                // Back press and outside touch both cancel the dialog. It sits at the bottom of
                // the screen with the width returned by ScreenUtils.getAppScreenWidth().
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setWidth(ScreenUtils.getAppScreenWidth())
                // The caller's list is copied into sollezoList, so changing the caller's list
                // after this call does not change what the dialog shows.
                setSollezoList(list)
            }

    }

    /**
     * Resets currentIndex along with the data, so an index left over from an older, longer list
     * never points past the new one. This only stores data: views already on screen are not
     * rebound until the next bindCurrentItem call, which happens in onActivityCreated or on a
     * switch.
     */
    fun setSollezoList(list: List<SollezoEntity>) {
        // 保存最新的数据
        currentIndex = 0
        sollezoList.clear()
        sollezoList.addAll(list)
    }

    override fun createView(
        context: Context?,
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View {

        // Inflates with the fragment's own layoutInflater rather than the inflater argument.
        // attachToRoot is false, so the returned view is not added to container, which only
        // supplies layout params.
        return layoutInflater.inflate(R.layout.dialog_nspecialclass, container, false)
    }

    /**
     * Every field lookup must finish before bindCurrentItem, which reads these fields. The click
     * listeners read currentIndex when tapped, not when they are set, so each tap always acts on
     * the course currently shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        view?.apply {
            typeImage = view!!.findViewById(R.id.iv_nsc_type)
            quoteImage = view!!.findViewById(R.id.iv_sollezo_baojia)
            agreementImage = view!!.findViewById(R.id.iv_sollezo_xieyi)
            peopleText = view!!.findViewById(R.id.tv_nsc_people)
            oldMoneyText = view!!.findViewById(R.id.tv_nsc_oldmoney)
            moneyText = view!!.findViewById(R.id.tv_nsc_money)
            nameText = view!!.findViewById(R.id.tv_nsc_name)
            statusText = view!!.findViewById(R.id.tv_nsc_statue)
            firstTeacherPic = view!!.findViewById(R.id.iv_nsc_teacher_pic_first)
            firstTeacherName = view!!.findViewById(R.id.tv_nsc_teacher_name_first)
            secondTeacherPic = view!!.findViewById(R.id.iv_nsc_teacher_pic_second)
            secondTeacherName = view!!.findViewById(R.id.tv_nsc_teacher_name_second)
            thirdTeacherPic = view!!.findViewById(R.id.iv_nsc_teacher_pic_three)
            thirdTeacherName = view!!.findViewById(R.id.tv_nsc_teacher_name_three)
            moneyTipText = view!!.findViewById(R.id.tv_nsc_money_tip)

            var constraintLayout = view!!.findViewById<ConstraintLayout?>(R.id.cl_nsc_dialog)
            // The root gets a fixed size: the ScreenUtils.getAppScreenWidth() width and SizeUtils.dp2px(390f) as the height (270 +
            // 120). This replaces whatever layout params the XML inflated.
            constraintLayout?.layoutParams = FrameLayout.LayoutParams(
                ScreenUtils.getAppScreenWidth(),
                SizeUtils.dp2px(270.0f + 120.0f)
            )

            // 填充数据
            bindCurrentItem()

            // Example with three courses: taps move the index 0 to 1 to 2 and rebind each time. A
            // fourth tap computes 3, which exceeds 2, so currentIndex stays 2, the toast appears
            // and the views keep showing the last course.
            findViewById<TextView>(R.id.tv_nsc_switch)?.setOnClickListener {
                // 切换课程
                var index = currentIndex + 1
                // Switching stops at the last course with a toast instead of wrapping to the
                // first. Clamping to size - 1 never goes below 0, even when the list is empty.
                if (index > (sollezoList.size - 1)) {
                    currentIndex = maxOf(sollezoList.size - 1, 0)
                    ToastUtils2.showShortFormat("暂时没有了~")
                } else {
                    currentIndex = index
                    bindCurrentItem()
                }
            }
            // The bounds check skips navigation when the list is empty (0 <= -1 is false), but
            // dismiss still runs, so a tap always closes the dialog.
            findViewById<View>(R.id.tv_nsc_btn)?.setOnClickListener {
                // 跳转商品详情页
                if (currentIndex <= (sollezoList.size - 1)) {
                    var goodsId = sollezoList[currentIndex].id.toString()
                    IntentUtils.jumpToWapGoodsDetail(
                        AppContext.getApplication(),
                        goodsId,
                        "home_page"
                    )
                }
                dismiss()
            }
            // Tapping the item body behaves the same as the buy button: the same goods id and the
            // same "home_page" source, then dismiss.
            findViewById<View>(R.id.cl_item_root)?.setOnClickListener {
                // 跳转课程详情页
                if (currentIndex <= (sollezoList.size - 1)) {
                    var goodsId = sollezoList[currentIndex].id.toString()
                    IntentUtils.jumpToWapGoodsDetail(
                        AppContext.getApplication(),
                        goodsId,
                        "home_page"
                    )
                }
                dismiss()
            }
        }
        super.onActivityCreated(savedInstanceState)
    }


    /**
     * Writes the course at currentIndex into the views. It resets each visibility it might change,
     * so switching courses leaves nothing from the previous one. It does nothing when the list is
     * empty or the index is out of range. The steps run in order: price, buyer count, labels,
     * start date, teachers, then the activity override, which may replace the price text and buyer
     * count written earlier.
     */
    private fun bindCurrentItem() {
        // 处理金额展示及划线和标签展示
        if (sollezoList.size > 0 && currentIndex <= (sollezoList.size - 1)) {
            // 显示价格
            val showMoney = if (sollezoList[currentIndex].charge == 1) {
                // Chargeable courses show costPrice unless it is -1f, in which case they fall back
                // to realPrice. Non-chargeable courses always show "0".
                if (sollezoList[currentIndex].costPrice != -1f)
                    sollezoList[currentIndex].costPrice.toString()
                else
                    sollezoList[currentIndex].realPrice.toString()
            } else {
                ("0")
            }
            // priceStr starts as the raw string and is shortened only when the fraction is zero.
            // For example, 99.0 becomes "99", but 99.5 stays "99.5".
            var priceStr = showMoney
            try {
                // 小数点特殊符号正则需要.转义
                val arrays = showMoney.split("\\.".toRegex()).toTypedArray()
                if (arrays.size == 2) {
                    if (CommonUtils2.isNotBlank(arrays[1])) {
                        // A fraction that is not a plain integer makes Integer.valueOf throw. The
                        // catch below logs it, and priceStr keeps the raw text.
                        val pronum = Integer.valueOf(arrays[1])
                        if (pronum != null && pronum == 0) {
                            priceStr = arrays[0]
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("LG", "报班money的金额转换异常")
            }

            // 显示金额下的说明
            moneyTipText?.visibility = View.VISIBLE

            // The tip is made visible and this text is set first. The activity checks at the end
            // may override both.
            moneyText?.text = priceStr
            // 有多少人购买
            peopleText?.text =
                "已有" + HomeParamsUtils.changeSollezoPeopleNum(sollezoList[currentIndex].respStuNum) + "人购买"
            // 显示课程类型图标
            typeImage?.setImageResource(R.drawable.v489_ic_course_free)
            // 显示班级名称
            nameText?.text = sollezoList[currentIndex].name
            // 班级标签
            if (CommonUtils2.isNotEmpty(sollezoList[currentIndex].tags)) {
                // Both label images are set to visible or gone on every bind, because the same
                // views are reused when the user switches courses.
                if (sollezoList[currentIndex].tags.contains(13)) {
                    // 展示协议标签
                    agreementImage?.visibility = View.VISIBLE
                } else {
                    agreementImage?.visibility = View.GONE
                }
                if (sollezoList[currentIndex].tags.contains(16)) {
                    // 展示保价标签
                    quoteImage?.visibility = View.VISIBLE
                } else {
                    quoteImage?.visibility = View.GONE
                }
            } else {
                quoteImage?.visibility = View.GONE
                agreementImage?.visibility = View.GONE
            }
            // 第几期
            statusText?.text =
                "第" + sollezoList[currentIndex].enrollNum + "期即将开课，" + DateUtils.formatChineseMonthDay(
                    sollezoList[currentIndex].classStart
                )
            //teacher
            firstTeacherName?.visibility = View.GONE
            // All six teacher views are hidden before the when below shows only the ones the
            // current course needs. This way, a course with one teacher never keeps names left
            // from an earlier course with three.
            secondTeacherName?.visibility = View.GONE
            thirdTeacherName?.visibility = View.GONE
            firstTeacherPic?.visibility = View.GONE
            secondTeacherPic?.visibility = View.GONE
            thirdTeacherPic?.visibility = View.GONE
            // 老师姓名和老师照片
            if (CommonUtils2.isNotEmpty(sollezoList[currentIndex].teacherList)) {
                // teacherPic and teacherIndex pick the avatar that the trailing load fills. When
                // teacherIndex stays at -1, as in the one-teacher case, that load is skipped.
                var teacherPic: SimpleDraweeView? = null
                // 最后一位老师的头像在分支之后加载
                var teacherIndex = -1
                // One teacher fills slot one, two fill slots one and two, and three or more fill
                // all three slots from the first three list entries. A fourth teacher onward is
                // never shown.
                when (sollezoList[currentIndex].teacherList.size) {
                    1 -> {
                        firstTeacherName?.visibility = View.VISIBLE
                        firstTeacherPic?.visibility = View.VISIBLE
                        firstTeacherName?.text = sollezoList[currentIndex].teacherList[0].nickName
                        ImageUtils.displayImageWithPlaceholder(
                            AppContext.getApplication(), firstTeacherPic,
                            Uri.parse(ImageUrlUtils.encodeUrl(sollezoList[currentIndex].teacherList[0].smallImg)),
                            firstTeacherPic!!.layoutParams.width,
                            firstTeacherPic!!.layoutParams.height,
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            true, 0,
                            0, 0
                        )
                    }
                    2 -> {
                        firstTeacherName?.visibility = View.VISIBLE
                        firstTeacherPic?.visibility = View.VISIBLE
                        firstTeacherName?.text = sollezoList[currentIndex].teacherList[0].nickName
                        ImageUtils.displayImageWithPlaceholder(
                            AppContext.getApplication(), firstTeacherPic,
                            Uri.parse(ImageUrlUtils.encodeUrl(sollezoList[currentIndex].teacherList[0].smallImg)),
                            firstTeacherPic!!.layoutParams.width,
                            firstTeacherPic!!.layoutParams.height,
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            true, 0,
                            0, 0
                        )
                        secondTeacherName?.visibility = View.VISIBLE
                        secondTeacherPic?.visibility = View.VISIBLE
                        secondTeacherName?.text = sollezoList[currentIndex].teacherList[1].nickName
                        teacherPic = secondTeacherPic
                        // The second avatar is loaded by the shared call after the when, using
                        // index 1.
                        teacherIndex = 1
                    }
                    else -> {
                        firstTeacherName?.visibility = View.VISIBLE
                        firstTeacherPic?.visibility = View.VISIBLE
                        firstTeacherName?.text = sollezoList[currentIndex].teacherList[0].nickName
                        ImageUtils.displayImageWithPlaceholder(
                            AppContext.getApplication(), firstTeacherPic,
                            Uri.parse(ImageUrlUtils.encodeUrl(sollezoList[currentIndex].teacherList[0].smallImg)),
                            firstTeacherPic!!.layoutParams.width,
                            firstTeacherPic!!.layoutParams.height,
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            true, 0,
                            0, 0
                        )
                        secondTeacherName?.visibility = View.VISIBLE
                        secondTeacherPic?.visibility = View.VISIBLE
                        secondTeacherName?.text = sollezoList[currentIndex].teacherList[1].nickName
                        ImageUtils.displayImageWithPlaceholder(
                            AppContext.getApplication(), secondTeacherPic,
                            Uri.parse(ImageUrlUtils.encodeUrl(sollezoList[currentIndex].teacherList[1].smallImg)),
                            secondTeacherPic!!.layoutParams.width,
                            secondTeacherPic!!.layoutParams.height,
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                            true, 0,
                            0, 0
                        )
                        thirdTeacherName?.visibility = View.VISIBLE
                        thirdTeacherPic?.visibility = View.VISIBLE
                        thirdTeacherName?.text = sollezoList[currentIndex].teacherList[2].nickName
                        teacherPic = thirdTeacherPic
                        // The third avatar is loaded by the shared call after the when, using
                        // index 2.
                        teacherIndex = 2
                    }
                }
                if (teacherIndex >= 0) {
                    // After the !! on width, Kotlin's smart cast lets height be read from
                    // teacherPic without another check.
                    ImageUtils.displayImageWithPlaceholder(
                        AppContext.getApplication(), teacherPic,
                        Uri.parse(ImageUrlUtils.encodeUrl(sollezoList[currentIndex].teacherList[teacherIndex].smallImg)),
                        teacherPic!!.layoutParams.width,
                        teacherPic.layoutParams.height,
                        AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        AppContext.getApplication().resources.getDrawable(R.drawable.tc_v468_ic_class_list_teacher_def),
                        true, 0,
                        0, 0
                    )
                }
            }
            // 显示活动和活动价格
            if ("0" != priceStr && sollezoList[currentIndex].zeroBuy == 1 && sollezoList[currentIndex]
                    .voucherAble == 1
            ) {
                // Reached only when the price text is not "0" and both zeroBuy and voucherAble are
                // 1. The price is then replaced by a label chosen by activityType, and any type
                // other than 8 or 4 shows the third label.
                if (sollezoList[currentIndex].activityType == 8) {
                    moneyText?.text = ("拼团")
                } else if (sollezoList[currentIndex].activityType == 4) {
                    moneyText?.text = ("分享购")
                } else {
                    moneyText?.text = ("积分兑换")
                }
                //隐藏金额下的说明
                moneyTipText?.visibility = View.GONE
            } else if (sollezoList[currentIndex].activityType == 4 && "0" == priceStr) {
                // A price of "0" covers both a non-chargeable course and a price like 0.0 that was
                // shortened above, so both reach this branch when activityType is 4.
                moneyText?.text = ("分享免费领")
                //隐藏金额下的说明
                moneyTipText?.visibility = View.GONE
            } else {
                // Only in this fallback branch, and only for courseType 0, is the buyer count
                // rewritten with changeSollezoPeopleNumSecond instead of the first formatter's
                // text.
                if (sollezoList[currentIndex].courseType == 0) {
                    peopleText?.text =
                        ("已有" + HomeParamsUtils.changeSollezoPeopleNumSecond(sollezoList[currentIndex].respStuNum) + "人购买")
                }
            }
        }
    }


    /**
     * Only forwards to the parent; onDestroy calls it.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * After the parent's onDestroy, it dismisses with state loss allowed and passes the saved
     * manager to remove. fragmentManager is null here unless show(FragmentManager) was used.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        remove(fragmentManager)
    }


    /**
     * Records the manager for onDestroy and resets currentIndex so the dialog opens on the first
     * course, then shows it with a null tag.
     */
    fun show(manager: FragmentManager){
        this.fragmentManager = manager
        currentIndex = 0
        show(manager, null)
    }
}
