/*
 * Supplies typed view accessors for a class item layout, usable from an Activity or a Fragment: a
 * RelativeLayout content container, a SimpleDraweeView head image and four TextViews. Each view
 * goes through one private AndroidExtensionsBase resolver. That resolver hands findViewByIdCached
 * the host, the view id and the expected class. The public Activity and Fragment wrappers both
 * cast their receiver and call the resolver.
 */
package oo

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

private fun AndroidExtensionsBase.resolveCContentLayout(): RelativeLayout {
    return this.findViewByIdCached(this, R.id.c_content_layout, RelativeLayout::class.java)
}

fun Activity.getCContentLayout(): RelativeLayout {
    // The cast to AndroidExtensionsBase is unconditional; an Activity of another type throws instead of yielding a
    // missing view.
    return (this as AndroidExtensionsBase).resolveCContentLayout()
}

fun Fragment.getCContentLayoutFromFragment(): RelativeLayout {
    return (this as AndroidExtensionsBase).resolveCContentLayout()
}

/**
 * sdv_head_img is requested as SimpleDraweeView, the image view class from the Fresco library. The
 * layout must therefore declare that type, or a subclass of it, for this id.
 */
private fun AndroidExtensionsBase.resolveSdvHeadImg(): SimpleDraweeView {
    return this.findViewByIdCached(this, R.id.sdv_head_img, SimpleDraweeView::class.java)
}

fun Activity.getSdvHeadImg(): SimpleDraweeView {
    return (this as AndroidExtensionsBase).resolveSdvHeadImg()
}

fun Fragment.getSdvHeadImgFromFragment(): SimpleDraweeView {
    return (this as AndroidExtensionsBase).resolveSdvHeadImg()
}

private fun AndroidExtensionsBase.resolveTvClassname(): TextView {
    return this.findViewByIdCached(this, R.id.tv_classname, TextView::class.java)
}

fun Activity.getTvClassname(): TextView {
    return (this as AndroidExtensionsBase).resolveTvClassname()
}

fun Fragment.getTvClassnameFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvClassname()
}

/**
 * Each resolver is private. Code outside this file can reach it only through the casting Activity
 * or Fragment wrappers.
 */
private fun AndroidExtensionsBase.resolveTvDate(): TextView {
    return this.findViewByIdCached(this, R.id.tv_date, TextView::class.java)
}

fun Activity.getTvDate(): TextView {
    return (this as AndroidExtensionsBase).resolveTvDate()
}

fun Fragment.getTvDateFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvDate()
}

/**
 * tv_line is typed as TextView rather than as a plain View. The layout entry for this id must be a
 * TextView or a subclass of it.
 */
private fun AndroidExtensionsBase.resolveTvLine(): TextView {
    return this.findViewByIdCached(this, R.id.tv_line, TextView::class.java)
}

fun Activity.getTvLine(): TextView {
    return (this as AndroidExtensionsBase).resolveTvLine()
}

fun Fragment.getTvLineFromFragment(): TextView {
    return (this as AndroidExtensionsBase).resolveTvLine()
}

private fun AndroidExtensionsBase.resolveTvTeacherName(): TextView {
    return this.findViewByIdCached(this, R.id.tv_teacher_name, TextView::class.java)
}

fun Activity.getTvTeacherName(): TextView {
    return (this as AndroidExtensionsBase).resolveTvTeacherName()
}

fun Fragment.getTvTeacherNameFromFragment(): TextView {
    // The Fragment accessors cast the Fragment itself, not its host Activity, so the Fragment must
    // be an AndroidExtensionsBase.
    return (this as AndroidExtensionsBase).resolveTvTeacherName()
}
