package views.logindialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

// Views looked up by id and cached by the kace runtime owner.
val Activity.ivDialogClose
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_dialog_close, ImageView::class.java)
/**
 * A fragment that is not an AndroidExtensionsBase fails here with ClassCastException, before any lookup runs.
 */
val Fragment.ivDialogClose
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_dialog_close, ImageView::class.java)
/**
 * Private and cast-free, for use inside this file on an AndroidExtensionsBase receiver.
 */
private val AndroidExtensionsBase.ivDialogClose
    get() = findViewByIdCached(this, R.id.iv_dialog_close, ImageView::class.java)
/**
 * The view under iv_go_register is requested as an ImageView, so its layout type must match.
 */
val Activity.ivGoRegister
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_go_register, ImageView::class.java)
val Fragment.ivGoRegister
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_go_register, ImageView::class.java)
private val AndroidExtensionsBase.ivGoRegister
    get() = findViewByIdCached(this, R.id.iv_go_register, ImageView::class.java)
/**
 * The view under tv_go_login is requested as a TextView.
 */
val Activity.tvGoLogin
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_go_login, TextView::class.java)
val Fragment.tvGoLogin
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_go_login, TextView::class.java)
private val AndroidExtensionsBase.tvGoLogin
    get() = findViewByIdCached(this, R.id.tv_go_login, TextView::class.java)
