/*
 * Exposes every view of the me screen layout as an extension property on Activity and Fragment,
 * resolved by resource id through findViewByIdCached from the kace library. Each view follows one
 * three-part pattern: a private inline getter on AndroidExtensionsBase passes the receiver, the id
 * and the expected view class, and internal Activity and Fragment getters cast their receiver to
 * AndroidExtensionsBase and forward to it. No property here has a backing field, so any reuse of
 * looked-up views between reads depends on findViewByIdCached and its owner. Every id comes from
 * the app's R except imageView2's.
 */
package ui.me

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.evdanix.posters.ui.PosterBannerView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

// Cached view lookups for the "me" screen; the receiving Activity or Fragment must implement AndroidExtensionsBase.

private inline val AndroidExtensionsBase.scanImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_scan, ImageView::class.java)

/**
 * The cast to AndroidExtensionsBase throws ClassCastException when this Activity does not implement AndroidExtensionsBase; the lookup
 * is keyed on the AndroidExtensionsBase receiver, so the Activity and Fragment variants share one implementation.
 */
internal val Activity.scanImage: ImageView
    get() = (this as AndroidExtensionsBase).scanImage

/**
 * Same contract as the Activity variant: a Fragment that is not an AndroidExtensionsBase fails on the cast, before
 * any view lookup happens.
 */
internal val Fragment.scanImage: ImageView
    get() = (this as AndroidExtensionsBase).scanImage

/**
 * Because this getter is private and inline, its body is copied into the Activity and Fragment
 * getters below. No AndroidExtensionsBase accessor named msgImage is visible outside this file.
 */
private inline val AndroidExtensionsBase.msgImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_msg, ImageView::class.java)

/**
 * This wrapper has no backing field and stores nothing on the Activity. Each read calls the
 * inlined lookup again, with this Activity as the owner.
 */
internal val Activity.msgImage: ImageView
    get() = (this as AndroidExtensionsBase).msgImage

/**
 * Kotlin chooses between the two msgImage overloads by the static receiver type. Code inside a
 * Fragment therefore passes the Fragment itself as owner, not its host Activity.
 */
internal val Fragment.msgImage: ImageView
    get() = (this as AndroidExtensionsBase).msgImage

/**
 * Passing ImageView::class.java fixes the return type. The view inflated under iv_me_viplevel must
 * be an ImageView or a subclass for this typed result to hold.
 */
private inline val AndroidExtensionsBase.vipLevelImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_viplevel, ImageView::class.java)

internal val Activity.vipLevelImage: ImageView
    get() = (this as AndroidExtensionsBase).vipLevelImage

internal val Fragment.vipLevelImage: ImageView
    get() = (this as AndroidExtensionsBase).vipLevelImage

/**
 * The four red point images (feedback, order, partner and posts) each resolve their own id.
 * Nothing in these getters links one red point to another.
 */
private inline val AndroidExtensionsBase.feedbackRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_mefeedback_redpoint, ImageView::class.java)

internal val Activity.feedbackRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).feedbackRedPointImage

internal val Fragment.feedbackRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).feedbackRedPointImage

/**
 * The order and partner red point ids write me and the section name together with no underscore
 * (iv_meorder_redpoint). A search for iv_me_ will not find them.
 */
private inline val AndroidExtensionsBase.orderRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_meorder_redpoint, ImageView::class.java)

internal val Activity.orderRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).orderRedPointImage

internal val Fragment.orderRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).orderRedPointImage

private inline val AndroidExtensionsBase.partnerRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_mepartner_redpoint, ImageView::class.java)

internal val Activity.partnerRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).partnerRedPointImage

internal val Fragment.partnerRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).partnerRedPointImage

/**
 * This id is iv_posts_redpoint, without the me segment that the other red point ids carry. A
 * search for iv_me ids alone misses it.
 */
private inline val AndroidExtensionsBase.postsRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_posts_redpoint, ImageView::class.java)

internal val Activity.postsRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).postsRedPointImage

internal val Fragment.postsRedPointImage: ImageView
    get() = (this as AndroidExtensionsBase).postsRedPointImage

/**
 * Although the property is called scrollLayout, the getter asks for a ConstraintLayout. The view
 * under scr_me must therefore be a ConstraintLayout or a subclass.
 */
