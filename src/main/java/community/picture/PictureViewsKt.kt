/*
 * Finds the two SimpleDraweeViews sdv_choose and sdv_pic by searching under a given View with
 * ViewFinder.findView, not through an Activity or a Fragment.
 */
package community.picture

import android.view.View
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

fun View.findChoosePic(): SimpleDraweeView = ViewFinder.findView(this, R.id.sdv_choose, SimpleDraweeView::class.java)

fun View.findPicView(): SimpleDraweeView = ViewFinder.findView(this, R.id.sdv_pic, SimpleDraweeView::class.java)
