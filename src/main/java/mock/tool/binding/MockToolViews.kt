/*
 * Extension functions on View that each resolve one id through ViewFinder.findView, typed by the
 * class passed in, starting from the receiver view.
 */
package mock.tool.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.evdanix_mock.R
import com.kanyun.kace.ViewFinder

/**
 * These lookups use com.evdanix_mock.R, so the ids resolve against that module's resources.
 */
fun View.findLoadingLayout(): ProgressFrameLayout = ViewFinder.findView(this, R.id.loading_layout, ProgressFrameLayout::class.java)

/**
 * lv_mock_exam is resolved as a RecyclerView, not a ListView, despite the lv prefix.
 */
fun View.findLvMockExam(): RecyclerView = ViewFinder.findView(this, R.id.lv_mock_exam, RecyclerView::class.java)

fun View.findRlEmpty(): RelativeLayout = ViewFinder.findView(this, R.id.rl_empty, RelativeLayout::class.java)

fun View.findTitleView(): TitleView = ViewFinder.findView(this, R.id.title_view, TitleView::class.java)

fun View.findTvEmpty(): TextView = ViewFinder.findView(this, R.id.tv_empty, TextView::class.java)

fun View.findTvMore(): TextView = ViewFinder.findView(this, R.id.tv_more, TextView::class.java)

/**
 * view_line comes back as plain View, with no subclass type.
 */
fun View.findViewLine(): View = ViewFinder.findView(this, R.id.view_line, View::class.java)
