package app.living.reloaddialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.g_2
import duia.living.sdk.R

/**
 * Back and reload are TextViews; the line is fetched as a plain View, so any View subclass
 * matches.
 */
internal fun View.findDialogBackText() = g_2.a(this, R.id.reload_dialog_back, TextView::class.java)
internal fun View.findDialogImage() = g_2.a(this, R.id.reload_dialog_iv, ImageView::class.java)
internal fun View.findDialogLineView() = g_2.a(this, R.id.reload_dialog_line, View::class.java)
internal fun View.findDialogReloadText() = g_2.a(this, R.id.reload_dialog_reload, TextView::class.java)
