/*
 * Adds two View extensions that fetch the guide ImageViews by id. Nothing is stored here, and
 * every call passes its receiver, id and class to ViewFinder.
 */
package app.views.guide

import android.view.View
import android.widget.ImageView

import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

fun View.getGuidePpt() : ImageView {
    return ViewFinder.findView(this, R.id.iv_guide_ppt, ImageView::class.java)
}

fun View.getGuidePptViewShow() : ImageView {
    return ViewFinder.findView(this, R.id.iv_guide_ppt_view_show, ImageView::class.java)
}
