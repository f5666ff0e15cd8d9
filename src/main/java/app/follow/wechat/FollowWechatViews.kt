/*
 * Extension lookups fetch a title bar, an image, three text views and two layout containers by
 * resource id, each typed to the class the layout must declare. Every public Activity or Fragment
 * function casts its receiver to the Kace host. It then calls that host's findViewByIdCached with
 * the host as both receiver and first argument, plus the id and the expected class. The private
 * host variants make the same call without the cast, and the functions share no state beyond the
 * host.
 */
package app.follow.wechat

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are expected to implement the Kace host, which caches the looked-up views.
fun Activity.findWechatTitleView(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.followwechat_titleview, TitleView::class.java) }

/**
 * The unchecked cast throws ClassCastException when this Fragment is not an AndroidExtensionsBase. The same applies
 * to every Fragment variant below.
 */
fun Fragment.findWechatTitleView(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.followwechat_titleview, TitleView::class.java) }

/**
 * Because the receiver is already the host, no cast is done, so this form cannot throw the
 * ClassCastException the public variants can; this is passed as both owner and lookup root.
 */
private fun AndroidExtensionsBase.findWechatTitleViewFromHost(): TitleView = findViewByIdCached(this, LorleViaIds.followwechat_titleview, TitleView::class.java)

/**
 * Like the Activity variants, this cast throws ClassCastException for any Activity that is not a
 * AndroidExtensionsBase.
 */
fun Activity.findQrImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.iv_erweima, ImageView::class.java) }

/**
 * Reads the same iv_erweima id as the Activity form, so the Fragment's own layout must hold that
 * ImageView.
 */
fun Fragment.findQrImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.iv_erweima, ImageView::class.java) }

private fun AndroidExtensionsBase.findQrImageFromHost(): ImageView = findViewByIdCached(this, LorleViaIds.iv_erweima, ImageView::class.java)

/**
 * tv_05 is requested as a TextView, and the Activity, Fragment and host forms all share that id
 * and class.
 */
fun Activity.findTv05(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.tv_05, TextView::class.java) }

fun Fragment.findTv05(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.tv_05, TextView::class.java) }

private fun AndroidExtensionsBase.findTv05FromHost(): TextView = findViewByIdCached(this, LorleViaIds.tv_05, TextView::class.java)

fun Activity.findTvWechatNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.tv_wechat_num, TextView::class.java) }

fun Fragment.findTvWechatNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.tv_wechat_num, TextView::class.java) }

private fun AndroidExtensionsBase.findTvWechatNumFromHost(): TextView = findViewByIdCached(this, LorleViaIds.tv_wechat_num, TextView::class.java)

/**
 * Despite the view_ prefix in its id, view_attension_num is asked for as a TextView, so the layout
 * must declare a TextView or a subclass there.
 */
fun Activity.findViewAttensionNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.view_attension_num, TextView::class.java) }

fun Fragment.findViewAttensionNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.view_attension_num, TextView::class.java) }

private fun AndroidExtensionsBase.findViewAttensionNumFromHost(): TextView = findViewByIdCached(this, LorleViaIds.view_attension_num, TextView::class.java)

/**
 * This id comes from com.evdanix_mock's R, unlike the lorlevia ids around it. The screen's layout must
 * still include a view_top of type LinearLayout.
 */
fun Activity.findViewTop(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.view_top, LinearLayout::class.java) }

/**
 * Uses the mock module's view_top id as well, so the Fragment's layout must carry it too.
 */
fun Fragment.findViewTop(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, DuiaMockViewIds.view_top, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findViewTopFromHost(): LinearLayout = findViewByIdCached(this, DuiaMockViewIds.view_top, LinearLayout::class.java)

/**
 * view_wechat_jump_group is requested as a RelativeLayout, and all three forms below agree on that
 * id and type.
 */
fun Activity.findWechatJumpGroup(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.view_wechat_jump_group, RelativeLayout::class.java) }

fun Fragment.findWechatJumpGroup(): RelativeLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, LorleViaIds.view_wechat_jump_group, RelativeLayout::class.java) }

private fun AndroidExtensionsBase.findWechatJumpGroupFromHost(): RelativeLayout = findViewByIdCached(this, LorleViaIds.view_wechat_jump_group, RelativeLayout::class.java)
