package living.views5

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.kanyun.kace.AndroidExtensionsBase

import duia.living.sdk.R
import duia.living.sdk.core.view.control.LivingStateLayout

import master.flame.danmaku.ui.widget.DanmakuView

/**
 * initialize property of findViewById(R.id.iv_living_lock)
 */
private fun AndroidExtensionsBase.getLockIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_lock, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_layout_more)
 */
val android.app.Activity.getMoreLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_layout_more, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_more)
 */
val android.app.Activity.getMoreIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_more, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_layout_more)
 */
val androidx.fragment.app.Fragment.getMoreLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_layout_more, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_more)
 */
val androidx.fragment.app.Fragment.getMoreIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_more, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_layout_more)
 */
private fun AndroidExtensionsBase.getMoreLayout(): android.widget.LinearLayout? = this.findViewByIdCached(this, R.id.ll_living_layout_more, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_more)
 */
private fun AndroidExtensionsBase.getMoreIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_more, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_layout_more_child)
 */
val android.app.Activity.getMoreChildLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_layout_more_child, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_left_click_l)
 */
val android.app.Activity.getPptLeftClickIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ppt_left_click_l, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_layout_more_child)
 */
val androidx.fragment.app.Fragment.getMoreChildLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_layout_more_child, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_left_click_l)
 */
val androidx.fragment.app.Fragment.getPptLeftClickIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ppt_left_click_l, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_layout_more_child)
 */
private fun AndroidExtensionsBase.getMoreChildLayout(): android.widget.LinearLayout? = this.findViewByIdCached(this, R.id.ll_living_layout_more_child, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_left_click_l)
 */
private fun AndroidExtensionsBase.getPptLeftClickIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_ppt_left_click_l, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_share)
 */
val android.app.Activity.getShareLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_share, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_location)
 */
val android.app.Activity.getPptLocationIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ppt_location, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_share)
 */
val androidx.fragment.app.Fragment.getShareLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_share, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_location)
 */
val androidx.fragment.app.Fragment.getPptLocationIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ppt_location, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.ll_living_share)
 */
private fun AndroidExtensionsBase.getShareLayout(): android.widget.LinearLayout? = this.findViewByIdCached(this, R.id.ll_living_share, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_location)
 */
private fun AndroidExtensionsBase.getPptLocationIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_ppt_location, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.rl_fast)
 */
val android.app.Activity.getFastView: android.view.View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_fast, View::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_right_click_l)
 */
val android.app.Activity.getPptRightClickIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ppt_right_click_l, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.rl_fast)
 */
val androidx.fragment.app.Fragment.getFastView: android.view.View?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_fast, View::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_right_click_l)
 */
val androidx.fragment.app.Fragment.getPptRightClickIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ppt_right_click_l, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.rl_fast)
 */
private fun AndroidExtensionsBase.getFastView(): android.view.View? = this.findViewByIdCached(this, R.id.rl_fast, View::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ppt_right_click_l)
 */
private fun AndroidExtensionsBase.getPptRightClickIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_ppt_right_click_l, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.rl_livingcontrol_others)
 */
val android.app.Activity.getOthersLayout: android.widget.RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_livingcontrol_others, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_quiz)
 */
val android.app.Activity.getQuizIcon: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_quiz, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.rl_livingcontrol_others)
 */
val androidx.fragment.app.Fragment.getOthersLayout: android.widget.RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_livingcontrol_others, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_quiz)
 */
val androidx.fragment.app.Fragment.getQuizIcon: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_quiz, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.rl_livingcontrol_others)
 */
private fun AndroidExtensionsBase.getOthersLayout(): android.widget.RelativeLayout? = this.findViewByIdCached(this, R.id.rl_livingcontrol_others, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_quiz)
 */
private fun AndroidExtensionsBase.getQuizIcon(): android.widget.LinearLayout? = this.findViewByIdCached(this, R.id.iv_living_quiz, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.rl_livingcontrol_rootview)
 */
val android.app.Activity.getRootStateLayout: duia.living.sdk.core.view.control.LivingStateLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_livingcontrol_rootview, LivingStateLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ratio)
 */
val android.app.Activity.getRatioIcon: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ratio, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.rl_livingcontrol_rootview)
 */
val androidx.fragment.app.Fragment.getRootStateLayout: duia.living.sdk.core.view.control.LivingStateLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_livingcontrol_rootview, LivingStateLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ratio)
 */
val androidx.fragment.app.Fragment.getRatioIcon: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_ratio, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.rl_livingcontrol_rootview)
 */
