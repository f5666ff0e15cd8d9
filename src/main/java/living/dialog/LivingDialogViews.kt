/*
 * Gives Activity and Fragment hosts typed access to the living dialog's two tip texts and its
 * popup animation and outside layouts. Every public accessor casts its host to
 * AndroidExtensionsBase and reads a private inline property. That property calls
 * findViewByIdCached with the host, the id and the widget class.
 */
package living.dialog

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

// Activity and Fragment accessors cast the host to AndroidExtensionsBase and use its cached lookup.

val Activity.chooseDialogTip1: TextView
    get() = (this as AndroidExtensionsBase).chooseDialogTip1

/**
 * The cast throws when this Fragment is not an AndroidExtensionsBase, so only use it from hosts that implement
 * it.
 */
val Fragment.chooseDialogTip1: TextView
    get() = (this as AndroidExtensionsBase).chooseDialogTip1

/**
 * Inlined into both public getters, so each read runs findViewByIdCached on the host cast from the
 * Activity or Fragment.
 */
private inline val AndroidExtensionsBase.chooseDialogTip1: TextView
    get() = findViewByIdCached(this, R.id.id_choose_dialog_tip1, TextView::class.java)

/**
 * Like every Activity accessor here, this throws ClassCastException if the activity does not
 * implement AndroidExtensionsBase.
 */
val Activity.chooseDialogTip2: TextView
    get() = (this as AndroidExtensionsBase).chooseDialogTip2

val Fragment.chooseDialogTip2: TextView
    get() = (this as AndroidExtensionsBase).chooseDialogTip2

private inline val AndroidExtensionsBase.chooseDialogTip2: TextView
    get() = findViewByIdCached(this, R.id.id_choose_dialog_tip2, TextView::class.java)

val Activity.popupAnimView: RelativeLayout
    get() = (this as AndroidExtensionsBase).popupAnimView

val Fragment.popupAnimView: RelativeLayout
    get() = (this as AndroidExtensionsBase).popupAnimView

private inline val AndroidExtensionsBase.popupAnimView: RelativeLayout
    get() = findViewByIdCached(this, R.id.id_popup_window_anim_view, RelativeLayout::class.java)

val Activity.popupOutsideView: RelativeLayout
    get() = (this as AndroidExtensionsBase).popupOutsideView

val Fragment.popupOutsideView: RelativeLayout
    get() = (this as AndroidExtensionsBase).popupOutsideView

/**
 * Both popup layouts resolve to RelativeLayout, so their ids must name RelativeLayout views.
 */
private inline val AndroidExtensionsBase.popupOutsideView: RelativeLayout
    get() = findViewByIdCached(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)
