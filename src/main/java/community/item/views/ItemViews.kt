/*
 * Gives View extension properties for three item views. Each one is found by ViewFinder.findView
 * from the receiver, using community R.id values.
 */
package community.item.views

import android.view.View
import android.widget.TextView
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

val View.simpleDraweeView: SimpleDraweeView
        get() = ViewFinder.findView(this, R.id.simpleDraweeView, SimpleDraweeView::class.java)
val View.tvMaxnum: TextView
        get() = ViewFinder.findView(this, R.id.tv_maxnum, TextView::class.java)
/**
 * The type is plain View, so any widget with the id view9 satisfies it.
 */
val View.view9: View
        get() = ViewFinder.findView(this, R.id.view9, View::class.java)
