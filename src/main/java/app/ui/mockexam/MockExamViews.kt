/*
 * Typed lookups for the mock exam screen's views, all resolved from the evdanix_mock module's R.
 * Callers reach the header, the describe panel, the loading wrapper and the two lists through
 * these helpers instead of calling findViewById with raw ids. Each call searches the receiver's
 * hierarchy afresh and keeps nothing. The return type decides the widget class, so a layout that
 * puts a different class at one of these ids fails with a cast error.
 */
package app.ui.mockexam

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix_mock.R

fun View.findHistoryButton(): TextView {
    return findViewById(R.id.btn_mock_history)
}

fun View.findDescribeLayout(): ConstraintLayout {
    return findViewById(R.id.cl_describe)
}

fun View.findBottomImage(): ImageView {
    return findViewById(R.id.image_bottom)
}

fun View.findShareNowImage(): ImageView {
    return findViewById(R.id.image_sharenow)
}

fun View.findTopImage(): ImageView {
    return findViewById(R.id.image_top)
}

fun View.findBackImage(): ImageView {
    return findViewById(R.id.iv_back)
}

fun View.findDescribeCloseImage(): ImageView {
    return findViewById(R.id.iv_describe_close)
}

fun View.findLoadingLayout(): ProgressFrameLayout {
    return findViewById(R.id.loading_layout)
}

fun View.findContentLayout(): ConstraintLayout {
    return findViewById(R.id.rl_content_layout)
}

fun View.findSollezoRecyclerView(): RecyclerView {
    return findViewById(R.id.rv_sollezo)
}

fun View.findOpenMockExamRecyclerView(): RecyclerView {
    return findViewById(R.id.rv_open_mock_exam)
}

/**
 * title_view here comes from the mock module's R and is typed as ConstraintLayout, while the
 * certificate helpers type their own title_view as TitleView.
 */
fun View.findTitleLayout(): ConstraintLayout {
    return findViewById(R.id.title_view)
}

fun View.findDescribeContentText(): TextView {
    return findViewById(R.id.tv_describe_content)
}

fun View.findDescribeTitleText(): TextView {
    return findViewById(R.id.tv_describe_title)
}

fun View.findSollezoLabelText(): TextView {
    return findViewById(R.id.tv_label_sollezo)
}

fun View.findTitleText(): TextView {
    return findViewById(R.id.tv_title)
}
