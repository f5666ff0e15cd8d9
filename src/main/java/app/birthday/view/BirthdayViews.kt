/*
 * Exposes each birthday-screen view as a typed extension property, reached three ways: on
 * Activity, on Fragment, and privately on AndroidExtensionsBase. The Activity and Fragment getters
 * cast the receiver, then call findViewByIdCached with that same object as owner, a layout id and
 * the Class of the declared return type. Extension properties cannot have backing fields, so every
 * read calls findViewByIdCached again, and any reuse of a found view has to happen inside that
 * call. Most views come in a plain and a "_full" id, and the two ids are looked up separately.
 */
package app.birthday.view

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups for the birthday screens; Activity and Fragment receivers must implement the kace cache owner.

val Activity.getMidGuidelineFull: Guideline
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.gl_mid_full, Guideline::class.java) }

/**
 * The cast to AndroidExtensionsBase is unchecked at compile time, so a Fragment that does not implement the cache
 * owner fails with ClassCastException on first access, not at build time.
 */
val Fragment.getMidGuidelineFull: Guideline
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.gl_mid_full, Guideline::class.java) }

/**
 * The private AndroidExtensionsBase receivers duplicate the public ones without the cast; they can only be reached
 * from this file, and the public getters call findViewByIdCached directly instead of going through
 * them.
 */
private val AndroidExtensionsBase.getMidGuidelineFull: Guideline
  get() = findViewByIdCached(this, R.id.gl_mid_full, Guideline::class.java)

/**
 * Reading activity.getKingImage casts the activity, then calls findViewByIdCached(activity,
 * R.id.iv_king, ImageView::class.java) and returns that result as an ImageView; inside let, the
 * cast object is both the receiver and the first argument.
 */
val Activity.getKingImage: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_king, ImageView::class.java) }

/**
 * Same lookup as the Activity form, with the Fragment instance itself passed as the owner
 * argument; the id and Class token are identical, so both receivers resolve iv_king to an
 * ImageView.
 */
val Fragment.getKingImage: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_king, ImageView::class.java) }

/**
 * Uses this directly, with no cast or let, so it only compiles where the receiver is already
 * statically an AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.getKingImage: ImageView
  get() = findViewByIdCached(this, R.id.iv_king, ImageView::class.java)

/**
 * Resolves iv_king_full, not iv_king, so getKingImage and getKingImageFull can return two
 * different views from one receiver.
 */
val Activity.getKingImageFull: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_king_full, ImageView::class.java) }

val Fragment.getKingImageFull: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_king_full, ImageView::class.java) }

private val AndroidExtensionsBase.getKingImageFull: ImageView
  get() = findViewByIdCached(this, R.id.iv_king_full, ImageView::class.java)

/**
 * The Class argument and the property type both name TextView; when changing either, keep them in
 * step so the declared type matches what the lookup is asked for.
 */
val Activity.getBirthdayWishText: TextView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_birthday_wish, TextView::class.java) }

val Fragment.getBirthdayWishText: TextView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_birthday_wish, TextView::class.java) }

private val AndroidExtensionsBase.getBirthdayWishText: TextView
  get() = findViewByIdCached(this, R.id.tv_birthday_wish, TextView::class.java)

val Activity.getBirthdayWishTextFull: TextView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_birthday_wish_full, TextView::class.java) }

val Fragment.getBirthdayWishTextFull: TextView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.tv_birthday_wish_full, TextView::class.java) }

private val AndroidExtensionsBase.getBirthdayWishTextFull: TextView
  get() = findViewByIdCached(this, R.id.tv_birthday_wish_full, TextView::class.java)

/**
 * Declared as plain View, so any view class placed at v_birthday_share fits this type, and callers
 * get only View members without casting further.
 */
val Activity.getBirthdayShareView: View
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_birthday_share, View::class.java) }

val Fragment.getBirthdayShareView: View
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_birthday_share, View::class.java) }

private val AndroidExtensionsBase.getBirthdayShareView: View
  get() = findViewByIdCached(this, R.id.v_birthday_share, View::class.java)

/**
 * Full-screen counterpart of the share view, read from its own id v_birthday_share_full.
 */
val Activity.getBirthdayShareViewFull: View
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_birthday_share_full, View::class.java) }

val Fragment.getBirthdayShareViewFull: View
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.v_birthday_share_full, View::class.java) }

private val AndroidExtensionsBase.getBirthdayShareViewFull: View
  get() = findViewByIdCached(this, R.id.v_birthday_share_full, View::class.java)

/**
 * Returns the WebView at web_temp with its concrete type, so WebView methods can be called
 * directly on the result.
 */
val Activity.getTempWebView: WebView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.web_temp, WebView::class.java) }

val Fragment.getTempWebView: WebView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.web_temp, WebView::class.java) }

private val AndroidExtensionsBase.getTempWebView: WebView
  get() = findViewByIdCached(this, R.id.web_temp, WebView::class.java)