private inline val AndroidExtensionsBase.scrollLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.scr_me, ConstraintLayout::class.java)

internal val Activity.scrollLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).scrollLayout

internal val Fragment.scrollLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).scrollLayout

private inline val AndroidExtensionsBase.banLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraint_ban, ConstraintLayout::class.java)

internal val Activity.banLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).banLayout

internal val Fragment.banLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).banLayout

private inline val AndroidExtensionsBase.userInfoLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_me_userinfo, ConstraintLayout::class.java)

internal val Activity.userInfoLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).userInfoLayout

internal val Fragment.userInfoLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).userInfoLayout

/**
 * The ll prefix in ll_me_top does not decide the type. The getter requests ConstraintLayout, so
 * the view under this id has to be a ConstraintLayout or a subclass, whatever its prefix suggests.
 */
private inline val AndroidExtensionsBase.topLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.ll_me_top, ConstraintLayout::class.java)

internal val Activity.topLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).topLayout

internal val Fragment.topLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).topLayout

private inline val AndroidExtensionsBase.vipCenterLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_me_vipcenter, ConstraintLayout::class.java)

internal val Activity.vipCenterLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).vipCenterLayout

internal val Fragment.vipCenterLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).vipCenterLayout

private inline val AndroidExtensionsBase.titleLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_me_title, ConstraintLayout::class.java)

internal val Activity.titleLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).titleLayout

internal val Fragment.titleLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).titleLayout

/**
 * collectLayout, msgLayout, replyLayout and yetxLayout are the four LinearLayout getters. They
 * match the count getters collectNumText, msgNumText, replyNumText and yetxNumText by name only,
 * and no code here connects them.
 */
private inline val AndroidExtensionsBase.collectLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_collect, LinearLayout::class.java)

internal val Activity.collectLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).collectLayout

internal val Fragment.collectLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).collectLayout

private inline val AndroidExtensionsBase.msgLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_msg, LinearLayout::class.java)

internal val Activity.msgLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).msgLayout

internal val Fragment.msgLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).msgLayout

private inline val AndroidExtensionsBase.replyLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_reply, LinearLayout::class.java)

internal val Activity.replyLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).replyLayout

internal val Fragment.replyLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).replyLayout

private inline val AndroidExtensionsBase.yetxLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_yetx, LinearLayout::class.java)

internal val Activity.yetxLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).yetxLayout

internal val Fragment.yetxLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).yetxLayout

/**
 * The getter is typed as Fresco's SimpleDraweeView, so callers get that type without a cast. The
 * view under dv_me_head must be a SimpleDraweeView.
 */
private inline val AndroidExtensionsBase.headView: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.dv_me_head, SimpleDraweeView::class.java)

internal val Activity.headView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).headView

internal val Fragment.headView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).headView

/**
 * The text getters from here on are typed TextView, so callers receive the plain TextView API for
 * each id.
 */
private inline val AndroidExtensionsBase.nameText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_name, TextView::class.java)

internal val Activity.nameText: TextView
    get() = (this as AndroidExtensionsBase).nameText

internal val Fragment.nameText: TextView
    get() = (this as AndroidExtensionsBase).nameText

private inline val AndroidExtensionsBase.joinDuiaText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_join_duia, TextView::class.java)

internal val Activity.joinDuiaText: TextView
    get() = (this as AndroidExtensionsBase).joinDuiaText

internal val Fragment.joinDuiaText: TextView
    get() = (this as AndroidExtensionsBase).joinDuiaText

private inline val AndroidExtensionsBase.idText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_id, TextView::class.java)

internal val Activity.idText: TextView
    get() = (this as AndroidExtensionsBase).idText

internal val Fragment.idText: TextView
    get() = (this as AndroidExtensionsBase).idText

/**
 * adBannerView and adSecondBannerView share the PosterBannerView type but resolve different ids,
 * pbv_me_ad and pbv_me_adsecond. Each banner is looked up on its own.
 */
private inline val AndroidExtensionsBase.adBannerView: PosterBannerView
    get() = findViewByIdCached(this, R.id.pbv_me_ad, PosterBannerView::class.java)

internal val Activity.adBannerView: PosterBannerView
    get() = (this as AndroidExtensionsBase).adBannerView

