/*
 * Typed lookups for the question dialog's views. Their ids come from the duia.living.sdk module's
 * R rather than the app's own, so the receiver must hold views with those ids. Each call searches
 * the receiver's subtree again.
 */
package app.ui.questiondialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import duia.living.sdk.R

fun View.findQuestionButton(): Button {
    return findViewById(R.id.question_dialog_btn)
}

fun View.findQuestionCloseImage(): ImageView {
    return findViewById(R.id.question_dialog_close)
}

fun View.findQuestionConstraintLayout(): ConstraintLayout {
    return findViewById(R.id.question_dialog_constraintlayout)
}

/**
 * This is typed as a plain View, so any widget class at question_dialog_empty satisfies it.
 */
fun View.findQuestionEmptyView(): View {
    return findViewById(R.id.question_dialog_empty)
}

fun View.findQuestionLineView(): View {
    return findViewById(R.id.question_dialog_line)
}

fun View.findQuestionRecyclerView(): RecyclerView {
    return findViewById(R.id.question_dialog_rv)
}

fun View.findQuestionTitleText(): TextView {
    return findViewById(R.id.question_dialog_title)
}
