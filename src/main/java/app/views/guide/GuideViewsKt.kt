package app.views.guide

import android.view.View
import android.widget.ImageView

import com.kanyun.kace.g_2

import duia.living.sdk.R

/**
 * Both guide accessors return ImageView, and each one reads from a different id.
 */
fun View.getGuidePpt() : ImageView {
    return g_2.a(this, R.id.iv_guide_ppt, ImageView::class.java)
}

fun View.getGuidePptViewShow() : ImageView {
    return g_2.a(this, R.id.iv_guide_ppt_view_show, ImageView::class.java)
}
