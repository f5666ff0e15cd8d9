/*
 * Exposes four views of a dialog layout as nullable extension properties on Activity, Fragment and
 * AndroidExtensionsBase: two tip texts, an outside area and a root layout. Each getter passes its
 * receiver, a fixed R id and a view class to findViewByIdCached. The Activity and Fragment
 * versions first cast the receiver to AndroidExtensionsBase, so a receiver that does not implement
 * it fails with ClassCastException before any lookup starts.
 */
package app.ui.dialog3

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R

/**
 * The two tip getters target separate ids, id_choose_dialog_tip and id_choose_dialog_tip2. The
 * result type is nullable, so every caller must handle null.
 */
val Activity.chooseDialogTipText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_choose_dialog_tip, TextView::class.java)

val Activity.chooseDialogTip2Text: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_choose_dialog_tip2, TextView::class.java)

val Activity.popupOutsideView: RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)

val Activity.netDialogRootLayout: RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_net_dialog_root, RelativeLayout::class.java)

/**
 * The fragment itself is passed as owner, so the lookup is tied to the fragment rather than to its
 * host activity.
 */
val Fragment.chooseDialogTipText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_choose_dialog_tip, TextView::class.java)

val Fragment.chooseDialogTip2Text: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_choose_dialog_tip2, TextView::class.java)

val Fragment.popupOutsideView: RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)

val Fragment.netDialogRootLayout: RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_net_dialog_root, RelativeLayout::class.java)

// Lookups for a receiver that already is the view cache owner.
private val AndroidExtensionsBase.chooseDialogTipText: TextView?
    get() = findViewByIdCached(this, R.id.id_choose_dialog_tip, TextView::class.java)

/**
 * These getters are private, so they can only be used within this file. Their receiver already has
 * the required type, so no cast is needed.
 */
private val AndroidExtensionsBase.chooseDialogTip2Text: TextView?
    get() = findViewByIdCached(this, R.id.id_choose_dialog_tip2, TextView::class.java)

private val AndroidExtensionsBase.popupOutsideView: RelativeLayout?
    get() = findViewByIdCached(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)

private val AndroidExtensionsBase.netDialogRootLayout: RelativeLayout?
    get() = findViewByIdCached(this, R.id.rl_net_dialog_root, RelativeLayout::class.java)
