package app.ui.image

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * 添加/删除图片相关视图。
 * 通过 Kace 对 Activity/Fragment 进行缓存查找。
 */
fun Activity.addImageView(): SimpleDraweeView = (this as AndroidExtensionsBase).addImageViewOf()

/**
 * The receiver is cast to AndroidExtensionsBase, so passing an Activity or Fragment that is not an AndroidExtensionsBase throws
 * ClassCastException.
 */
fun Fragment.addImageView(): SimpleDraweeView = (this as AndroidExtensionsBase).addImageViewOf()

/**
 * Both the Activity and Fragment entry points share this one lookup, so they resolve the same id
 * the same way.
 */
private fun AndroidExtensionsBase.addImageViewOf(): SimpleDraweeView =
    this.findViewByIdCached(this, R.id.sv_addimage, SimpleDraweeView::class.java)

fun Activity.deleteImageView(): SimpleDraweeView = (this as AndroidExtensionsBase).deleteImageViewOf()

fun Fragment.deleteImageView(): SimpleDraweeView = (this as AndroidExtensionsBase).deleteImageViewOf()

/**
 * Same pattern as the add image lookup, using the delete image id instead.
 */
private fun AndroidExtensionsBase.deleteImageViewOf(): SimpleDraweeView =
    this.findViewByIdCached(this, R.id.sv_deleteimage, SimpleDraweeView::class.java)
