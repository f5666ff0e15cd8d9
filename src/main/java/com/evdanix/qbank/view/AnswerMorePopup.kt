/*
 * Shows a popup menu for the answer screen that shares the question, opens a calculator, reports
 * an error, switches among three font sizes and toggles day/night. show2 saves the title, model
 * type and source type for the click handlers to read later, so it must run before any action
 * fires; the share, report and day/night handlers all dereference titleEntity with !!. Clicks are
 * bound once at construction and throttled. Font size is stored as level 1–3 under
 * "QBANK_FONT_SIZE" in the "qbank-setting" preferences, and both the rescale and the highlight
 * read that stored level.
 */
package com.evdanix.qbank.view

import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.event.DayNightEntity
import com.evdanix.qbank.ui.answer.QbankAnswerActivity
import com.evdanix.qbank.utils.QbankShareHelper
import com.evdanix.qbank.utils.SkinManager
import com.evdanix.qbank.view.calculator.CalcDialog
import com.jakewharton.rxbinding2.view.RxView

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

/**
 * 答题页"更多"弹窗, 包含 分享 / 计算器 / 纠错 / 字体大小 / 日夜 切换.
 */
class AnswerMorePopup(
    private val answerActivity: QbankAnswerActivity
) : PopupWindow(answerActivity) {

    /**
     * Inflated once with no parent. Every view field below is looked up in it, and
     * calculateLocation measures it before it is attached.
     */
    private val conentView: View = View.inflate(answerActivity, R.layout.nqbank_answer_more_popupwindow, null)

    private val shareLayout: ConstraintLayout =
        conentView.findViewById(R.id.qbank_cl_answer_more_share)
    private val calculatorLayout: ConstraintLayout =
        conentView.findViewById(R.id.qbank_cl_answer_more_calculator)
    private val feedbackLayout: ConstraintLayout =
        conentView.findViewById(R.id.qbank_cl_answer_more_jiucuo)
    private val smallSizeText: TextView =
        conentView.findViewById(R.id.qbank_tv_answer_more_size_s)
    private val mediumSizeText: TextView =
        conentView.findViewById(R.id.qbank_tv_answer_more_size_m)
    private val largeSizeText: TextView =
        conentView.findViewById(R.id.qbank_tv_answer_more_size_l)
    private val dayNightIcon: ImageView =
        conentView.findViewById(R.id.qbank_iv_answer_more_day_nigth)

    /**
     * Null until show2 runs. Share, report and day/night force-unwrap it.
     */
    private var titleEntity: TitleEntity? = null
    private var modelType: Int = 0
    private var sourceType: Int = 0

    init {
        setContentView(conentView)
        isFocusable = true
        isOutsideTouchable = true
        update()
        // Fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        bindClicks()
    }

    /**
     * Compute (x, y) so the popup sits above [anchor] when there isn't room below.
     * Returned array is [x, y].
     */
    private fun calculateLocation(anchor: View, popupView: View): IntArray {
        val result = IntArray(2)
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        val anchorY = anchorLoc[1]
        val anchorHeight = anchor.height
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()

        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so the measured size is the
        // content's natural size.
        popupView.measure(0, 0)
        val popupHeight = popupView.measuredHeight
        val popupWidth = popupView.measuredWidth

        val anchorBottom = anchorY + anchorHeight
        // Example: screen 2000, anchor at y=1700 and 100 tall, so the bottom is 1800 and 200 is
        // free. A 300-tall popup does not fit, so y = 1700 − 300 = 1400.
        if (screenHeight - anchorBottom < popupHeight) {
            // Not enough room below, anchor above
            result[0] = screenWidth - popupWidth
            result[1] = anchorY - popupHeight
        } else {
            result[0] = screenWidth - popupWidth
            result[1] = anchorBottom
        }
        return result
    }

    /**
     * Updates font-size text colors. The selected size is highlighted; the other two
     * are set to the neutral color.
     */
    private fun applyTextColors() {
        val sp = SPUtils.getInstance("qbank-setting")
        // Falls back to level 2 (medium) when nothing has been saved.
        val qbankFontSize = sp.getInt("QBANK_FONT_SIZE", 2)
        val neutral = answerActivity.resources.getColor(R.color.nqbank_daynight_group24)
        smallSizeText.setTextColor(neutral)
        mediumSizeText.setTextColor(neutral)
        largeSizeText.setTextColor(neutral)
        // Any stored value other than 1 or 2 highlights the large option.
        val selected = when (qbankFontSize) {
            1 -> smallSizeText
            2 -> mediumSizeText
            else -> largeSizeText
        }
        selected.setTextColor(answerActivity.resources.getColor(R.color.nqbank_daynight_group6))
    }

    /**
     * Rescales every descendant TextView tagged "fontSizeVariable" from the
     * [fromSize] level to the [toSize] level (1 = small, 2 = medium, 3 = large).
     */
    private fun rescaleText(root: View, fromSize: Int, toSize: Int) {
        if (root is ViewGroup) {
            val count = root.childCount
            for (i in 0 until count) {
                val viewchild = root.getChildAt(i)
                // Compares on the String side, so a null tag simply fails the test.
                if (viewchild is TextView && "fontSizeVariable" == viewchild.tag) {
                    val current = viewchild.textSize
                    // Divides out the old level's factor to recover the medium baseline, then
                    // applies the new one. Example: 24px at small gives 24/0.8 = 30px, and moving
                    // to large gives 30×1.2 = 36px.
                    val afterShrink = when (fromSize) {
                        1 -> current / 0.8f
                        3 -> current / 1.2f
                        else -> current
                    }
                    val afterGrow = when (toSize) {
                        1 -> afterShrink * 0.8f
                        3 -> afterShrink * 1.2f
                        else -> afterShrink
                    }
                    // Uses pixels because textSize returns pixels. The default sp unit would apply
                    // density a second time.
                    viewchild.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterGrow)
                }
                // Recurse into every child
                rescaleText(viewchild, fromSize, toSize)
            }
        }
    }

    private fun bindClicks() {
        // throttleFirst keeps the first tap and drops repeats for the window: 2 s for actions, 1 s
        // for size and skin.
        RxView.clicks(shareLayout)
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe {
                shareQuestion()
                dismiss()
            }
        RxView.clicks(calculatorLayout)
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe {
                showCalculator()
                dismiss()
            }
        RxView.clicks(feedbackLayout)
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe {
                reportWrongAnswer()
                dismiss()
            }
        RxView.clicks(smallSizeText)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe { setFontSize(1) }
        RxView.clicks(mediumSizeText)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe { setFontSize(2) }
        RxView.clicks(largeSizeText)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe { setFontSize(3) }
        RxView.clicks(dayNightIcon)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                // Dismisses before toggling because toggleDayNight recreates the activity.
                dismiss()
                toggleDayNight()
            }
    }

    private fun showCalculator() {
        val dialog = CalcDialog()
        dialog.settings.setOptionEnabled(true)
        dialog.show(answerActivity.supportFragmentManager, "calc_dialog")
    }

    private fun toggleDayNight() {
        answerActivity.showProgressDialog()
        SkinManager.getInstance(answerActivity).toggleSkin()
        answerActivity.mViewModel.needsRefresh = true
        // Store the current title id in the intent before recreating.
        val tid = answerActivity.mViewModel.resolveTitleEntity(titleEntity!!).titleId
        // Writes the title id into the intent so the recreated activity receives it.
        answerActivity.intent.putExtra("QBANK_JUMP_TITLE_ID", tid)
        // When the id is negative, the view model's jumpPosition is saved as well.
        if (answerActivity.mViewModel.resolveTitleEntity(titleEntity!!).titleId < 0L) {
            answerActivity.intent.putExtra(
                "QBANK_JUMP_POSITION",
                answerActivity.mViewModel.jumpPosition
            )
        }
        answerActivity.dismissProgressDialog()
        answerActivity.recreate()
        // A sticky post stays held by EventBus, so subscribers that register after recreation
        // still receive the new skin type.
        EventBus.getDefault().postSticky(DayNightEntity(SkinManager.getInstance(answerActivity).skinType))
    }

    private fun setFontSize(targetSize: Int) {
        val decor = answerActivity.window.decorView
        val sp = SPUtils.getInstance("qbank-setting")
        // Reads the old level before the new one is saved, because rescaleText needs it to undo
        // the old scale. If it equals the target, the factors cancel.
        val currentSize = sp.getInt("QBANK_FONT_SIZE", 2)
        answerActivity.showProgressDialog()
        rescaleText(decor, currentSize, targetSize)
        // Saved after rescaling, so applyTextColors highlights the new level.
        SPUtils.getInstance("qbank-setting")
            .put("QBANK_FONT_SIZE", targetSize)
        applyTextColors()
        answerActivity.dismissProgressDialog()
    }

    private fun reportWrongAnswer() {
        val paper: PaperEntity? = answerActivity.mViewModel.paper
        val childTitle = answerActivity.mViewModel.resolveTitleEntity(titleEntity!!)
        // Reports only when a paper is loaded and the title id is positive. Otherwise a toast is
        // shown.
        if (paper != null && childTitle.titleId > 0L) {
            val config: QbankConfig = QbankConfig
            // Source id is lastSyncTime truncated to Int. It is forced to 0 for model types 1, 18
            // and 9.
            val sourceId = config.lastSyncTime.toInt()
            val realSourceId = if (modelType == 1 || modelType == 18 || modelType == 9) 0 else sourceId
            // Model types -447 and -445 map to fixed strings and 18 maps to "0". Any other type
            // uses the paper's userPaperId, with "0" when that is null.
            val userPaperId = when (modelType) {
                -447 -> "ctxm"
                -445 -> "sc"
                18 -> "0"
                else -> paper.userPaperId
            } ?: "0"

            val submitter = AnswerSubmitter(answerActivity)
            // Model type 18 also sends "0" as the paper id.
            val paperId = if (modelType == 18) "0" else paper.id.toString()

            submitter.submit(
                answerActivity,
                answerActivity,
                realSourceId,
                paperId,
                childTitle.titleId.toInt(),
                config.appType,
                answerActivity.mViewModel.findTitlePosition(childTitle.titleId),
                userPaperId
            )
        } else {
            Toast.makeText(answerActivity, "请选择试题", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareQuestion() {
        val config: QbankConfig = QbankConfig
        val paper = answerActivity.mViewModel.paper
        val childTitle = answerActivity.mViewModel.resolveTitleEntity(titleEntity!!)
        // Builds a relative path whose query carries the sync time, title, user, sku and paper
        // name, joined by plain concatenation.
        val url = "tiku/testPaper/testPaper?pageType=7&modelType=2&subId=" +
            config.lastSyncTime + "&titleId=" + childTitle?.titleId +
            "&userId=" + UserInfoHelper.instance.userId +
            "&skuId=" + config.sku +
            "&titleName=" + paper?.name +
            "&skuName=" + config.skuName

        QbankShareHelper.getInstance().shareWithPath(answerActivity, "SHARE_SOURCE_QBANK_ANSWER", url)
    }

    /**
     * Show the popup anchored to [parent], or dismiss it if it is already showing.
     */
    fun show2(parent: View, title: TitleEntity, modelType: Int, sourceType: Int, enableCalculator: Boolean) {
        // Stored before showing, so handlers that fire later use this call's values.
        titleEntity = title
        this.modelType = modelType
        this.sourceType = sourceType

        // Applied even when this call ends up dismissing the popup.
        calculatorLayout.visibility = if (enableCalculator) View.VISIBLE else View.GONE

        if (!isShowing) {
            // Highlights the stored size on each open.
            applyTextColors()
            val point = calculateLocation(parent, conentView)
            point[0] -= SizeUtils.dp2px(0.0f)
            // With TOP|START gravity, the offsets are the screen coordinates from
            // calculateLocation.
            showAtLocation(parent, Gravity.TOP or Gravity.START, point[0], point[1])
        } else {
            dismiss()
        }
    }
}
