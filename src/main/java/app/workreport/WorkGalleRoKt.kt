/*
 * View extension getters for the parts of one layout: four difficulty icons numbered 0 to 3, their
 * ConstraintLayout, two AppCompatTextView labels and three plain Views. Each one searches under
 * the receiver View through ViewFinder.findView with a fixed id and the class it expects.
 */
package app.workreport

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * The four icon getters differ only in the id suffix, iv0 through iv3, so a caller choosing an
 * icon by index must map 0..3 onto these functions itself.
 */
fun View.getDifficultyIcon0(): AppCompatImageView {
    return ViewFinder.findView(this, R.id.work_report_cur_difficult_iv0, AppCompatImageView::class.java)
}

fun View.getDifficultyIcon1(): AppCompatImageView {
    return ViewFinder.findView(this, R.id.work_report_cur_difficult_iv1, AppCompatImageView::class.java)
}

fun View.getDifficultyIcon2(): AppCompatImageView {
    return ViewFinder.findView(this, R.id.work_report_cur_difficult_iv2, AppCompatImageView::class.java)
}

fun View.getDifficultyIcon3(): AppCompatImageView {
    return ViewFinder.findView(this, R.id.work_report_cur_difficult_iv3, AppCompatImageView::class.java)
}

fun View.getDifficultyLayout(): ConstraintLayout {
    return ViewFinder.findView(this, R.id.work_report_difficult_cl, ConstraintLayout::class.java)
}

fun View.getDifficultyText(): AppCompatTextView {
    return ViewFinder.findView(this, R.id.work_report_item_difficulty_tv, AppCompatTextView::class.java)
}

/**
 * The item view getters request only the base View class, so the caller gets no narrower type.
 */
fun View.getItemView1(): View {
    return ViewFinder.findView(this, R.id.work_report_item_view1, View::class.java)
}

fun View.getItemView2(): View {
    return ViewFinder.findView(this, R.id.work_report_item_view2, View::class.java)
}

fun View.getItemView3(): View {
    return ViewFinder.findView(this, R.id.work_report_item_view3, View::class.java)
}

/**
 * Uses the work_report_target_diff_tv id, which is separate from the
 * work_report_item_difficulty_tv id that getDifficultyText reads.
 */
fun View.getTargetDifficultyText(): AppCompatTextView {
    return ViewFinder.findView(this, R.id.work_report_target_diff_tv, AppCompatTextView::class.java)
}