/**
 * Declaration order here, Activity getters first and then Fragment ones, has no effect; each
 * property is independent, and reading one never triggers another.
 */
val Activity.getWelcomeBgLayout: RelativeLayout
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.wel_bg_rl, RelativeLayout::class.java) }

val Activity.getBirthdayJumpButton: Button
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.bt_birthday_jump, Button::class.java) }

val Fragment.getWelcomeBgLayout: RelativeLayout
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.wel_bg_rl, RelativeLayout::class.java) }

val Fragment.getBirthdayJumpButton: Button
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.bt_birthday_jump, Button::class.java) }

private val AndroidExtensionsBase.getWelcomeBgLayout: RelativeLayout
  get() = findViewByIdCached(this, R.id.wel_bg_rl, RelativeLayout::class.java)

private val AndroidExtensionsBase.getBirthdayJumpButton: Button
  get() = findViewByIdCached(this, R.id.bt_birthday_jump, Button::class.java)

/**
 * Button at bt_birthday_jump_full, separate from bt_birthday_jump, so the plain and full buttons
 * can be handled on their own.
 */
val Activity.getBirthdayJumpButtonFull: Button
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.bt_birthday_jump_full, Button::class.java) }

val Fragment.getBirthdayJumpButtonFull: Button
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.bt_birthday_jump_full, Button::class.java) }

private val AndroidExtensionsBase.getBirthdayJumpButtonFull: Button
  get() = findViewByIdCached(this, R.id.bt_birthday_jump_full, Button::class.java)

/**
 * The container for the plain birthday views is typed ConstraintLayout, the class of the Guideline
 * helpers looked up elsewhere in this file.
 */
val Activity.getBirthdayLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.cl_birthday, ConstraintLayout::class.java) }

val Activity.getBirthdayLayoutFull: ConstraintLayout
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.cl_birthday_full, ConstraintLayout::class.java) }

val Fragment.getBirthdayLayout: ConstraintLayout
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.cl_birthday, ConstraintLayout::class.java) }

val Fragment.getBirthdayLayoutFull: ConstraintLayout
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.cl_birthday_full, ConstraintLayout::class.java) }

private val AndroidExtensionsBase.getBirthdayLayout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_birthday, ConstraintLayout::class.java)

private val AndroidExtensionsBase.getBirthdayLayoutFull: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_birthday_full, ConstraintLayout::class.java)

/**
 * The dv_ ids are requested as ImageView, so the result offers the ImageView API regardless of any
 * more specific class the layout uses there.
 */
val Activity.getBirthdayBgImage: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_bg, ImageView::class.java) }

val Activity.getBirthdayBgImageFull: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_bg_full, ImageView::class.java) }

/**
 * Face image, resolved separately from the background image; the two reads make two independent
 * findViewByIdCached calls.
 */
val Activity.getBirthdayFaceImage: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_face, ImageView::class.java) }

val Activity.getBirthdayFaceImageFull: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_face_full, ImageView::class.java) }

/**
 * gl_mid is a different id from gl_mid_full, used by getMidGuidelineFull, so the plain and full
 * guidelines are separate views.
 */
val Activity.getMidGuideline: Guideline
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.gl_mid, Guideline::class.java) }

val Fragment.getBirthdayBgImage: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_bg, ImageView::class.java) }

val Fragment.getBirthdayBgImageFull: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_bg_full, ImageView::class.java) }

val Fragment.getBirthdayFaceImage: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_face, ImageView::class.java) }

val Fragment.getBirthdayFaceImageFull: ImageView
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.dv_birthday_face_full, ImageView::class.java) }

/**
 * Fragment form of the gl_mid lookup, with the same cast-and-delegate shape as the Activity form.
 */
val Fragment.getMidGuideline: Guideline
  get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.gl_mid, Guideline::class.java) }

private val AndroidExtensionsBase.getBirthdayBgImage: ImageView
  get() = findViewByIdCached(this, R.id.dv_birthday_bg, ImageView::class.java)

private val AndroidExtensionsBase.getBirthdayBgImageFull: ImageView
  get() = findViewByIdCached(this, R.id.dv_birthday_bg_full, ImageView::class.java)

private val AndroidExtensionsBase.getBirthdayFaceImage: ImageView
  get() = findViewByIdCached(this, R.id.dv_birthday_face, ImageView::class.java)

private val AndroidExtensionsBase.getBirthdayFaceImageFull: ImageView
  get() = findViewByIdCached(this, R.id.dv_birthday_face_full, ImageView::class.java)

/**
 * Last of the private AndroidExtensionsBase forms; like the others it repeats the public lookup's
 * id and Class pair, here gl_mid and Guideline.
 */
private val AndroidExtensionsBase.getMidGuideline: Guideline
  get() = findViewByIdCached(this, R.id.gl_mid, Guideline::class.java)
