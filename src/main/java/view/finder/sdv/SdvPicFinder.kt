package view.finder.sdv

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.community.R.id as CommunityIds
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase, so only hosts that
 * implement it may use this property.
 */
val Activity.sdvPic get() = (this as AndroidExtensionsBase).sdvPic
val Fragment.sdvPic get() = (this as AndroidExtensionsBase).sdvPic

// Shared lookup through the owner's view cache.
private inline val AndroidExtensionsBase.sdvPic get() = findViewByIdCached(this, CommunityIds.sdv_pic, SimpleDraweeView::class.java)
