package app.ui.choosepic

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * The receiver is cast to b_2 unchecked, so an Activity that does not implement b_2 throws
 * ClassCastException instead of returning null.
 */
public fun Activity.findSdvChoose(): SimpleDraweeView? {
    val owner: b_2 = this as b_2
    return owner.findViewByIdCached(owner, R.id.sdv_choose, SimpleDraweeView::class.java)
}

/**
 * The Fragment form casts to b_2 the same way, so the Fragment itself must implement b_2.
 */
public fun Fragment.findSdvChoose(): SimpleDraweeView? {
    val owner: b_2 = this as b_2
    return owner.findViewByIdCached(owner, R.id.sdv_choose, SimpleDraweeView::class.java)
}

/**
 * This private form is only reachable from within this file.
 */
private fun b_2.findSdvChoose(): SimpleDraweeView? {
    return findViewByIdCached(this, R.id.sdv_choose, SimpleDraweeView::class.java)
}

public fun Activity.findSdvPic(): SimpleDraweeView? {
    val owner: b_2 = this as b_2
    return owner.findViewByIdCached(owner, R.id.sdv_pic, SimpleDraweeView::class.java)
}

public fun Fragment.findSdvPic(): SimpleDraweeView? {
    val owner: b_2 = this as b_2
    return owner.findViewByIdCached(owner, R.id.sdv_pic, SimpleDraweeView::class.java)
}

private fun b_2.findSdvPic(): SimpleDraweeView? {
    return findViewByIdCached(this, R.id.sdv_pic, SimpleDraweeView::class.java)
}
