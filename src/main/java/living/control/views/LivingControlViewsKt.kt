/*
 * Extension functions on View that find the elements of the player control layer by living SDK
 * resource ids. Each one passes the receiver, one id and the expected class to
 * ViewFinder.findView. The search starts from the receiver, so it must be a view whose hierarchy
 * holds the id, such as the inflated control layout. No function keeps state or depends on
 * another, so they can be called in any order. The class argument sets the returned type, which
 * need not match the id's prefix.
 */
package living.control.views

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R
import duia.living.sdk.core.view.control.LivingStateLayout
import master.flame.danmaku.ui.widget.DanmakuView

fun View.findLivingLayoutMore() = ViewFinder.findView(this, R.id.ll_living_layout_more, LinearLayout::class.java)

fun View.findLivingLayoutMoreChild() = ViewFinder.findView(this, R.id.ll_living_layout_more_child, LinearLayout::class.java)

fun View.findLivingShareLayout() = ViewFinder.findView(this, R.id.ll_living_share, LinearLayout::class.java)

/**
 * This is returned as a plain View, so callers get only View methods unless they cast.
 */
fun View.findFast() = ViewFinder.findView(this, R.id.rl_fast, View::class.java)

fun View.findLivingControlOthers() = ViewFinder.findView(this, R.id.rl_livingcontrol_others, RelativeLayout::class.java)

/**
 * The root is typed as the SDK's LivingStateLayout rather than a platform layout, so the id must
 * be declared with that class.
 */
fun View.findLivingControlRootview() = ViewFinder.findView(this, R.id.rl_livingcontrol_rootview, LivingStateLayout::class.java)

fun View.findLivingPptNum() = ViewFinder.findView(this, R.id.tv_living_ppt_num, TextView::class.java)

fun View.findSendChat() = ViewFinder.findView(this, R.id.tv_send_chat, TextView::class.java)

/**
 * The et_ id is read as an EditText, so callers can get and set its text directly.
 */
fun View.findLivingSpeak() = ViewFinder.findView(this, R.id.et_living_l_speak, EditText::class.java)

fun View.findLivingFunctionLayout() = ViewFinder.findView(this, R.id.fl_living_l_function_layout, FrameLayout::class.java)

fun View.findControlKou1Face() = ViewFinder.findView(this, R.id.iv_control_kou1_face, ImageView::class.java)

fun View.findControlKou2Face() = ViewFinder.findView(this, R.id.iv_control_kou2_face, ImageView::class.java)

fun View.findControlRightUpEmoji() = ViewFinder.findView(this, R.id.iv_control_right_upemoji, ImageView::class.java)

fun View.findLivingConsultOrData() = ViewFinder.findView(this, R.id.iv_living_consult_or_data, ImageView::class.java)

fun View.findLivingDanmaku() = ViewFinder.findView(this, R.id.iv_living_danmaku, ImageView::class.java)

/**
 * Despite the iv_ prefix, this id is looked up as a LinearLayout, so the layout must declare it as
 * one. The same holds for the quiz and ratio lookups below.
 */
fun View.findLivingGiftFunction() = ViewFinder.findView(this, R.id.iv_living_gift_funtion, LinearLayout::class.java)

fun View.findLivingLock() = ViewFinder.findView(this, R.id.iv_living_lock, ImageView::class.java)

fun View.findLivingMore() = ViewFinder.findView(this, R.id.iv_living_more, ImageView::class.java)

fun View.findLivingPptLeftClick() = ViewFinder.findView(this, R.id.iv_living_ppt_left_click_l, ImageView::class.java)

fun View.findLivingPptLocation() = ViewFinder.findView(this, R.id.iv_living_ppt_location, ImageView::class.java)

fun View.findLivingPptRightClick() = ViewFinder.findView(this, R.id.iv_living_ppt_right_click_l, ImageView::class.java)

fun View.findLivingQuiz() = ViewFinder.findView(this, R.id.iv_living_quiz, LinearLayout::class.java)

fun View.findLivingRatio() = ViewFinder.findView(this, R.id.iv_living_ratio, LinearLayout::class.java)

fun View.findLivingUpmic() = ViewFinder.findView(this, R.id.iv_living_upmic, ImageView::class.java)

fun View.findLivingBack() = ViewFinder.findView(this, R.id.living_back, ImageView::class.java)

fun View.findLivingControlBottomLayout() = ViewFinder.findView(this, R.id.living_contro_bottom_layout, RelativeLayout::class.java)

fun View.findLivingControlGuidePptLocation() = ViewFinder.findView(this, R.id.living_control_guide_ppt_location, ImageView::class.java)

fun View.findLivingControlTopLayout() = ViewFinder.findView(this, R.id.living_control_top_rl, RelativeLayout::class.java)

/**
 * This is typed as DanmakuView from the master.flame.danmaku library, so the overlay's own API is
 * reachable without a cast.
 */
fun View.findLivingDanmakuView() = ViewFinder.findView(this, R.id.living_danmakuView, DanmakuView::class.java)

fun View.findLivingFloatWindow() = ViewFinder.findView(this, R.id.living_float_window, ImageView::class.java)

fun View.findLivingFullScreen() = ViewFinder.findView(this, R.id.living_full_screen, ImageView::class.java)

fun View.findLivingReport() = ViewFinder.findView(this, R.id.living_report, ImageView::class.java)

fun View.findLivingShare() = ViewFinder.findView(this, R.id.living_share, ImageView::class.java)

/**
 * Like the others, this repeats the id-and-class pattern, so a new control element is added with
 * one more line of the same shape.
 */
fun View.findLivingToggle() = ViewFinder.findView(this, R.id.living_toggle, ImageView::class.java)
