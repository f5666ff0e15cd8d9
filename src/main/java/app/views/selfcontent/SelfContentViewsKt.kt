/*
 * Adds typed View lookups for the self-content editing screen: an EditText, its root layout and
 * scroll view, a title, counter and save texts, and plain divider and placeholder views. Each
 * function hands kace's ViewFinder the receiver, a recruit R id and a class, and returns that
 * type.
 */
package app.views.selfcontent

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.ViewFinder

fun View.findSelfContentEditText(): EditText {
    return ViewFinder.findView(this, R.id.et_self_content, EditText::class.java)
}

fun View.findSelfContentRoot(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rlt_self_root, RelativeLayout::class.java)
}

fun View.findSelfScrollView(): ScrollView {
    return ViewFinder.findView(this, R.id.scr_self, ScrollView::class.java)
}

fun View.findTitleView(): TitleView {
    return ViewFinder.findView(this, R.id.title_view, TitleView::class.java)
}

fun View.findContentNumText(): TextView {
    return ViewFinder.findView(this, R.id.tv_content_num, TextView::class.java)
}

fun View.findSaveText(): TextView {
    return ViewFinder.findView(this, R.id.tv_save, TextView::class.java)
}

/**
 * The dividers and the placeholder are looked up as plain View, so only View members can be used
 * on the result without a cast.
 */
fun View.findLineSixView(): View {
    return ViewFinder.findView(this, R.id.v_line_six, View::class.java)
}

fun View.findTitleLineView(): View {
    return ViewFinder.findView(this, R.id.v_line_title, View::class.java)
}

fun View.findReplaceSelfContentView(): View {
    return ViewFinder.findView(this, R.id.v_replace_self_content, View::class.java)
}
