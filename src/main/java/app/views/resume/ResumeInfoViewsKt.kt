/*
 * Adds typed lookup extensions on View for the resume-info widgets. Each one passes the receiver,
 * one id from the recruit module's R and the expected class to kace's ViewFinder.findView, and
 * returns the result as that class. The functions share no state and can be called in any order.
 * The receiver must be a view whose hierarchy holds these ids. The non-null return types give
 * callers no null case to handle.
 */
package app.views.resume

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.recruit.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

fun View.findBitianImageView(): ImageView {
    return ViewFinder.findView(this, R.id.iv_bitian_1, ImageView::class.java)
}

/**
 * The sex field has both an ImageView (iv_sex) and a TextView (tv_sex, looked up further down).
 * Each has its own lookup with a different class argument.
 */
fun View.findSexImageView(): ImageView {
    return ViewFinder.findView(this, R.id.iv_sex, ImageView::class.java)
}

fun View.findResumeProgressBar(): ProgressBar {
    return ViewFinder.findView(this, R.id.progress_resume_degree, ProgressBar::class.java)
}

fun View.findBaseInfoLayout(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_baseinfo, RelativeLayout::class.java)
}

fun View.findTouxiangLayout(): RelativeLayout {
    return ViewFinder.findView(this, R.id.rl_touxiang, RelativeLayout::class.java)
}

/**
 * SimpleDraweeView is Fresco's image view. Because the result already has that type, callers can
 * use Fresco's image loading on it without a cast.
 */
fun View.findTouxiangAvatarView(): SimpleDraweeView {
    return ViewFinder.findView(this, R.id.sdv_touxiang, SimpleDraweeView::class.java)
}

fun View.findCityText(): TextView {
    return ViewFinder.findView(this, R.id.tv_city, TextView::class.java)
}

fun View.findEmailText(): TextView {
    return ViewFinder.findView(this, R.id.tv_email, TextView::class.java)
}

fun View.findJlwsdText(): TextView {
    return ViewFinder.findView(this, R.id.tv_jlwsd, TextView::class.java)
}

fun View.findNameText(): TextView {
    return ViewFinder.findView(this, R.id.tv_name, TextView::class.java)
}

/**
 * tv_name_dot and tv_name_tip are separate views from tv_name, so each needs its own lookup even
 * though they sit beside the name.
 */
fun View.findNameDotText(): TextView {
    return ViewFinder.findView(this, R.id.tv_name_dot, TextView::class.java)
}

fun View.findNameTipText(): TextView {
    return ViewFinder.findView(this, R.id.tv_name_tip, TextView::class.java)
}

fun View.findPhoneText(): TextView {
    return ViewFinder.findView(this, R.id.tv_phone, TextView::class.java)
}

fun View.findResumePercentText(): TextView {
    return ViewFinder.findView(this, R.id.tv_resume_percent, TextView::class.java)
}

fun View.findSexText(): TextView {
    return ViewFinder.findView(this, R.id.tv_sex, TextView::class.java)
}

fun View.findTouxiangTipText(): TextView {
    return ViewFinder.findView(this, R.id.tv_touxiang_tishi, TextView::class.java)
}
