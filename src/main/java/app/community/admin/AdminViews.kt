package app.community.admin

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

val View.fl_replace: FrameLayout?
    get() = ViewFinder.findView(this, R.id.fl_replace, FrameLayout::class.java)

/**
 * TitleView is a tool_core widget, but its id is still read from com.evdanix.community.R like the
 * others here.
 */
val View.title_class_admin: TitleView?
    get() = ViewFinder.findView(this, R.id.title_class_admin, TitleView::class.java)

val View.tv_admin_action: TextView?
    get() = ViewFinder.findView(this, R.id.tv_admin_action, TextView::class.java)