private fun AndroidExtensionsBase.getRootStateLayout(): duia.living.sdk.core.view.control.LivingStateLayout? = this.findViewByIdCached(this, R.id.rl_livingcontrol_rootview, LivingStateLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_ratio)
 */
private fun AndroidExtensionsBase.getRatioIcon(): android.widget.LinearLayout? = this.findViewByIdCached(this, R.id.iv_living_ratio, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.tv_living_ppt_num)
 */
val android.app.Activity.getPptNumText: android.widget.TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living_ppt_num, TextView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_upmic)
 */
val android.app.Activity.getUpMicIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_upmic, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.tv_living_ppt_num)
 */
val androidx.fragment.app.Fragment.getPptNumText: android.widget.TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living_ppt_num, TextView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_upmic)
 */
val androidx.fragment.app.Fragment.getUpMicIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_upmic, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.tv_living_ppt_num)
 */
private fun AndroidExtensionsBase.getPptNumText(): android.widget.TextView? = this.findViewByIdCached(this, R.id.tv_living_ppt_num, TextView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_upmic)
 */
private fun AndroidExtensionsBase.getUpMicIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_upmic, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.tv_send_chat)
 */
val android.app.Activity.getSendChatText: android.widget.TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_send_chat, TextView::class.java)

/**
 * initialize property of findViewById(R.id.living_back)
 */
val android.app.Activity.getBackIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_back, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.tv_send_chat)
 */
val androidx.fragment.app.Fragment.getSendChatText: android.widget.TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_send_chat, TextView::class.java)

/**
 * initialize property of findViewById(R.id.living_back)
 */
val androidx.fragment.app.Fragment.getBackIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_back, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.tv_send_chat)
 */
private fun AndroidExtensionsBase.getSendChatText(): android.widget.TextView? = this.findViewByIdCached(this, R.id.tv_send_chat, TextView::class.java)

/**
 * initialize property of findViewById(R.id.living_back)
 */
private fun AndroidExtensionsBase.getBackIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_back, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_contro_bottom_layout)
 */
val android.app.Activity.getBottomControlLayout: android.widget.RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_contro_bottom_layout, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.et_living_l_speak)
 */
val android.app.Activity.getSpeakEditText: android.widget.EditText?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_living_l_speak, EditText::class.java)

/**
 * initialize property of findViewById(R.id.living_contro_bottom_layout)
 */
val androidx.fragment.app.Fragment.getBottomControlLayout: android.widget.RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_contro_bottom_layout, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.et_living_l_speak)
 */
val androidx.fragment.app.Fragment.getSpeakEditText: android.widget.EditText?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_living_l_speak, EditText::class.java)

/**
 * initialize property of findViewById(R.id.living_contro_bottom_layout)
 */
private fun AndroidExtensionsBase.getBottomControlLayout(): android.widget.RelativeLayout? = this.findViewByIdCached(this, R.id.living_contro_bottom_layout, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.et_living_l_speak)
 */
private fun AndroidExtensionsBase.getSpeakEditText(): android.widget.EditText? = this.findViewByIdCached(this, R.id.et_living_l_speak, EditText::class.java)

/**
 * initialize property of findViewById(R.id.living_control_guide_ppt_location)
 */
val android.app.Activity.getGuidePptLocationIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_control_guide_ppt_location, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.fl_living_l_function_layout)
 */
val android.app.Activity.getFunctionLayout: android.widget.FrameLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_living_l_function_layout, FrameLayout::class.java)

/**
 * initialize property of findViewById(R.id.living_control_guide_ppt_location)
 */
val androidx.fragment.app.Fragment.getGuidePptLocationIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_control_guide_ppt_location, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.fl_living_l_function_layout)
 */
val androidx.fragment.app.Fragment.getFunctionLayout: android.widget.FrameLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_living_l_function_layout, FrameLayout::class.java)

/**
 * initialize property of findViewById(R.id.living_control_guide_ppt_location)
 */
private fun AndroidExtensionsBase.getGuidePptLocationIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_control_guide_ppt_location, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.fl_living_l_function_layout)
 */
private fun AndroidExtensionsBase.getFunctionLayout(): android.widget.FrameLayout? = this.findViewByIdCached(this, R.id.fl_living_l_function_layout, FrameLayout::class.java)

/**
 * initialize property of findViewById(R.id.living_control_top_rl)
 */
val android.app.Activity.getTopControlLayout: android.widget.RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_control_top_rl, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_kou1_face)
 */
val android.app.Activity.getKou1FaceIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_control_kou1_face, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_control_top_rl)
 */
