/*
 * Resolves four views from an Activity or a Fragment through kace's findViewByIdCached rather than
 * a direct findViewById. Each public extension casts its receiver to AndroidExtensionsBase. It
 * then passes that same object as the owner, along with the id and the expected class. The
 * Activity and Fragment forms of each lookup differ only in receiver type. Private overloads cover
 * a receiver that is already an AndroidExtensionsBase.
 */
package integral.views.registerdialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are expected to implement the kace view cache.
fun Activity.findRegisterBeforeDialogImage(): ImageView {
    // The as-cast throws ClassCastException when the receiver does not implement
    // AndroidExtensionsBase, so no lookup is attempted in that case.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.inte_register_before_dialog_iv, ImageView::class.java)
}

/**
 * The Fragment object itself, not its root view, is handed to findViewByIdCached as the owner.
 */
fun Fragment.findRegisterBeforeDialogImage(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.inte_register_before_dialog_iv, ImageView::class.java)
}

/**
 * The receiver is already the owner type, so no cast is needed and it is passed both as receiver
 * and as owner argument.
 */
private fun AndroidExtensionsBase.findRegisterBeforeDialogImage(): ImageView =
    findViewByIdCached(this, R.id.inte_register_before_dialog_iv, ImageView::class.java)

/**
 * Same cast-then-lookup pattern, with TextView as the expected class for the num id.
 */
fun Activity.findRegisterBeforeDialogNum(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.inte_register_before_dialog_num, TextView::class.java)
}

fun Fragment.findRegisterBeforeDialogNum(): TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.inte_register_before_dialog_num, TextView::class.java)
}

private fun AndroidExtensionsBase.findRegisterBeforeDialogNum(): TextView =
    findViewByIdCached(this, R.id.inte_register_before_dialog_num, TextView::class.java)

fun Activity.findRegisterBeforeDialogClose(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_register_before_dialog_close, ImageView::class.java)
}

fun Fragment.findRegisterBeforeDialogClose(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_register_before_dialog_close, ImageView::class.java)
}

private fun AndroidExtensionsBase.findRegisterBeforeDialogClose(): ImageView =
    findViewByIdCached(this, R.id.intg_register_before_dialog_close, ImageView::class.java)

/**
 * The class argument is View, so callers get only the base View API for the go-login target.
 */
fun Activity.findRegisterBeforeDialogGoLogin(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_register_before_dialog_go_login, View::class.java)
}

fun Fragment.findRegisterBeforeDialogGoLogin(): View {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.intg_register_before_dialog_go_login, View::class.java)
}

private fun AndroidExtensionsBase.findRegisterBeforeDialogGoLogin(): View =
    findViewByIdCached(this, R.id.intg_register_before_dialog_go_login, View::class.java)
