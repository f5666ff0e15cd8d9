/*
 * Gives Activity and Fragment hosts typed access to a close icon, a top bar, two SimpleDraweeView
 * images and a divider, with IDs drawn from three R.id classes: pay.clientZfb, com.evdanix_mock
 * and lorlevia. Each view has public Activity and Fragment forms that cast the host to
 * AndroidExtensionsBase and a private form typed on that interface. All three forms pass the host
 * as both cache owner and lookup target, along with the class to return.
 */
package view.mock

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import pay.clientZfb.R.id as Id

// Lookups go through the host's view cache; the host must implement AndroidExtensionsBase.

fun Activity.findCloseIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, Id.iv_close, ImageView::class.java)

/**
 * The cast throws ClassCastException when the fragment does not implement AndroidExtensionsBase, so only fragments
 * that implement it may call this.
 */
@JvmName(name = "findCloseIcon")
fun Fragment.findCloseIcon(): ImageView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, Id.iv_close, ImageView::class.java)

/**
 * Id is the alias for pay.clientZfb's R.id, so iv_close is resolved from that module's R class,
 * not from lorlevia or the mock module.
 */
@JvmName(name = "findCloseIcon")
private fun AndroidExtensionsBase.findCloseIcon(): ImageView = findViewByIdCached(this, Id.iv_close, ImageView::class.java)

/**
 * rl_top comes from com.evdanix_mock's R.id under the DuiaMockViewIds alias, a different module
 * from the close icon's.
 */
fun Activity.findTopLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, DuiaMockViewIds.rl_top, RelativeLayout::class.java)

@JvmName(name = "findTopLayout")
fun Fragment.findTopLayout(): RelativeLayout =
    (this as AndroidExtensionsBase).findViewByIdCached(this, DuiaMockViewIds.rl_top, RelativeLayout::class.java)

@JvmName(name = "findTopLayout")
private fun AndroidExtensionsBase.findTopLayout(): RelativeLayout =
    findViewByIdCached(this, DuiaMockViewIds.rl_top, RelativeLayout::class.java)

/**
 * sdv_new_follow_weixin_bg and sdv_subscribe come from lorlevia, so a host must carry IDs from all
 * three modules for every accessor here to find its view.
 */
fun Activity.findFollowWeixinBg(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.sdv_new_follow_weixin_bg, SimpleDraweeView::class.java)

@JvmName(name = "findFollowWeixinBg")
fun Fragment.findFollowWeixinBg(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.sdv_new_follow_weixin_bg, SimpleDraweeView::class.java)

@JvmName(name = "findFollowWeixinBg")
private fun AndroidExtensionsBase.findFollowWeixinBg(): SimpleDraweeView =
    findViewByIdCached(this, LorleViaIds.sdv_new_follow_weixin_bg, SimpleDraweeView::class.java)

fun Activity.findSubscribeImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.sdv_subscribe, SimpleDraweeView::class.java)

@JvmName(name = "findSubscribeImage")
fun Fragment.findSubscribeImage(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findViewByIdCached(this, LorleViaIds.sdv_subscribe, SimpleDraweeView::class.java)

@JvmName(name = "findSubscribeImage")
private fun AndroidExtensionsBase.findSubscribeImage(): SimpleDraweeView =
    findViewByIdCached(this, LorleViaIds.sdv_subscribe, SimpleDraweeView::class.java)

/**
 * The divider is requested as plain View, so any widget with v_line fits the return type.
 */
fun Activity.findDividerLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, DuiaMockViewIds.v_line, View::class.java)

/**
 * Example: on a Fragment host, findDividerLine() casts the fragment, then passes the fragment,
 * v_line and View::class.java to that fragment's own findViewByIdCached.
 */
@JvmName(name = "findDividerLine")
fun Fragment.findDividerLine(): View =
    (this as AndroidExtensionsBase).findViewByIdCached(this, DuiaMockViewIds.v_line, View::class.java)

@JvmName(name = "findDividerLine")
private fun AndroidExtensionsBase.findDividerLine(): View = findViewByIdCached(this, DuiaMockViewIds.v_line, View::class.java)
