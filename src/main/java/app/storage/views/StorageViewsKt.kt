/*
 * Fetches the views of a phone and sdcard storage screen by casting the owning Activity or
 * Fragment to kace's AndroidExtensions. It then calls findViewByIdCached with that owner, an id
 * and the class to return. Each public getter appears once per owner type with the same id and
 * class, so the two lists must change together. The private OfOwner forms repeat every lookup on
 * an AndroidExtensions receiver and need no cast. Getters typed as plain View give callers only
 * View members.
 */
package app.storage.views

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix.qbank.R.id as IdRes2
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.AndroidExtensions
import pay.clientZfb.R.id as Id

// Activities and fragments are expected to implement AndroidExtensions so lookups are cached.
fun Activity.getSdcardStorageView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_sdcard_storage, TextView::class.java) }

/**
 * Ids here come from four R classes: lorlevia, qbank (IdRes2), duia_mock and pay.clientZfb (Id);
 * the layout must hold each id it is looked up by.
 */
fun Activity.getSdcardStorageSpaceView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_sdcard_storage_space, TextView::class.java) }

/**
 * tv_title is taken from the qbank R class, not lorlevia.
 */
fun Activity.getStorageTitleView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, IdRes2.tv_title, TextView::class.java) }

/**
 * v_line is a duia_mock id returned as a plain View, so only View members such as visibility are
 * reachable without a further cast.
 */
fun Activity.getMockLineView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.v_line, View::class.java) }

/**
 * v_place_title, by contrast, is a lorlevia id, though it is also returned as a plain View.
 */
fun Activity.getPlaceTitleView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.v_place_title, View::class.java) }

/**
 * The id named view comes from the duia_mock R class.
 */
fun Activity.getMockView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.view, View::class.java) }

fun Activity.getCentreLineView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.centre_line, View::class.java) }

/**
 * fl_title_second is the only id here given the FrameLayout class; the other containers are
 * returned as LinearLayout.
 */
fun Activity.getTitleSecondLayout(): FrameLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.fl_title_second, FrameLayout::class.java) }

/**
 * iv_close is the one id taken from the pay.clientZfb R class, imported under the alias Id.
 */
fun Activity.getCloseImageView(): ImageView = (this as AndroidExtensions).run { findViewByIdCached(this, Id.iv_close, ImageView::class.java) }

/**
 * ll_phone_storage and ll_sdcard_storage, like the four storage text ids, are lorlevia ids.
 */
fun Activity.getPhoneStorageLayout(): LinearLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.ll_phone_storage, LinearLayout::class.java) }

fun Activity.getSdcardStorageLayout(): LinearLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.ll_sdcard_storage, LinearLayout::class.java) }

fun Activity.getContentLayout(): LinearLayout = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.tv_content, LinearLayout::class.java) }

/**
 * Together with getPhoneStorageSpaceView, this mirrors the sdcard pair, using the phone ids in the
 * same classes.
 */
fun Activity.getPhoneStorageView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_phone_storage, TextView::class.java) }

fun Activity.getPhoneStorageSpaceView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_phone_storage_space, TextView::class.java) }

/**
 * Fragment counterpart of getSdcardStorageView. The cast throws ClassCastException unless the
 * Fragment implements AndroidExtensions, and inside run, this is the cast owner given to
 * findViewByIdCached.
 */
fun Fragment.getSdcardStorageViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_sdcard_storage, TextView::class.java) }

fun Fragment.getSdcardStorageSpaceViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_sdcard_storage_space, TextView::class.java) }

/**
 * Uses the same qbank tv_title id as getStorageTitleView, so the Fragment's layout must carry that
 * id as well.
 */
fun Fragment.getStorageTitleViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, IdRes2.tv_title, TextView::class.java) }

fun Fragment.getMockLineViewOfFragment(): View = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.v_line, View::class.java) }

fun Fragment.getPlaceTitleViewOfFragment(): View = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.v_place_title, View::class.java) }

