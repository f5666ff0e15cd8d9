/*
 * Exposes eleven views of a content layout as typed extension properties on Activity and Fragment,
 * with file-private copies on AndroidExtensionsBase. Every public getter casts its receiver to
 * AndroidExtensionsBase, so a receiver that does not implement it throws ClassCastException. The
 * getter then calls findViewByIdCached with the receiver as owner, the id and the class to return.
 * Several names and ids, such as lineView, closeIcon and contentText, also exist as extensions in
 * other packages of this program. A Kotlin file importing both packages must therefore qualify or
 * alias them.
 */
package app.ui.contentview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import duia.lorlevia.core.view.AlignTextView
import com.kanyun.kace.AndroidExtensionsBase

// ---------------------------------------------------------------------------
// Activity context (the activity must implement the cached-lookup owner)
// ---------------------------------------------------------------------------

@get:JvmName("findSecondTimeText")
val Activity.secondTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_second_time, TextView::class.java)

/**
 * v_content_replace and tv_content_replace are separate ids with separate getters, one returning
 * View and the other TextView.
 */
@get:JvmName("findContentReplaceView")
val Activity.contentReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content_replace, View::class.java)

/**
 * This getter has the same name, JvmName and v_line id as lineView in app.ui.actionbar. Separate
 * file facade classes keep the JVM names apart, but a Kotlin file importing both by simple name
 * gets an ambiguous reference at the call.
 */
@get:JvmName("findLineView")
val Activity.lineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

/**
 * Duplicates closeIcon from app.ui.closeaction, with the same iv_close id and ImageView type.
 */
@get:JvmName("findCloseIcon")
val Activity.closeIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * Typed ImageView, so callers can set an image on iv_notice_bg without casting.
 */
@get:JvmName("findNoticeBackground")
val Activity.noticeBackground: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_notice_bg, ImageView::class.java)

@get:JvmName("findBottomText")
val Activity.bottomText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bt, TextView::class.java)

/**
 * Requests AlignTextView for tv_content, so the view under that id in layouts used with this
 * getter must be an AlignTextView. The action-bar form reads the same id as a plain TextView.
 */
@get:JvmName("findContentText")
val Activity.contentText: AlignTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, AlignTextView::class.java)

@get:JvmName("findContentReplaceText")
val Activity.contentReplaceText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_replace, TextView::class.java)

/**
 * tv_title is separate from the tv_title_second_* ids read by secondTimeText, secondDataText and
 * secondNameText.
 */
@get:JvmName("findTitleText")
val Activity.titleText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@get:JvmName("findSecondDataText")
val Activity.secondDataText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_second_data, TextView::class.java)

@get:JvmName("findSecondNameText")
val Activity.secondNameText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_second_name, TextView::class.java)

/**
 * Fragment lookups pass the Fragment as owner, so they depend on the Fragment having a view. The
 * cast to AndroidExtensionsBase throws if the Fragment does not implement it.
 */
@get:JvmName("findSecondTimeText")
val Fragment.secondTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_second_time, TextView::class.java)

/**
 * The Fragment forms mirror the Activity forms with the same ids and types, so adding a view means
 * adding it in all three receiver forms.
 */
@get:JvmName("findContentReplaceView")
val Fragment.contentReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_content_replace, View::class.java)

@get:JvmName("findLineView")
val Fragment.lineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)

@get:JvmName("findCloseIcon")
val Fragment.closeIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

@get:JvmName("findNoticeBackground")
val Fragment.noticeBackground: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_notice_bg, ImageView::class.java)

@get:JvmName("findBottomText")
val Fragment.bottomText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bt, TextView::class.java)

/**
 * Same AlignTextView type as the Activity form, so both public receiver forms give one static type
 * for tv_content in this package.
 */
@get:JvmName("findContentText")
val Fragment.contentText: AlignTextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content, AlignTextView::class.java)

@get:JvmName("findContentReplaceText")
val Fragment.contentReplaceText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_replace, TextView::class.java)

@get:JvmName("findTitleText")
val Fragment.titleText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@get:JvmName("findSecondDataText")
val Fragment.secondDataText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_second_data, TextView::class.java)

/**
 * The Java name findSecondNameText is shared with the Activity form and told apart by the receiver
 * parameter type.
 */
@get:JvmName("findSecondNameText")
val Fragment.secondNameText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_title_second_name, TextView::class.java)

// ---------------------------------------------------------------------------
// Cached-lookup owner context
// ---------------------------------------------------------------------------

private val AndroidExtensionsBase.secondTimeText: TextView
    get() = findViewByIdCached(this, R.id.tv_title_second_time, TextView::class.java)

/**
 * These getters need no cast because the receiver already is AndroidExtensionsBase, and they still
 * resolve through findViewByIdCached with the receiver as owner.
 */
private val AndroidExtensionsBase.contentReplaceView: View
    get() = findViewByIdCached(this, R.id.v_content_replace, View::class.java)

private val AndroidExtensionsBase.lineView: View
    get() = findViewByIdCached(this, R.id.v_line, View::class.java)

private val AndroidExtensionsBase.closeIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private val AndroidExtensionsBase.noticeBackground: ImageView
    get() = findViewByIdCached(this, R.id.iv_notice_bg, ImageView::class.java)

private val AndroidExtensionsBase.bottomText: TextView
    get() = findViewByIdCached(this, R.id.tv_bt, TextView::class.java)

/**
 * Keeps the AlignTextView type of the public forms; changing it here alone would give this file
 * two static types for tv_content.
 */
private val AndroidExtensionsBase.contentText: AlignTextView
    get() = findViewByIdCached(this, R.id.tv_content, AlignTextView::class.java)

private val AndroidExtensionsBase.contentReplaceText: TextView
    get() = findViewByIdCached(this, R.id.tv_content_replace, TextView::class.java)

private val AndroidExtensionsBase.titleText: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val AndroidExtensionsBase.secondDataText: TextView
    get() = findViewByIdCached(this, R.id.tv_title_second_data, TextView::class.java)

/**
 * Ids here must match the public forms, or a private getter would resolve a different view than
 * its public namesake.
 */
private val AndroidExtensionsBase.secondNameText: TextView
    get() = findViewByIdCached(this, R.id.tv_title_second_name, TextView::class.java)
