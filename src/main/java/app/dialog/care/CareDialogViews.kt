package app.dialog.care

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.findViewByIdCached

// 关怀弹窗视图扩展集合，经 findViewByIdCached 缓存查找视图

inline fun View.getDialogContainer(): FrameLayout =
    findViewByIdCached(this, R.id.fl_dialog, FrameLayout::class.java)

/**
 * tv_care_btn is typed as a LottieAnimationView despite its tv_ prefix. Callers rely on this
 * class, so it must match the layout element.
 */
inline fun View.getCareButton(): LottieAnimationView =
    findViewByIdCached(this, R.id.tv_care_btn, LottieAnimationView::class.java)

/**
 * Every lookup here starts from the receiver View passed to findViewByIdCached.
 */
inline fun View.getSkipText(): TextView =
    findViewByIdCached(this, R.id.tv_skip, TextView::class.java)