internal val Fragment.adBannerView: PosterBannerView
    get() = (this as AndroidExtensionsBase).adBannerView

/**
 * Only the trailing second in the id separates this banner from adBannerView. Swapping the two ids
 * would still compile and return the other banner.
 */
private inline val AndroidExtensionsBase.adSecondBannerView: PosterBannerView
    get() = findViewByIdCached(this, R.id.pbv_me_adsecond, PosterBannerView::class.java)

internal val Activity.adSecondBannerView: PosterBannerView
    get() = (this as AndroidExtensionsBase).adSecondBannerView

internal val Fragment.adSecondBannerView: PosterBannerView
    get() = (this as AndroidExtensionsBase).adSecondBannerView

/**
 * The count text getters start here. Each one reads a single TextView by id and holds no number
 * itself.
 */
private inline val AndroidExtensionsBase.collectNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_collectnum, TextView::class.java)

internal val Activity.collectNumText: TextView
    get() = (this as AndroidExtensionsBase).collectNumText

internal val Fragment.collectNumText: TextView
    get() = (this as AndroidExtensionsBase).collectNumText

private inline val AndroidExtensionsBase.msgNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_msgnum, TextView::class.java)

internal val Activity.msgNumText: TextView
    get() = (this as AndroidExtensionsBase).msgNumText

internal val Fragment.msgNumText: TextView
    get() = (this as AndroidExtensionsBase).msgNumText

private inline val AndroidExtensionsBase.replyNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_replynum, TextView::class.java)

internal val Activity.replyNumText: TextView
    get() = (this as AndroidExtensionsBase).replyNumText

internal val Fragment.replyNumText: TextView
    get() = (this as AndroidExtensionsBase).replyNumText

private inline val AndroidExtensionsBase.yetxNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yetxnum, TextView::class.java)

internal val Activity.yetxNumText: TextView
    get() = (this as AndroidExtensionsBase).yetxNumText

internal val Fragment.yetxNumText: TextView
    get() = (this as AndroidExtensionsBase).yetxNumText

private inline val AndroidExtensionsBase.topNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_topnum, TextView::class.java)

internal val Activity.topNumText: TextView
    get() = (this as AndroidExtensionsBase).topNumText

internal val Fragment.topNumText: TextView
    get() = (this as AndroidExtensionsBase).topNumText

/**
 * The title getters (top, collect, msg and reply) mirror the count getters above. There is one
 * TextView per id, with the same cast-and-forward pair.
 */
private inline val AndroidExtensionsBase.topTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_toptitle, TextView::class.java)

internal val Activity.topTitleText: TextView
    get() = (this as AndroidExtensionsBase).topTitleText

internal val Fragment.topTitleText: TextView
    get() = (this as AndroidExtensionsBase).topTitleText

private inline val AndroidExtensionsBase.collectTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_collecttitle, TextView::class.java)

internal val Activity.collectTitleText: TextView
    get() = (this as AndroidExtensionsBase).collectTitleText

internal val Fragment.collectTitleText: TextView
    get() = (this as AndroidExtensionsBase).collectTitleText

private inline val AndroidExtensionsBase.msgTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_msgtitle, TextView::class.java)

internal val Activity.msgTitleText: TextView
    get() = (this as AndroidExtensionsBase).msgTitleText

internal val Fragment.msgTitleText: TextView
    get() = (this as AndroidExtensionsBase).msgTitleText

private inline val AndroidExtensionsBase.replyTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_replytitle, TextView::class.java)

internal val Activity.replyTitleText: TextView
    get() = (this as AndroidExtensionsBase).replyTitleText

internal val Fragment.replyTitleText: TextView
    get() = (this as AndroidExtensionsBase).replyTitleText

/**
 * This id comes from com.evdanix_mock.R rather than the app's R, so the view must exist under that
 * module's id in the inflated layout, or the lookup fails.
 */
private inline val AndroidExtensionsBase.imageView2: ImageView
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.imageView2, ImageView::class.java)

/**
 * Resolves through the com.evdanix_mock.R id, so renaming the view in the app's own layout does not
 * affect this accessor.
 */
internal val Activity.imageView2: ImageView
    get() = (this as AndroidExtensionsBase).imageView2

