/*
 * Typed lookups for the recommended-course card. Every function hands the receiver, an id and the
 * expected widget class to ViewFinder.findView and returns the result as that class.
 */
package app.recommend.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

/**
 * Every lookup in this file resolves ids from the com.evdanix.lorlevia R class. The id must exist in a
 * layout of that module or one merged into it.
 */
fun View.findHomeRecommendCourse(): ConstraintLayout {
    // The result is cast to androidx ConstraintLayout, so the element behind this id must be a
    // ConstraintLayout or a subclass.
    return ViewFinder.findView(this, R.id.ctl_home_recommend_course, ConstraintLayout::class.java)
}
fun View.findRecommendClassAd(): SimpleDraweeView {
    // The ad image is requested as Fresco's SimpleDraweeView, while the identity and status icons
    // below are plain ImageViews.
    return ViewFinder.findView(this, R.id.iv_recommendclass_ad, SimpleDraweeView::class.java)
}
fun View.findRecommendClassIdentity(): ImageView {
    return ViewFinder.findView(this, R.id.iv_recommendclass_identity, ImageView::class.java)
}
fun View.findRecommendClassStatus(): ImageView {
    // The id is spelled iv_recommendclass_statue, which differs from this function's name, so
    // search by the id when tracing it in layouts.
    return ViewFinder.findView(this, R.id.iv_recommendclass_statue, ImageView::class.java)
}
fun View.findVideoView(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_video_view, RelativeLayout::class.java)
}
fun View.findRecommendClassContent(): TextView {
    return ViewFinder.findView(this, R.id.tv_recommendclass_content, TextView::class.java)
}
fun View.findRecommendClassIndex(): TextView {
    return ViewFinder.findView(this, R.id.tv_recommendclass_index, TextView::class.java)
}
fun View.findRecommendClassLearn(): TextView {
    return ViewFinder.findView(this, R.id.tv_recommendclass_learn, TextView::class.java)
}
fun View.findRecommendClassTitle(): TextView {
    return ViewFinder.findView(this, R.id.tv_recommendclass_title, TextView::class.java)
}
