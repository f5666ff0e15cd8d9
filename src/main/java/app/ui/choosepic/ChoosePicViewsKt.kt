package app.ui.choosepic

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast to AndroidExtensionsBase unchecked, so an Activity that does not implement AndroidExtensionsBase throws
 * ClassCastException instead of returning null.
 */
public fun Activity.findSdvChoose(): SimpleDraweeView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.sdv_choose, SimpleDraweeView::class.java)
}

/**
 * The Fragment form casts to AndroidExtensionsBase the same way, so the Fragment itself must implement AndroidExtensionsBase.
 */
public fun Fragment.findSdvChoose(): SimpleDraweeView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.sdv_choose, SimpleDraweeView::class.java)
}

/**
 * This private form is only reachable from within this file.
 */
private fun AndroidExtensionsBase.findSdvChoose(): SimpleDraweeView? {
    return findViewByIdCached(this, R.id.sdv_choose, SimpleDraweeView::class.java)
}

public fun Activity.findSdvPic(): SimpleDraweeView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.sdv_pic, SimpleDraweeView::class.java)
}

public fun Fragment.findSdvPic(): SimpleDraweeView? {
    val owner: AndroidExtensionsBase = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.sdv_pic, SimpleDraweeView::class.java)
}

private fun AndroidExtensionsBase.findSdvPic(): SimpleDraweeView? {
    return findViewByIdCached(this, R.id.sdv_pic, SimpleDraweeView::class.java)
}