internal val Fragment.imageView2: ImageView
    get() = (this as AndroidExtensionsBase).imageView2

/**
 * orderText (tv_me_order) and orderRedPointImage (iv_meorder_redpoint) are separate lookups.
 * Changing one id leaves the other accessor untouched.
 */
private inline val AndroidExtensionsBase.orderText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_order, TextView::class.java)

internal val Activity.orderText: TextView
    get() = (this as AndroidExtensionsBase).orderText

internal val Fragment.orderText: TextView
    get() = (this as AndroidExtensionsBase).orderText

/**
 * This id uses the image_ prefix rather than iv_, and integralDakaImage's id iv_integral_daka has
 * no me segment. Both are still typed ImageView.
 */
private inline val AndroidExtensionsBase.integralImage: ImageView
    get() = findViewByIdCached(this, R.id.image_me_integral, ImageView::class.java)

internal val Activity.integralImage: ImageView
    get() = (this as AndroidExtensionsBase).integralImage

internal val Fragment.integralImage: ImageView
    get() = (this as AndroidExtensionsBase).integralImage

/**
 * tv_mefeedback_progressl differs from feedbackProgressText's id only by the trailing l. Both are
 * TextViews, so mixing up the two ids would compile and return the other view.
 */
private inline val AndroidExtensionsBase.feedbackProgressLText: TextView
    get() = findViewByIdCached(this, R.id.tv_mefeedback_progressl, TextView::class.java)

internal val Activity.feedbackProgressLText: TextView
    get() = (this as AndroidExtensionsBase).feedbackProgressLText

internal val Fragment.feedbackProgressLText: TextView
    get() = (this as AndroidExtensionsBase).feedbackProgressLText

private inline val AndroidExtensionsBase.feedbackProgressText: TextView
    get() = findViewByIdCached(this, R.id.tv_mefeedback_progress, TextView::class.java)

internal val Activity.feedbackProgressText: TextView
    get() = (this as AndroidExtensionsBase).feedbackProgressText

internal val Fragment.feedbackProgressText: TextView
    get() = (this as AndroidExtensionsBase).feedbackProgressText

private inline val AndroidExtensionsBase.integralDakaImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_integral_daka, ImageView::class.java)

internal val Activity.integralDakaImage: ImageView
    get() = (this as AndroidExtensionsBase).integralDakaImage

internal val Fragment.integralDakaImage: ImageView
    get() = (this as AndroidExtensionsBase).integralDakaImage

/**
 * Although gif appears in the property name and the id, the getter types this view as a Lottie
 * LottieAnimationView. The view under sd_me_vipcentergif must be one.
 */
private inline val AndroidExtensionsBase.vipCenterGifView: LottieAnimationView
    get() = findViewByIdCached(this, R.id.sd_me_vipcentergif, LottieAnimationView::class.java)

internal val Activity.vipCenterGifView: LottieAnimationView
    get() = (this as AndroidExtensionsBase).vipCenterGifView

internal val Fragment.vipCenterGifView: LottieAnimationView
    get() = (this as AndroidExtensionsBase).vipCenterGifView

private inline val AndroidExtensionsBase.propertyText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_property, TextView::class.java)

internal val Activity.propertyText: TextView
    get() = (this as AndroidExtensionsBase).propertyText

internal val Fragment.propertyText: TextView
    get() = (this as AndroidExtensionsBase).propertyText

/**
 * Typed as plain View, so any view class under v_me_property_yhq satisfies the getter. Callers get
 * only View methods unless they cast further.
 */
private inline val AndroidExtensionsBase.propertyYhqView: View
    get() = findViewByIdCached(this, R.id.v_me_property_yhq, View::class.java)

internal val Activity.propertyYhqView: View
    get() = (this as AndroidExtensionsBase).propertyYhqView

internal val Fragment.propertyYhqView: View
    get() = (this as AndroidExtensionsBase).propertyYhqView

/**
 * The getters with a 1 suffix (propertyYhq1View, yhq1Text and yhqNum1Text) each resolve an id
 * ending in 1 and do not depend on their unsuffixed counterparts. Nothing here keeps the two sets
 * in step.
 */
