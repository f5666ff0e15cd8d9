/*
 * Gives typed access to the add-image and delete-image SimpleDraweeView children of an inflated
 * layout, using com.evdanix.community.R ids.
 */
package app.community.views

import android.view.View
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

public fun View.findAddImageView(): SimpleDraweeView = ViewFinder.findView(
  this,
  R.id.sv_addimage,
SimpleDraweeView::class.java)

public fun View.findDeleteImageView(): SimpleDraweeView = ViewFinder.findView(
  this,
  R.id.sv_deleteimage,
SimpleDraweeView::class.java)
