package app.ui.listviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

/**
 * The view is resolved under this view through ViewFinder.findView with the expected class, so each call looks
 * up rcv_left again.
 */
fun View.findLeftRecyclerView(): RecyclerView =
    ViewFinder.findView(this, R.id.rcv_left, RecyclerView::class.java)

fun View.findRightRecyclerView(): RecyclerView =
    ViewFinder.findView(this, R.id.rcv_right, RecyclerView::class.java)

fun View.findTitleView(): TitleView =
    ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
