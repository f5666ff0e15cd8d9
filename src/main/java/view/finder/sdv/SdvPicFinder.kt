package view.finder.sdv

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.community.R.id as CommunityIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * The cast throws ClassCastException when the Activity does not implement b_2, so only hosts that
 * implement it may use this property.
 */
val Activity.sdvPic get() = (this as b_2).sdvPic
val Fragment.sdvPic get() = (this as b_2).sdvPic

// Shared lookup through the owner's view cache.
private inline val b_2.sdvPic get() = findViewByIdCached(this, CommunityIds.sdv_pic, SimpleDraweeView::class.java)