fun Fragment.getMockViewOfFragment(): View = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.view, View::class.java) }

fun Fragment.getCentreLineViewOfFragment(): View = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.centre_line, View::class.java) }

fun Fragment.getTitleSecondLayoutOfFragment(): FrameLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.fl_title_second, FrameLayout::class.java) }

/**
 * Like getCloseImageView, this looks up the pay.clientZfb iv_close id.
 */
fun Fragment.getCloseImageViewOfFragment(): ImageView = (this as AndroidExtensions).run { findViewByIdCached(this, Id.iv_close, ImageView::class.java) }

fun Fragment.getPhoneStorageLayoutOfFragment(): LinearLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.ll_phone_storage, LinearLayout::class.java) }

fun Fragment.getSdcardStorageLayoutOfFragment(): LinearLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.ll_sdcard_storage, LinearLayout::class.java) }

fun Fragment.getContentLayoutOfFragment(): LinearLayout = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.tv_content, LinearLayout::class.java) }

/**
 * The phone storage text getters take the same lorlevia ids and TextView class as their Activity
 * forms.
 */
fun Fragment.getPhoneStorageViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_phone_storage, TextView::class.java) }

fun Fragment.getPhoneStorageSpaceViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_phone_storage_space, TextView::class.java) }

/**
 * The private OfOwner getters mirror the public ones one for one, with the same id and class, and
 * call findViewByIdCached directly on the AndroidExtensions receiver.
 */
private fun AndroidExtensions.getSdcardStorageViewOfOwner(): TextView = findViewByIdCached(this, LorleViaIds.tv_sdcard_storage, TextView::class.java)

private fun AndroidExtensions.getSdcardStorageSpaceViewOfOwner(): TextView = findViewByIdCached(this, LorleViaIds.tv_sdcard_storage_space, TextView::class.java)

/**
 * The qbank tv_title lookup, without the cast.
 */
private fun AndroidExtensions.getStorageTitleViewOfOwner(): TextView = findViewByIdCached(this, IdRes2.tv_title, TextView::class.java)

private fun AndroidExtensions.getMockLineViewOfOwner(): View = findViewByIdCached(this, DuiaMockViewIds.v_line, View::class.java)

private fun AndroidExtensions.getPlaceTitleViewOfOwner(): View = findViewByIdCached(this, LorleViaIds.v_place_title, View::class.java)

private fun AndroidExtensions.getMockViewOfOwner(): View = findViewByIdCached(this, DuiaMockViewIds.view, View::class.java)

private fun AndroidExtensions.getCentreLineViewOfOwner(): View = findViewByIdCached(this, LorleViaIds.centre_line, View::class.java)

private fun AndroidExtensions.getTitleSecondLayoutOfOwner(): FrameLayout = findViewByIdCached(this, LorleViaIds.fl_title_second, FrameLayout::class.java)

/**
 * The pay.clientZfb iv_close lookup, without the cast.
 */
private fun AndroidExtensions.getCloseImageViewOfOwner(): ImageView = findViewByIdCached(this, Id.iv_close, ImageView::class.java)

private fun AndroidExtensions.getPhoneStorageLayoutOfOwner(): LinearLayout = findViewByIdCached(this, LorleViaIds.ll_phone_storage, LinearLayout::class.java)

private fun AndroidExtensions.getSdcardStorageLayoutOfOwner(): LinearLayout = findViewByIdCached(this, LorleViaIds.ll_sdcard_storage, LinearLayout::class.java)

private fun AndroidExtensions.getContentLayoutOfOwner(): LinearLayout = findViewByIdCached(this, DuiaMockViewIds.tv_content, LinearLayout::class.java)

private fun AndroidExtensions.getPhoneStorageViewOfOwner(): TextView = findViewByIdCached(this, LorleViaIds.tv_phone_storage, TextView::class.java)

private fun AndroidExtensions.getPhoneStorageSpaceViewOfOwner(): TextView = findViewByIdCached(this, LorleViaIds.tv_phone_storage_space, TextView::class.java)
