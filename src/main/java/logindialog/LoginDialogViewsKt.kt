/*
 * Extensions on View that find the login dialog's close icon, register icon and login text by id
 * under the receiver, through ViewFinder.findView.
 */
package logindialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

fun View.getDialogCloseIcon() = ViewFinder.findView(this, R.id.iv_dialog_close, ImageView::class.java)

fun View.getGoRegisterIcon() = ViewFinder.findView(this, R.id.iv_go_register, ImageView::class.java)

fun View.getGoLoginText() = ViewFinder.findView(this, R.id.tv_go_login, TextView::class.java)