val androidx.fragment.app.Fragment.getTopControlLayout: android.widget.RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_control_top_rl, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_kou1_face)
 */
val androidx.fragment.app.Fragment.getKou1FaceIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_control_kou1_face, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_control_top_rl)
 */
private fun AndroidExtensionsBase.getTopControlLayout(): android.widget.RelativeLayout? = this.findViewByIdCached(this, R.id.living_control_top_rl, RelativeLayout::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_kou1_face)
 */
private fun AndroidExtensionsBase.getKou1FaceIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_control_kou1_face, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_danmakuView)
 */
val android.app.Activity.getDanmakuView: master.flame.danmaku.ui.widget.DanmakuView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_danmakuView, DanmakuView::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_kou2_face)
 */
val android.app.Activity.getKou2FaceIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_control_kou2_face, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_danmakuView)
 */
val androidx.fragment.app.Fragment.getDanmakuView: master.flame.danmaku.ui.widget.DanmakuView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_danmakuView, DanmakuView::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_kou2_face)
 */
val androidx.fragment.app.Fragment.getKou2FaceIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_control_kou2_face, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_danmakuView)
 */
private fun AndroidExtensionsBase.getDanmakuView(): master.flame.danmaku.ui.widget.DanmakuView? = this.findViewByIdCached(this, R.id.living_danmakuView, DanmakuView::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_kou2_face)
 */
private fun AndroidExtensionsBase.getKou2FaceIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_control_kou2_face, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_float_window)
 */
val android.app.Activity.getFloatWindowIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_float_window, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_right_upemoji)
 */
val android.app.Activity.getRightUpEmojiIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_control_right_upemoji, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_float_window)
 */
val androidx.fragment.app.Fragment.getFloatWindowIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_float_window, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_right_upemoji)
 */
val androidx.fragment.app.Fragment.getRightUpEmojiIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_control_right_upemoji, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_float_window)
 */
private fun AndroidExtensionsBase.getFloatWindowIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_float_window, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_control_right_upemoji)
 */
private fun AndroidExtensionsBase.getRightUpEmojiIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_control_right_upemoji, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_full_screen)
 */
val android.app.Activity.getFullScreenIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_full_screen, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_consult_or_data)
 */
val android.app.Activity.getConsultOrDataIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_consult_or_data, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_full_screen)
 */
val androidx.fragment.app.Fragment.getFullScreenIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_full_screen, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_consult_or_data)
 */
val androidx.fragment.app.Fragment.getConsultOrDataIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_consult_or_data, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_full_screen)
 */
private fun AndroidExtensionsBase.getFullScreenIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_full_screen, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_consult_or_data)
 */
private fun AndroidExtensionsBase.getConsultOrDataIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_consult_or_data, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_report)
 */
val android.app.Activity.getReportIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_report, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_danmaku)
 */
val android.app.Activity.getDanmakuIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_danmaku, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_report)
 */
val androidx.fragment.app.Fragment.getReportIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_report, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_danmaku)
 */
val androidx.fragment.app.Fragment.getDanmakuIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_danmaku, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_report)
 */
private fun AndroidExtensionsBase.getReportIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_report, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_danmaku)
 */
private fun AndroidExtensionsBase.getDanmakuIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.iv_living_danmaku, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_share)
 */
val android.app.Activity.getShareIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_share, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_gift_funtion)
 */
val android.app.Activity.getGiftFunctionLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_gift_funtion, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.living_share)
 */
val androidx.fragment.app.Fragment.getShareIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_share, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_gift_funtion)
 */
val androidx.fragment.app.Fragment.getGiftFunctionLayout: android.widget.LinearLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_gift_funtion, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.living_share)
 */
private fun AndroidExtensionsBase.getShareIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_share, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_gift_funtion)
 */
private fun AndroidExtensionsBase.getGiftFunctionLayout(): android.widget.LinearLayout? = this.findViewByIdCached(this, R.id.iv_living_gift_funtion, LinearLayout::class.java)

/**
 * initialize property of findViewById(R.id.living_toggle)
 */
val android.app.Activity.getToggleIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_toggle, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_lock)
 */
val android.app.Activity.getLockIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_lock, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_toggle)
 */
val androidx.fragment.app.Fragment.getToggleIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.living_toggle, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.iv_living_lock)
 */
val androidx.fragment.app.Fragment.getLockIcon: android.widget.ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_lock, ImageView::class.java)

/**
 * initialize property of findViewById(R.id.living_toggle)
 */
private fun AndroidExtensionsBase.getToggleIcon(): android.widget.ImageView? = this.findViewByIdCached(this, R.id.living_toggle, ImageView::class.java)
