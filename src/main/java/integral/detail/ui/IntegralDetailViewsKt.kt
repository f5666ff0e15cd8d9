/*
 * Provides typed access to the integral detail screen's views as extension getters on Activity and
 * Fragment. Each view has a private AndroidExtensionsBase getter that passes a module R.id and the
 * expected view class to findViewByIdCached. Two public wrappers then cast the receiver and
 * delegate to that getter, so Activity and Fragment callers share one lookup path. The file holds
 * no state of its own; any caching sits behind findViewByIdCached on the receiver.
 */
package integral.detail.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// View lookups cached per activity or fragment.

private fun AndroidExtensionsBase.getTvName(): TextView =
    findViewByIdCached(this, R.id.tv_name, TextView::class.java)

/**
 * Each getter casts the receiver to AndroidExtensionsBase, so it throws for an activity or fragment that does not
 * implement it.
 */
public fun Activity.getTvName(): TextView = (this as AndroidExtensionsBase).getTvName()

/**
 * The Fragment overload passes the fragment itself, not its host activity, as the owner given to
 * findViewByIdCached.
 */
public fun Fragment.getTvName(): TextView = (this as AndroidExtensionsBase).getTvName()

private fun AndroidExtensionsBase.getTvExpireTime(): TextView =
    findViewByIdCached(this, R.id.tv_expire_time, TextView::class.java)

public fun Activity.getTvExpireTime(): TextView = (this as AndroidExtensionsBase).getTvExpireTime()

public fun Fragment.getTvExpireTime(): TextView = (this as AndroidExtensionsBase).getTvExpireTime()

private fun AndroidExtensionsBase.getTvData(): TextView =
    findViewByIdCached(this, R.id.tv_data, TextView::class.java)

public fun Activity.getTvData(): TextView = (this as AndroidExtensionsBase).getTvData()

public fun Fragment.getTvData(): TextView = (this as AndroidExtensionsBase).getTvData()

/**
 * Alt1 maps to tv_earn_integral_ with a trailing underscore, which is a separate id from the
 * tv_earn_integral used by getTvEarnIntegral, so swapping the two binds the wrong view.
 */
private fun AndroidExtensionsBase.getTvEarnIntegralAlt1(): TextView =
    findViewByIdCached(this, R.id.tv_earn_integral_, TextView::class.java)

public fun Activity.getTvEarnIntegralAlt1(): TextView = (this as AndroidExtensionsBase).getTvEarnIntegralAlt1()

public fun Fragment.getTvEarnIntegralAlt1(): TextView = (this as AndroidExtensionsBase).getTvEarnIntegralAlt1()

/**
 * imageview_ is likewise distinct from the imageview id that getImageView resolves.
 */
private fun AndroidExtensionsBase.getImageViewAlt1(): ImageView =
    findViewByIdCached(this, R.id.imageview_, ImageView::class.java)

public fun Activity.getImageViewAlt1(): ImageView = (this as AndroidExtensionsBase).getImageViewAlt1()

public fun Fragment.getImageViewAlt1(): ImageView = (this as AndroidExtensionsBase).getImageViewAlt1()

/**
 * This is tv_earn_integral without the underscore; compare getTvEarnIntegralAlt1.
 */
private fun AndroidExtensionsBase.getTvEarnIntegral(): TextView =
    findViewByIdCached(this, R.id.tv_earn_integral, TextView::class.java)

public fun Activity.getTvEarnIntegral(): TextView = (this as AndroidExtensionsBase).getTvEarnIntegral()

public fun Fragment.getTvEarnIntegral(): TextView = (this as AndroidExtensionsBase).getTvEarnIntegral()

/**
 * This and the two bottom getters below are typed as plain View, so callers reach only View
 * members unless they cast.
 */
private fun AndroidExtensionsBase.getViewBottomLine(): View =
    findViewByIdCached(this, R.id.view_bottom_line, View::class.java)

public fun Activity.getViewBottomLine(): View = (this as AndroidExtensionsBase).getViewBottomLine()

