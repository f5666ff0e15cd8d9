/*
 * Typed lookups for the views of a verification-code dialog layout: the close button, error hint,
 * timer text, two labels and the code input. Each resolves an IntegralIds id under the given view
 * through ViewFinder.findView and returns the AppCompat or custom class requested.
 */
package integral.vercode.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evdanix.integral.R.id as IntegralIds
import com.evdanix.integral.view.IntegralVerCodeView
import com.kanyun.kace.ViewFinder

fun View.getVerCodeCloseImage(): AppCompatImageView {
    return ViewFinder.findView(this, IntegralIds.inte_vercode_dialog_close, AppCompatImageView::class.java)
}

fun View.getErrorHintText(): AppCompatTextView {
    return ViewFinder.findView(this, IntegralIds.inte_vercode_dialog_error_hint, AppCompatTextView::class.java)
}

/**
 * home.live.ui also declares View.getTimeText with a different id, and which one runs depends on
 * the import.
 */
fun View.getTimeText(): AppCompatTextView {
    return ViewFinder.findView(this, IntegralIds.inte_vercode_dialog_time_tv, AppCompatTextView::class.java)
}

fun View.getTv1Text(): AppCompatTextView {
    return ViewFinder.findView(this, IntegralIds.inte_vercode_dialog_tv1, AppCompatTextView::class.java)
}

fun View.getTv2Text(): AppCompatTextView {
    return ViewFinder.findView(this, IntegralIds.inte_vercode_dialog_tv2, AppCompatTextView::class.java)
}

fun View.getVerCodeEditText(): IntegralVerCodeView {
    return ViewFinder.findView(this, IntegralIds.inte_vercode_inte_et, IntegralVerCodeView::class.java)
}
