/*
 * Typed accessors for views whose ids come from the com.evdanix.integral R class. Each id gets
 * three extensions, on Activity, on Fragment and a file-private one on AndroidExtensionsBase, and
 * each makes a single findViewByIdCached call that passes the receiver as owner, the id from
 * IdRes2 and the expected widget class. The Activity and Fragment forms first cast their receiver
 * to AndroidExtensionsBase, so the host object must implement that interface. Nothing in the file
 * holds state; whatever lookup or caching takes place sits behind findViewByIdCached in the owner.
 */
package wallet

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.integral.R.id as IdRes2
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase throws ClassCastException when the Activity does not implement it; the id comes
 * from com.evdanix.integral's R.id, imported here as IdRes2.
 */
fun Activity.`findNotGetText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    // The owner is both the receiver and the first argument, so findViewByIdCached works against
    // the same object the caller invoked the accessor on.
    return owner.findViewByIdCached(owner, IdRes2.tv_not_get, android.widget.TextView::class.java)
}
/**
 * A Fragment must implement AndroidExtensionsBase itself, and the lookup goes through that fragment as owner.
 */
fun Fragment.`findNotGetText`(): android.widget.TextView {
    // The cast fails before findViewByIdCached is reached, so no lookup is attempted on a Fragment
    // without the interface.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_not_get, android.widget.TextView::class.java)
}
/**
 * This private form is reachable only within this file and relies on the receiver already being
 * AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.`findNotGetText`(): android.widget.TextView {
    val owner = this
    // Here owner is just this under another name, which keeps the call identical to the public
    // forms.
    return owner.findViewByIdCached(owner, IdRes2.tv_not_get, android.widget.TextView::class.java)
}
/**
 * tv_share_h and tv_share_text are separate ids, so findShareHText and findShareText return two
 * different TextView instances.
 */
fun Activity.`findShareHText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_share_h, android.widget.TextView::class.java)
}
fun Fragment.`findShareHText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_share_h, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findShareHText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.tv_share_h, android.widget.TextView::class.java)
}
fun Activity.`findShareText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_share_text, android.widget.TextView::class.java)
}
fun Fragment.`findShareText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_share_text, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findShareText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.tv_share_text, android.widget.TextView::class.java)
}
/**
 * The TextView class argument must match the widget type declared for tv_wallet_text in the
 * layout, because the declared return type promises a TextView to every caller.
 */
fun Activity.`findWalletText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_wallet_text, android.widget.TextView::class.java)
}
fun Fragment.`findWalletText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_wallet_text, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findWalletText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.tv_wallet_text, android.widget.TextView::class.java)
}
/**
 * The close and open images use two distinct ids, iv_close and iv_open. Each accessor only fetches
 * its own view and changes neither its visibility nor its state.
 */
fun Activity.`findCloseImage`(): android.widget.ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.iv_close, android.widget.ImageView::class.java)
}
fun Fragment.`findCloseImage`(): android.widget.ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.iv_close, android.widget.ImageView::class.java)
}
private fun AndroidExtensionsBase.`findCloseImage`(): android.widget.ImageView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.iv_close, android.widget.ImageView::class.java)
}
fun Activity.`findOpenImage`(): android.widget.ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.iv_open, android.widget.ImageView::class.java)
}
fun Fragment.`findOpenImage`(): android.widget.ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.iv_open, android.widget.ImageView::class.java)
}
private fun AndroidExtensionsBase.`findOpenImage`(): android.widget.ImageView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.iv_open, android.widget.ImageView::class.java)
}
/**
 * ll_look_other is returned as a LinearLayout, while tv_look_other further down is a TextView
 * under a separate id, so a caller that needs both must call both accessors.
 */
fun Activity.`findLookOtherLayout`(): android.widget.LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.ll_look_other, android.widget.LinearLayout::class.java)
}
fun Fragment.`findLookOtherLayout`(): android.widget.LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.ll_look_other, android.widget.LinearLayout::class.java)
}
private fun AndroidExtensionsBase.`findLookOtherLayout`(): android.widget.LinearLayout {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.ll_look_other, android.widget.LinearLayout::class.java)
}
/**
 * findMoneyLayout and findMoneyLayout2 differ only in the id, ll_money_layout versus
 * ll_money_layout2. Mixing them up returns the other container instead of failing.
 */
fun Activity.`findMoneyLayout`(): android.widget.LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.ll_money_layout, android.widget.LinearLayout::class.java)
}
fun Fragment.`findMoneyLayout`(): android.widget.LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.ll_money_layout, android.widget.LinearLayout::class.java)
}
private fun AndroidExtensionsBase.`findMoneyLayout`(): android.widget.LinearLayout {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.ll_money_layout, android.widget.LinearLayout::class.java)
}
fun Activity.`findMoneyLayout2`(): android.widget.LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.ll_money_layout2, android.widget.LinearLayout::class.java)
}
fun Fragment.`findMoneyLayout2`(): android.widget.LinearLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.ll_money_layout2, android.widget.LinearLayout::class.java)
}
private fun AndroidExtensionsBase.`findMoneyLayout2`(): android.widget.LinearLayout {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.ll_money_layout2, android.widget.LinearLayout::class.java)
}
/**
 * rl_root_view is typed as RelativeLayout, so changing the root of the layout to another ViewGroup
 * means changing the return type and class argument in all three forms.
 */
fun Activity.`findRootLayout`(): android.widget.RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.rl_root_view, android.widget.RelativeLayout::class.java)
}
fun Fragment.`findRootLayout`(): android.widget.RelativeLayout {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.rl_root_view, android.widget.RelativeLayout::class.java)
}
private fun AndroidExtensionsBase.`findRootLayout`(): android.widget.RelativeLayout {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.rl_root_view, android.widget.RelativeLayout::class.java)
}
/**
 * The RecyclerView type comes from androidx.recyclerview, so that library must be a dependency
 * here. Setting an adapter or layout manager is left entirely to the caller.
 */
fun Activity.`findOtherPeopleList`(): androidx.recyclerview.widget.RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.rv_other_people, androidx.recyclerview.widget.RecyclerView::class.java)
}
fun Fragment.`findOtherPeopleList`(): androidx.recyclerview.widget.RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.rv_other_people, androidx.recyclerview.widget.RecyclerView::class.java)
}
private fun AndroidExtensionsBase.`findOtherPeopleList`(): androidx.recyclerview.widget.RecyclerView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.rv_other_people, androidx.recyclerview.widget.RecyclerView::class.java)
}
fun Activity.`findLookOtherText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_look_other, android.widget.TextView::class.java)
}
fun Fragment.`findLookOtherText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_look_other, android.widget.TextView::class.java)
}
private fun AndroidExtensionsBase.`findLookOtherText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.tv_look_other, android.widget.TextView::class.java)
}
/**
 * Every accessor in this file repeats the same three forms, one each for Activity, Fragment and
 * AndroidExtensionsBase, so a new id needs all three added together.
 */
fun Activity.`findMoneyText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    // Like every accessor here, this makes one findViewByIdCached call, here with tv_money and
    // TextView, and has no fallback path of its own if the id is absent.
    return owner.findViewByIdCached(owner, IdRes2.tv_money, android.widget.TextView::class.java)
}
fun Fragment.`findMoneyText`(): android.widget.TextView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, IdRes2.tv_money, android.widget.TextView::class.java)
}
/**
 * No cast is needed because the receiver is already typed as AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.`findMoneyText`(): android.widget.TextView {
    val owner = this
    return owner.findViewByIdCached(owner, IdRes2.tv_money, android.widget.TextView::class.java)
}
