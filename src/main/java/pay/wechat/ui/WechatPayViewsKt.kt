package pay.wechat.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// View lookups cached per activity or fragment.

private fun AndroidExtensionsBase.getGoWechatTv(): TextView =
    findViewByIdCached(this, R.id.go_wechat_tv, TextView::class.java)

/**
 * The cast throws ClassCastException if this activity does not implement AndroidExtensionsBase, so only call these
 * from activities that do.
 */
public fun Activity.getGoWechatTv(): TextView = (this as AndroidExtensionsBase).getGoWechatTv()

/**
 * The Fragment version is cast the same way and throws for any fragment that does not implement
 * AndroidExtensionsBase.
 */
public fun Fragment.getGoWechatTv(): TextView = (this as AndroidExtensionsBase).getGoWechatTv()

private fun AndroidExtensionsBase.getVLine(): View =
    findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)

/**
 * The id comes from com.evdanix_mock.R, not the app's R, so the layout must use that module's v_line.
 */
public fun Activity.getVLine(): View = (this as AndroidExtensionsBase).getVLine()

public fun Fragment.getVLine(): View = (this as AndroidExtensionsBase).getVLine()

private fun AndroidExtensionsBase.getLlTop(): LinearLayout =
    findViewByIdCached(this, R.id.ll_top, LinearLayout::class.java)

/**
 * The ll_top lookup must resolve to a LinearLayout, because the view class passed here sets the
 * return type.
 */
public fun Activity.getLlTop(): LinearLayout = (this as AndroidExtensionsBase).getLlTop()

public fun Fragment.getLlTop(): LinearLayout = (this as AndroidExtensionsBase).getLlTop()

private fun AndroidExtensionsBase.getIvClose(): ImageView =
    findViewByIdCached(this, pay.clientZfb.R.id.iv_close, ImageView::class.java)

/**
 * The iv_close id comes from pay.clientZfb.R, so renaming it in that module breaks this file.
 */
public fun Activity.getIvClose(): ImageView = (this as AndroidExtensionsBase).getIvClose()

public fun Fragment.getIvClose(): ImageView = (this as AndroidExtensionsBase).getIvClose()
