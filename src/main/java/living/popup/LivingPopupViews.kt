package living.popup

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.CacheOwner
import duia.living.sdk.R

// Activity and Fragment accessors cast the host to CacheOwner and use its cached lookup.

val Activity.chooseDialogTip1: TextView
    get() = (this as CacheOwner).chooseDialogTip1

/**
 * The cast fails at runtime on any Fragment that does not implement CacheOwner.
 */
val Fragment.chooseDialogTip1: TextView
    get() = (this as CacheOwner).chooseDialogTip1

/**
 * Same ids as living.dialog; keep the two packages' view types in step when a layout changes.
 */
private inline val CacheOwner.chooseDialogTip1: TextView
    get() = findViewByIdCached(this, R.id.id_choose_dialog_tip1, TextView::class.java)

val Activity.chooseDialogTip2: TextView
    get() = (this as CacheOwner).chooseDialogTip2

val Fragment.chooseDialogTip2: TextView
    get() = (this as CacheOwner).chooseDialogTip2

private inline val CacheOwner.chooseDialogTip2: TextView
    get() = findViewByIdCached(this, R.id.id_choose_dialog_tip2, TextView::class.java)

val Activity.popupAnimView: RelativeLayout
    get() = (this as CacheOwner).popupAnimView

val Fragment.popupAnimView: RelativeLayout
    get() = (this as CacheOwner).popupAnimView

private inline val CacheOwner.popupAnimView: RelativeLayout
    get() = findViewByIdCached(this, R.id.id_popup_window_anim_view, RelativeLayout::class.java)

val Activity.popupOutsideView: RelativeLayout
    get() = (this as CacheOwner).popupOutsideView

val Fragment.popupOutsideView: RelativeLayout
    get() = (this as CacheOwner).popupOutsideView

/**
 * The outside view and the anim view have distinct ids and must each be a RelativeLayout.
 */
private inline val CacheOwner.popupOutsideView: RelativeLayout
    get() = findViewByIdCached(this, R.id.id_popup_window_outside_view, RelativeLayout::class.java)
