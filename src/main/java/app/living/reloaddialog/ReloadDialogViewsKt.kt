/*
 * Typed lookups for the reload dialog's back text, image, divider line and reload text. Each one
 * passes its receiver View, an id from duia.living.sdk.R and the expected class to
 * ViewFinder.findView.
 */
package app.living.reloaddialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

internal fun View.findDialogBackText() = ViewFinder.findView(this, R.id.reload_dialog_back, TextView::class.java)
internal fun View.findDialogImage() = ViewFinder.findView(this, R.id.reload_dialog_iv, ImageView::class.java)
internal fun View.findDialogLineView() = ViewFinder.findView(this, R.id.reload_dialog_line, View::class.java)
internal fun View.findDialogReloadText() = ViewFinder.findView(this, R.id.reload_dialog_reload, TextView::class.java)
