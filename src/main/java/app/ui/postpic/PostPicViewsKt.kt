/*
 * One View extension that returns the sdv_pic child as a nullable SimpleDraweeView through
 * ViewFinder.
 */
package app.ui.postpic

import android.view.View
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

public fun View.findSdvPic(): SimpleDraweeView? = ViewFinder.findView(this, R.id.sdv_pic, SimpleDraweeView::class.java)