private inline val AndroidExtensionsBase.propertyYhq1View: View
    get() = findViewByIdCached(this, R.id.v_me_property_yhq1, View::class.java)

internal val Activity.propertyYhq1View: View
    get() = (this as AndroidExtensionsBase).propertyYhq1View

internal val Fragment.propertyYhq1View: View
    get() = (this as AndroidExtensionsBase).propertyYhq1View

private inline val AndroidExtensionsBase.yhqText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhq, TextView::class.java)

internal val Activity.yhqText: TextView
    get() = (this as AndroidExtensionsBase).yhqText

internal val Fragment.yhqText: TextView
    get() = (this as AndroidExtensionsBase).yhqText

private inline val AndroidExtensionsBase.yhq1Text: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhq1, TextView::class.java)

internal val Activity.yhq1Text: TextView
    get() = (this as AndroidExtensionsBase).yhq1Text

internal val Fragment.yhq1Text: TextView
    get() = (this as AndroidExtensionsBase).yhq1Text

private inline val AndroidExtensionsBase.yhqNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhqnum, TextView::class.java)

internal val Activity.yhqNumText: TextView
    get() = (this as AndroidExtensionsBase).yhqNumText

internal val Fragment.yhqNumText: TextView
    get() = (this as AndroidExtensionsBase).yhqNumText

/**
 * tv_me_yhqnum1 differs from yhqNumText's id only by the final 1. Both are TextViews, so swapping
 * them would compile and return the other count.
 */
private inline val AndroidExtensionsBase.yhqNum1Text: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhqnum1, TextView::class.java)

internal val Activity.yhqNum1Text: TextView
    get() = (this as AndroidExtensionsBase).yhqNum1Text

internal val Fragment.yhqNum1Text: TextView
    get() = (this as AndroidExtensionsBase).yhqNum1Text

/**
 * dhq has a single set of getters (view, text and number) with no 1-suffixed counterpart, unlike
 * yhq.
 */
private inline val AndroidExtensionsBase.propertyDhqView: View
    get() = findViewByIdCached(this, R.id.v_me_property_dhq, View::class.java)

internal val Activity.propertyDhqView: View
    get() = (this as AndroidExtensionsBase).propertyDhqView

internal val Fragment.propertyDhqView: View
    get() = (this as AndroidExtensionsBase).propertyDhqView

private inline val AndroidExtensionsBase.dhqText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_dhq, TextView::class.java)

internal val Activity.dhqText: TextView
    get() = (this as AndroidExtensionsBase).dhqText

internal val Fragment.dhqText: TextView
    get() = (this as AndroidExtensionsBase).dhqText

private inline val AndroidExtensionsBase.dhqNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_dhqnum, TextView::class.java)

internal val Activity.dhqNumText: TextView
    get() = (this as AndroidExtensionsBase).dhqNumText

internal val Fragment.dhqNumText: TextView
    get() = (this as AndroidExtensionsBase).dhqNumText

/**
 * Five getters have yetx in their name: yetxLayout, yetxNumText, propertyYetxView, yetxText and
 * yetxFhText. Each resolves a different id and type, so editing one does not affect the others.
 */
private inline val AndroidExtensionsBase.propertyYetxView: View
    get() = findViewByIdCached(this, R.id.v_me_property_yetx, View::class.java)

internal val Activity.propertyYetxView: View
    get() = (this as AndroidExtensionsBase).propertyYetxView

internal val Fragment.propertyYetxView: View
    get() = (this as AndroidExtensionsBase).propertyYetxView

private inline val AndroidExtensionsBase.resumeText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_resume, TextView::class.java)

internal val Activity.resumeText: TextView
    get() = (this as AndroidExtensionsBase).resumeText

internal val Fragment.resumeText: TextView
    get() = (this as AndroidExtensionsBase).resumeText

private inline val AndroidExtensionsBase.yetxText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yetx, TextView::class.java)

internal val Activity.yetxText: TextView
    get() = (this as AndroidExtensionsBase).yetxText

internal val Fragment.yetxText: TextView
    get() = (this as AndroidExtensionsBase).yetxText

private inline val AndroidExtensionsBase.yetxFhText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yetxfh, TextView::class.java)

internal val Activity.yetxFhText: TextView
    get() = (this as AndroidExtensionsBase).yetxFhText

