package app.ui.dialog2

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * The lookup goes through ViewFinder.findView on the receiver view, so the result is null or an ImageView only
 * as far as that call returns one; callers must handle null.
 */
fun View.getDialogCloseIcon(): ImageView? = ViewFinder.findView(this, R.id.iv_dialog_close, ImageView::class.java)

fun View.getOkIcon(): ImageView? = ViewFinder.findView(this, R.id.iv_ok, ImageView::class.java)
