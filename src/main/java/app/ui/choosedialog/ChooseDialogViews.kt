/*
 * Gives typed access to the choose dialog's cancel Button, ok Button and divider line View, all
 * looked up by ids from LivingIds. Each Activity or Fragment getter casts the owner to
 * AndroidExtensionsBase. It then passes that owner to findViewByIdCached both as the receiver and
 * as the first argument, together with the id and the view class that fixes the property's type.
 */
package app.ui.choosedialog

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R.id as LivingIds

/**
 * View accessors for the choose dialog, resolved through the owner's view cache.
 */
val Activity.chooseDialogCancel: Button
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.id_choose_dialog_cancel, Button::class.java) }

/**
 * The cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase.
 */
val Fragment.chooseDialogCancel: Button
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.id_choose_dialog_cancel, Button::class.java) }

private val AndroidExtensionsBase.chooseDialogCancel: Button
    get() = findViewByIdCached(this, LivingIds.id_choose_dialog_cancel, Button::class.java)

/**
 * Typed as plain View, so callers can reach only View members on the line.
 */
val Activity.chooseDialogLine: View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.id_choose_dialog_line, View::class.java) }

val Fragment.chooseDialogLine: View
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.id_choose_dialog_line, View::class.java) }

private val AndroidExtensionsBase.chooseDialogLine: View
    get() = findViewByIdCached(this, LivingIds.id_choose_dialog_line, View::class.java)

val Activity.chooseDialogOk: Button
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.id_choose_dialog_ok, Button::class.java) }

val Fragment.chooseDialogOk: Button
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LivingIds.id_choose_dialog_ok, Button::class.java) }

private val AndroidExtensionsBase.chooseDialogOk: Button
    get() = findViewByIdCached(this, LivingIds.id_choose_dialog_ok, Button::class.java)
