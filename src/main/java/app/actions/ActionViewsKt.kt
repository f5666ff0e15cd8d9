/*
 * Extension getters on a View that each search under that receiver for one fixed layout id. Each
 * hands ViewFinder.findView the class the caller expects, so the result comes back typed without a
 * manual cast.
 */
package app.actions

import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.getTopImage(): ImageView {
    return ViewFinder.findView(this, R.id.iv_video_top, ImageView::class.java)
}

fun View.getClassActionList(): RecyclerView {
    return ViewFinder.findView(this, R.id.rlv_class_actions, RecyclerView::class.java)
}

fun View.getActionScroll(): NestedScrollView {
    return ViewFinder.findView(this, R.id.scr_actions, NestedScrollView::class.java)
}

fun View.getStateLayout(): ProgressFrameLayout {
    return ViewFinder.findView(this, R.id.state_layout, ProgressFrameLayout::class.java)
}

fun View.getTitleAction(): TitleView {
    return ViewFinder.findView(this, R.id.title_action, TitleView::class.java)
}

/**
 * Only the base View class is requested here, so callers get a plain View with no narrower type.
 */
fun View.getTitleLine(): View {
    return ViewFinder.findView(this, R.id.v_title_line, View::class.java)
}
