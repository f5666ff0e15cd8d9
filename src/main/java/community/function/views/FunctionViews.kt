/*
 * Exposes the views of a function item as View extension properties. Each getter calls
 * ViewFinder.findView under the receiver with a community R.id and a class.
 */
package community.function.views

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.flDiv: FrameLayout
        get() = ViewFinder.findView(this, R.id.fl_div, FrameLayout::class.java)
/**
 * The layout must declare sv_functionitem as a SimpleDraweeView, because that is the class
 * requested.
 */
val View.svFunctionitem: SimpleDraweeView
        get() = ViewFinder.findView(this, R.id.sv_functionitem, SimpleDraweeView::class.java)
val View.tvFunction: TextView
        get() = ViewFinder.findView(this, R.id.tv_function, TextView::class.java)
