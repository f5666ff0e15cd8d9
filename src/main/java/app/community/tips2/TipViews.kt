package app.community.tips2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

/**
 * Each lookup goes through ViewFinder.findView with the receiver view, so it only resolves ids under that view.
 */
val View.tipFireImage: ImageView
    get() = ViewFinder.findView(this, R.id.iv_ts_huo, ImageView::class.java)

val View.tipSolutionText: TextView
    get() = ViewFinder.findView(this, R.id.tv_ts_solution, TextView::class.java)

val View.tipTitleText: TextView
    get() = ViewFinder.findView(this, R.id.tv_ts_title, TextView::class.java)

val View.tipTopicsText: TextView
    get() = ViewFinder.findView(this, R.id.tv_ts_topics, TextView::class.java)
