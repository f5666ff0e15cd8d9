/*
 * Gives typed access to the certificate layout's views: an image, a share icon, name and share
 * texts, and three plain views. Each view id has three read-only extension properties with the
 * same name: one on Activity, one on Fragment, and a private one on AndroidExtensionsBase. Every
 * getter passes the receiver, the R.id constant and the expected view class to findViewByIdCached.
 * The Activity and Fragment forms cast the receiver with `as`, so a host without
 * AndroidExtensionsBase throws ClassCastException when a property is read, not at compile time. No
 * backing fields exist, so every read calls findViewByIdCached again.
 */
package app.certificate2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 证书布局中各 View 的缓存查找，宿主需实现 AndroidExtensionsBase。
 */
val Activity.certificateImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_certificate_img, SimpleDraweeView::class.java)
/**
 * Uses the same id and class as the Activity form, so both hosts resolve R.id.dv_certificate_img
 * to a SimpleDraweeView.
 */
val Fragment.certificateImageNew: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_certificate_img, SimpleDraweeView::class.java)
/**
 * Needs no cast because the receiver is already AndroidExtensionsBase, and private keeps it
 * visible only inside this file.
 */
private val AndroidExtensionsBase.certificateImageNew: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.dv_certificate_img, SimpleDraweeView::class.java)
val Activity.shareImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
val Fragment.shareImageNew: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
private val AndroidExtensionsBase.shareImageNew: ImageView
    get() = findViewByIdCached(this, R.id.iv_share, ImageView::class.java)
val Activity.certificateNameTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_certificate_name, TextView::class.java)
val Fragment.certificateNameTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_certificate_name, TextView::class.java)
private val AndroidExtensionsBase.certificateNameTextNew: TextView
    get() = findViewByIdCached(this, R.id.tv_certificate_name, TextView::class.java)
/**
 * The share caption has its own id, separate from the share icon at R.id.iv_share, so changing one
 * id leaves the other lookup untouched.
 */
val Activity.certificateShareTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_certificate_share, TextView::class.java)
val Fragment.certificateShareTextNew: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_certificate_share, TextView::class.java)
private val AndroidExtensionsBase.certificateShareTextNew: TextView
    get() = findViewByIdCached(this, R.id.tv_certificate_share, TextView::class.java)
/**
 * Typed only as View, so callers get only View members; the class argument and the property type
 * must be narrowed together.
 */
val Activity.clickViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_click, View::class.java)
val Fragment.clickViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_click, View::class.java)
private val AndroidExtensionsBase.clickViewNew: View
    get() = findViewByIdCached(this, R.id.v_click, View::class.java)
val Activity.lineViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)
val Fragment.lineViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line, View::class.java)
private val AndroidExtensionsBase.lineViewNew: View
    get() = findViewByIdCached(this, R.id.v_line, View::class.java)
/**
 * When adding an id here, keep the same three-receiver set so Activity and Fragment hosts stay in
 * step.
 */
val Activity.replaceViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)
val Fragment.replaceViewNew: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace, View::class.java)
private val AndroidExtensionsBase.replaceViewNew: View
    get() = findViewByIdCached(this, R.id.v_replace, View::class.java)