public fun Fragment.getViewBottomLine(): View = (this as AndroidExtensionsBase).getViewBottomLine()

private fun AndroidExtensionsBase.getViewBottomBg(): View =
    findViewByIdCached(this, R.id.view_bottom_bg, View::class.java)

public fun Activity.getViewBottomBg(): View = (this as AndroidExtensionsBase).getViewBottomBg()

public fun Fragment.getViewBottomBg(): View = (this as AndroidExtensionsBase).getViewBottomBg()

private fun AndroidExtensionsBase.getViewBottomBlank(): View =
    findViewByIdCached(this, R.id.view_bottom_blank, View::class.java)

public fun Activity.getViewBottomBlank(): View = (this as AndroidExtensionsBase).getViewBottomBlank()

public fun Fragment.getViewBottomBlank(): View = (this as AndroidExtensionsBase).getViewBottomBlank()

private fun AndroidExtensionsBase.getImageView(): ImageView =
    findViewByIdCached(this, R.id.imageview, ImageView::class.java)

public fun Activity.getImageView(): ImageView = (this as AndroidExtensionsBase).getImageView()

public fun Fragment.getImageView(): ImageView = (this as AndroidExtensionsBase).getImageView()

/**
 * The result is typed as Fresco's SimpleDraweeView, so the layout element with this id must be
 * that class or a subclass for the typed result to hold.
 */
private fun AndroidExtensionsBase.getSdvDownloadPdf(): SimpleDraweeView =
    findViewByIdCached(this, R.id.sdv_download_pdf, SimpleDraweeView::class.java)

public fun Activity.getSdvDownloadPdf(): SimpleDraweeView =
    (this as AndroidExtensionsBase).getSdvDownloadPdf()

public fun Fragment.getSdvDownloadPdf(): SimpleDraweeView = (this as AndroidExtensionsBase).getSdvDownloadPdf()

private fun AndroidExtensionsBase.getRlReadBook(): RelativeLayout =
    findViewByIdCached(this, R.id.rl_read_book, RelativeLayout::class.java)

public fun Activity.getRlReadBook(): RelativeLayout = (this as AndroidExtensionsBase).getRlReadBook()

public fun Fragment.getRlReadBook(): RelativeLayout = (this as AndroidExtensionsBase).getRlReadBook()

/**
 * rl_right is typed LinearLayout, unlike rl_read_book and rl_top_layout, which are RelativeLayout;
 * changing the layout element's class means changing this class argument too.
 */
private fun AndroidExtensionsBase.getRlRight(): LinearLayout =
    findViewByIdCached(this, R.id.rl_right, LinearLayout::class.java)

public fun Activity.getRlRight(): LinearLayout = (this as AndroidExtensionsBase).getRlRight()

public fun Fragment.getRlRight(): LinearLayout = (this as AndroidExtensionsBase).getRlRight()

/**
 * integral.titlebar.ui declares a getRlTopLayout with the same name, id and type, so the import
 * decides which function is called, and both resolve the same view.
 */
private fun AndroidExtensionsBase.getRlTopLayout(): RelativeLayout =
    findViewByIdCached(this, R.id.rl_top_layout, RelativeLayout::class.java)

public fun Activity.getRlTopLayout(): RelativeLayout = (this as AndroidExtensionsBase).getRlTopLayout()

public fun Fragment.getRlTopLayout(): RelativeLayout = (this as AndroidExtensionsBase).getRlTopLayout()

/**
 * rl_right_ with a trailing underscore is a different id from rl_right, though it is also typed
 * LinearLayout.
 */
private fun AndroidExtensionsBase.getRlRightAlt1(): LinearLayout =
    findViewByIdCached(this, R.id.rl_right_, LinearLayout::class.java)

public fun Activity.getRlRightAlt1(): LinearLayout = (this as AndroidExtensionsBase).getRlRightAlt1()

/**
 * This returns the same typed view as the Activity overload, but it is resolved with the fragment
 * as owner.
 */
public fun Fragment.getRlRightAlt1(): LinearLayout = (this as AndroidExtensionsBase).getRlRightAlt1()
