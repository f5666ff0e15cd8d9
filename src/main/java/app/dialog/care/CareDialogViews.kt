package app.dialog.care

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

// 关怀弹窗视图扩展集合，经 ViewFinder.findView 缓存查找视图

inline fun View.getDialogContainer(): FrameLayout =
    ViewFinder.findView(this, R.id.fl_dialog, FrameLayout::class.java)

/**
 * tv_care_btn is typed as a LottieAnimationView despite its tv_ prefix. Callers rely on this
 * class, so it must match the layout element.
 */
inline fun View.getCareButton(): LottieAnimationView =
    ViewFinder.findView(this, R.id.tv_care_btn, LottieAnimationView::class.java)

/**
 * Every lookup here starts from the receiver View passed to ViewFinder.findView.
 */
inline fun View.getSkipText(): TextView =
    ViewFinder.findView(this, R.id.tv_skip, TextView::class.java)
