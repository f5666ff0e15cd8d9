/*
 * Gives a View inline properties for the views of a full-screen layout: two RelativeLayouts, a
 * FrameLayout, two ImageViews and a SimpleDraweeView. No state is kept here.
 */
package qg0

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

import duia.lorlevia.solsatia.R

// Views are looked up through the kace view cache of the given view.
inline val View.rootLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_layout, RelativeLayout::class.java)


/**
 * This is a RelativeLayout like rootLayout but with its own id, so mixing the two up still
 * compiles.
 */
inline val View.backgroundLayout: RelativeLayout
    get() = ViewFinder.findView(this, R.id.rl_bg, RelativeLayout::class.java)


inline val View.frameLayout: FrameLayout
    get() = ViewFinder.findView(this, R.id.fm_layout, FrameLayout::class.java)


inline val View.backImageView: ImageView
    get() = ViewFinder.findView(this, R.id.iv_back, ImageView::class.java)


inline val View.fullImageView: ImageView
    get() = ViewFinder.findView(this, R.id.iv_full, ImageView::class.java)


/**
 * Typed as Fresco's SimpleDraweeView rather than ImageView, so its image-loading API needs no
 * cast.
 */
inline val View.fullPauseDraweeView: SimpleDraweeView
    get() = ViewFinder.findView(this, R.id.iv_full_pause, SimpleDraweeView::class.java)
