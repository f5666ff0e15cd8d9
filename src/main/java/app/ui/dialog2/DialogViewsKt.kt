package app.ui.dialog2

import android.view.View
import android.widget.ImageView
import com.kanyun.kace.findViewByIdCached
import duia.lorlevia.solsatia.R

/**
 * The lookup goes through findViewByIdCached on the receiver view, so the result is null or an ImageView only
 * as far as that call returns one; callers must handle null.
 */
fun View.getDialogCloseIcon(): ImageView? = findViewByIdCached(this, R.id.iv_dialog_close, ImageView::class.java)

fun View.getOkIcon(): ImageView? = findViewByIdCached(this, R.id.iv_ok, ImageView::class.java)