internal val Fragment.yetxFhText: TextView
    get() = (this as AndroidExtensionsBase).yetxFhText

/**
 * The id is spelled feed_back here, while the feedback red point and progress ids use mefeedback.
 * A layout search for one spelling misses the other.
 */
private inline val AndroidExtensionsBase.feedBackText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_feed_back, TextView::class.java)

internal val Activity.feedBackText: TextView
    get() = (this as AndroidExtensionsBase).feedBackText

internal val Fragment.feedBackText: TextView
    get() = (this as AndroidExtensionsBase).feedBackText

private inline val AndroidExtensionsBase.cardText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_card, TextView::class.java)

internal val Activity.cardText: TextView
    get() = (this as AndroidExtensionsBase).cardText

internal val Fragment.cardText: TextView
    get() = (this as AndroidExtensionsBase).cardText

private inline val AndroidExtensionsBase.partnerText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_partner, TextView::class.java)

internal val Activity.partnerText: TextView
    get() = (this as AndroidExtensionsBase).partnerText

internal val Fragment.partnerText: TextView
    get() = (this as AndroidExtensionsBase).partnerText

private inline val AndroidExtensionsBase.pastCourseText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_past_course, TextView::class.java)

internal val Activity.pastCourseText: TextView
    get() = (this as AndroidExtensionsBase).pastCourseText

internal val Fragment.pastCourseText: TextView
    get() = (this as AndroidExtensionsBase).pastCourseText

private inline val AndroidExtensionsBase.businessCooperationText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_business_cooperation, TextView::class.java)

internal val Activity.businessCooperationText: TextView
    get() = (this as AndroidExtensionsBase).businessCooperationText

internal val Fragment.businessCooperationText: TextView
    get() = (this as AndroidExtensionsBase).businessCooperationText

private inline val AndroidExtensionsBase.warnText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_warn, TextView::class.java)

internal val Activity.warnText: TextView
    get() = (this as AndroidExtensionsBase).warnText

internal val Fragment.warnText: TextView
    get() = (this as AndroidExtensionsBase).warnText

/**
 * Both icon getters are typed TextView even though their ids contain icon. The views under
 * tv_me_icon_class and tv_me_icon_offline must be TextViews.
 */
private inline val AndroidExtensionsBase.iconClassText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_icon_class, TextView::class.java)

internal val Activity.iconClassText: TextView
    get() = (this as AndroidExtensionsBase).iconClassText

internal val Fragment.iconClassText: TextView
    get() = (this as AndroidExtensionsBase).iconClassText

private inline val AndroidExtensionsBase.iconOfflineText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_icon_offline, TextView::class.java)

internal val Activity.iconOfflineText: TextView
    get() = (this as AndroidExtensionsBase).iconOfflineText

internal val Fragment.iconOfflineText: TextView
    get() = (this as AndroidExtensionsBase).iconOfflineText

/**
 * Typed as plain View. Despite the ll in v_me_ll, the getter provides no LinearLayout methods.
 */
private inline val AndroidExtensionsBase.llView: View
    get() = findViewByIdCached(this, R.id.v_me_ll, View::class.java)

internal val Activity.llView: View
    get() = (this as AndroidExtensionsBase).llView

internal val Fragment.llView: View
    get() = (this as AndroidExtensionsBase).llView

/**
 * To add a view, copy one private getter and its two wrappers, then keep the id and the class
 * argument in step. The declared type comes only from the class passed to findViewByIdCached.
 */
private inline val AndroidExtensionsBase.settingImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_setting, ImageView::class.java)

internal val Activity.settingImage: ImageView
    get() = (this as AndroidExtensionsBase).settingImage

internal val Fragment.settingImage: ImageView
    get() = (this as AndroidExtensionsBase).settingImage

private inline val AndroidExtensionsBase.aiImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_ai, ImageView::class.java)

internal val Activity.aiImage: ImageView
    get() = (this as AndroidExtensionsBase).aiImage

/**
 * Like every wrapper in this file, this Fragment getter holds no value. Each read goes back
 * through findViewByIdCached with this Fragment, cast to AndroidExtensionsBase, as the owner.
 */
internal val Fragment.aiImage: ImageView
    get() = (this as AndroidExtensionsBase).aiImage
