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
import com.kanyun.kace.b_2

// Cached view lookups for the "me" screen; the receiving Activity or Fragment must implement b_2.

private inline val b_2.scanImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_scan, ImageView::class.java)

/**
 * The cast to b_2 throws ClassCastException when this Activity does not implement b_2; the lookup
 * is keyed on the b_2 receiver, so the Activity and Fragment variants share one implementation.
 */
internal val Activity.scanImage: ImageView
    get() = (this as b_2).scanImage

/**
 * Same contract as the Activity variant: a Fragment that is not a b_2 fails on the cast, before
 * any view lookup happens.
 */
internal val Fragment.scanImage: ImageView
    get() = (this as b_2).scanImage

private inline val b_2.msgImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_msg, ImageView::class.java)

/**
 * Like every Activity accessor here, calling it before the content view is set leaves no view to
 * find for the id.
 */
internal val Activity.msgImage: ImageView
    get() = (this as b_2).msgImage

/**
 * Fragment accessors need the Fragment's view to exist, so use them only between view creation and
 * view destruction.
 */
internal val Fragment.msgImage: ImageView
    get() = (this as b_2).msgImage

private inline val b_2.vipLevelImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_viplevel, ImageView::class.java)

internal val Activity.vipLevelImage: ImageView
    get() = (this as b_2).vipLevelImage

internal val Fragment.vipLevelImage: ImageView
    get() = (this as b_2).vipLevelImage

/**
 * The red-point indicators share a naming pattern but use distinct ids; each one is resolved
 * separately.
 */
private inline val b_2.feedbackRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_mefeedback_redpoint, ImageView::class.java)

internal val Activity.feedbackRedPointImage: ImageView
    get() = (this as b_2).feedbackRedPointImage

internal val Fragment.feedbackRedPointImage: ImageView
    get() = (this as b_2).feedbackRedPointImage

private inline val b_2.orderRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_meorder_redpoint, ImageView::class.java)

internal val Activity.orderRedPointImage: ImageView
    get() = (this as b_2).orderRedPointImage

internal val Fragment.orderRedPointImage: ImageView
    get() = (this as b_2).orderRedPointImage

private inline val b_2.partnerRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_mepartner_redpoint, ImageView::class.java)

internal val Activity.partnerRedPointImage: ImageView
    get() = (this as b_2).partnerRedPointImage

internal val Fragment.partnerRedPointImage: ImageView
    get() = (this as b_2).partnerRedPointImage

private inline val b_2.postsRedPointImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_posts_redpoint, ImageView::class.java)

internal val Activity.postsRedPointImage: ImageView
    get() = (this as b_2).postsRedPointImage

internal val Fragment.postsRedPointImage: ImageView
    get() = (this as b_2).postsRedPointImage

/**
 * Despite the scroll-like id, the view is looked up as a ConstraintLayout; the layout must declare
 * that class for this id.
 */
private inline val b_2.scrollLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.scr_me, ConstraintLayout::class.java)

internal val Activity.scrollLayout: ConstraintLayout
    get() = (this as b_2).scrollLayout

internal val Fragment.scrollLayout: ConstraintLayout
    get() = (this as b_2).scrollLayout

private inline val b_2.banLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraint_ban, ConstraintLayout::class.java)

internal val Activity.banLayout: ConstraintLayout
    get() = (this as b_2).banLayout

internal val Fragment.banLayout: ConstraintLayout
    get() = (this as b_2).banLayout

private inline val b_2.userInfoLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_me_userinfo, ConstraintLayout::class.java)

internal val Activity.userInfoLayout: ConstraintLayout
    get() = (this as b_2).userInfoLayout

internal val Fragment.userInfoLayout: ConstraintLayout
    get() = (this as b_2).userInfoLayout

/**
 * The id prefix suggests a LinearLayout, but the lookup expects a ConstraintLayout; changing the
 * layout widget type requires changing this accessor too.
 */
private inline val b_2.topLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.ll_me_top, ConstraintLayout::class.java)

internal val Activity.topLayout: ConstraintLayout
    get() = (this as b_2).topLayout

internal val Fragment.topLayout: ConstraintLayout
    get() = (this as b_2).topLayout

private inline val b_2.vipCenterLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_me_vipcenter, ConstraintLayout::class.java)

internal val Activity.vipCenterLayout: ConstraintLayout
    get() = (this as b_2).vipCenterLayout

internal val Fragment.vipCenterLayout: ConstraintLayout
    get() = (this as b_2).vipCenterLayout

private inline val b_2.titleLayout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_me_title, ConstraintLayout::class.java)

internal val Activity.titleLayout: ConstraintLayout
    get() = (this as b_2).titleLayout

internal val Fragment.titleLayout: ConstraintLayout
    get() = (this as b_2).titleLayout

private inline val b_2.collectLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_collect, LinearLayout::class.java)

internal val Activity.collectLayout: LinearLayout
    get() = (this as b_2).collectLayout

internal val Fragment.collectLayout: LinearLayout
    get() = (this as b_2).collectLayout

private inline val b_2.msgLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_msg, LinearLayout::class.java)

internal val Activity.msgLayout: LinearLayout
    get() = (this as b_2).msgLayout

internal val Fragment.msgLayout: LinearLayout
    get() = (this as b_2).msgLayout

private inline val b_2.replyLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_reply, LinearLayout::class.java)

internal val Activity.replyLayout: LinearLayout
    get() = (this as b_2).replyLayout

internal val Fragment.replyLayout: LinearLayout
    get() = (this as b_2).replyLayout

private inline val b_2.yetxLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_me_yetx, LinearLayout::class.java)

internal val Activity.yetxLayout: LinearLayout
    get() = (this as b_2).yetxLayout

internal val Fragment.yetxLayout: LinearLayout
    get() = (this as b_2).yetxLayout

/**
 * Typed as a Fresco SimpleDraweeView, so image loading for the head goes through Fresco, not a
 * plain ImageView.
 */
private inline val b_2.headView: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.dv_me_head, SimpleDraweeView::class.java)

internal val Activity.headView: SimpleDraweeView
    get() = (this as b_2).headView

internal val Fragment.headView: SimpleDraweeView
    get() = (this as b_2).headView

private inline val b_2.nameText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_name, TextView::class.java)

internal val Activity.nameText: TextView
    get() = (this as b_2).nameText

internal val Fragment.nameText: TextView
    get() = (this as b_2).nameText

private inline val b_2.joinDuiaText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_join_duia, TextView::class.java)

internal val Activity.joinDuiaText: TextView
    get() = (this as b_2).joinDuiaText

internal val Fragment.joinDuiaText: TextView
    get() = (this as b_2).joinDuiaText

private inline val b_2.idText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_id, TextView::class.java)

internal val Activity.idText: TextView
    get() = (this as b_2).idText

internal val Fragment.idText: TextView
    get() = (this as b_2).idText

/**
 * The typed lookup requires this id to be a PosterBannerView in the layout; a different widget
 * class under the same id cannot be returned as this type.
 */
private inline val b_2.adBannerView: PosterBannerView
    get() = findViewByIdCached(this, R.id.pbv_me_ad, PosterBannerView::class.java)

internal val Activity.adBannerView: PosterBannerView
    get() = (this as b_2).adBannerView

internal val Fragment.adBannerView: PosterBannerView
    get() = (this as b_2).adBannerView

/**
 * A second, independent banner id; it must not share an id with adBannerView, or both accessors
 * resolve to the same view.
 */
private inline val b_2.adSecondBannerView: PosterBannerView
    get() = findViewByIdCached(this, R.id.pbv_me_adsecond, PosterBannerView::class.java)

internal val Activity.adSecondBannerView: PosterBannerView
    get() = (this as b_2).adSecondBannerView

internal val Fragment.adSecondBannerView: PosterBannerView
    get() = (this as b_2).adSecondBannerView

private inline val b_2.collectNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_collectnum, TextView::class.java)

internal val Activity.collectNumText: TextView
    get() = (this as b_2).collectNumText

internal val Fragment.collectNumText: TextView
    get() = (this as b_2).collectNumText

private inline val b_2.msgNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_msgnum, TextView::class.java)

internal val Activity.msgNumText: TextView
    get() = (this as b_2).msgNumText

internal val Fragment.msgNumText: TextView
    get() = (this as b_2).msgNumText

private inline val b_2.replyNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_replynum, TextView::class.java)

internal val Activity.replyNumText: TextView
    get() = (this as b_2).replyNumText

internal val Fragment.replyNumText: TextView
    get() = (this as b_2).replyNumText

private inline val b_2.yetxNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yetxnum, TextView::class.java)

internal val Activity.yetxNumText: TextView
    get() = (this as b_2).yetxNumText

internal val Fragment.yetxNumText: TextView
    get() = (this as b_2).yetxNumText

private inline val b_2.topNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_topnum, TextView::class.java)

internal val Activity.topNumText: TextView
    get() = (this as b_2).topNumText

internal val Fragment.topNumText: TextView
    get() = (this as b_2).topNumText

private inline val b_2.topTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_toptitle, TextView::class.java)

internal val Activity.topTitleText: TextView
    get() = (this as b_2).topTitleText

internal val Fragment.topTitleText: TextView
    get() = (this as b_2).topTitleText

private inline val b_2.collectTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_collecttitle, TextView::class.java)

internal val Activity.collectTitleText: TextView
    get() = (this as b_2).collectTitleText

internal val Fragment.collectTitleText: TextView
    get() = (this as b_2).collectTitleText

private inline val b_2.msgTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_msgtitle, TextView::class.java)

internal val Activity.msgTitleText: TextView
    get() = (this as b_2).msgTitleText

internal val Fragment.msgTitleText: TextView
    get() = (this as b_2).msgTitleText

private inline val b_2.replyTitleText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_replytitle, TextView::class.java)

internal val Activity.replyTitleText: TextView
    get() = (this as b_2).replyTitleText

internal val Fragment.replyTitleText: TextView
    get() = (this as b_2).replyTitleText

/**
 * This id comes from com.evdanix_mock.R rather than the app's R, so the view must exist under that
 * module's id in the inflated layout, or the lookup fails.
 */
private inline val b_2.imageView2: ImageView
    get() = findViewByIdCached(this, com.evdanix_mock.R.id.imageView2, ImageView::class.java)

/**
 * Resolves through the com.evdanix_mock.R id, so renaming the view in the app's own layout does not
 * affect this accessor.
 */
internal val Activity.imageView2: ImageView
    get() = (this as b_2).imageView2

internal val Fragment.imageView2: ImageView
    get() = (this as b_2).imageView2

private inline val b_2.orderText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_order, TextView::class.java)

internal val Activity.orderText: TextView
    get() = (this as b_2).orderText

internal val Fragment.orderText: TextView
    get() = (this as b_2).orderText

private inline val b_2.integralImage: ImageView
    get() = findViewByIdCached(this, R.id.image_me_integral, ImageView::class.java)

internal val Activity.integralImage: ImageView
    get() = (this as b_2).integralImage

internal val Fragment.integralImage: ImageView
    get() = (this as b_2).integralImage

private inline val b_2.feedbackProgressLText: TextView
    get() = findViewByIdCached(this, R.id.tv_mefeedback_progressl, TextView::class.java)

internal val Activity.feedbackProgressLText: TextView
    get() = (this as b_2).feedbackProgressLText

internal val Fragment.feedbackProgressLText: TextView
    get() = (this as b_2).feedbackProgressLText

private inline val b_2.feedbackProgressText: TextView
    get() = findViewByIdCached(this, R.id.tv_mefeedback_progress, TextView::class.java)

internal val Activity.feedbackProgressText: TextView
    get() = (this as b_2).feedbackProgressText

internal val Fragment.feedbackProgressText: TextView
    get() = (this as b_2).feedbackProgressText

private inline val b_2.integralDakaImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_integral_daka, ImageView::class.java)

internal val Activity.integralDakaImage: ImageView
    get() = (this as b_2).integralDakaImage

internal val Fragment.integralDakaImage: ImageView
    get() = (this as b_2).integralDakaImage

/**
 * Typed as LottieAnimationView, so the view with this id must be a Lottie view and not a plain
 * image, or the typed lookup cannot return it.
 */
private inline val b_2.vipCenterGifView: LottieAnimationView
    get() = findViewByIdCached(this, R.id.sd_me_vipcentergif, LottieAnimationView::class.java)

internal val Activity.vipCenterGifView: LottieAnimationView
    get() = (this as b_2).vipCenterGifView

internal val Fragment.vipCenterGifView: LottieAnimationView
    get() = (this as b_2).vipCenterGifView

private inline val b_2.propertyText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_property, TextView::class.java)

internal val Activity.propertyText: TextView
    get() = (this as b_2).propertyText

internal val Fragment.propertyText: TextView
    get() = (this as b_2).propertyText

/**
 * Typed as plain View because only visibility or click handling is needed here; a narrower type
 * would make the lookup fail if the layout declares a plain View.
 */
private inline val b_2.propertyYhqView: View
    get() = findViewByIdCached(this, R.id.v_me_property_yhq, View::class.java)

internal val Activity.propertyYhqView: View
    get() = (this as b_2).propertyYhqView

internal val Fragment.propertyYhqView: View
    get() = (this as b_2).propertyYhqView

/**
 * Pairs with propertyYhqView; the "1" variants are separate ids, so each must exist in the layout
 * independently.
 */
private inline val b_2.propertyYhq1View: View
    get() = findViewByIdCached(this, R.id.v_me_property_yhq1, View::class.java)

internal val Activity.propertyYhq1View: View
    get() = (this as b_2).propertyYhq1View

internal val Fragment.propertyYhq1View: View
    get() = (this as b_2).propertyYhq1View

private inline val b_2.yhqText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhq, TextView::class.java)

internal val Activity.yhqText: TextView
    get() = (this as b_2).yhqText

internal val Fragment.yhqText: TextView
    get() = (this as b_2).yhqText

private inline val b_2.yhq1Text: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhq1, TextView::class.java)

internal val Activity.yhq1Text: TextView
    get() = (this as b_2).yhq1Text

internal val Fragment.yhq1Text: TextView
    get() = (this as b_2).yhq1Text

private inline val b_2.yhqNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhqnum, TextView::class.java)

internal val Activity.yhqNumText: TextView
    get() = (this as b_2).yhqNumText

internal val Fragment.yhqNumText: TextView
    get() = (this as b_2).yhqNumText

private inline val b_2.yhqNum1Text: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yhqnum1, TextView::class.java)

internal val Activity.yhqNum1Text: TextView
    get() = (this as b_2).yhqNum1Text

internal val Fragment.yhqNum1Text: TextView
    get() = (this as b_2).yhqNum1Text

private inline val b_2.propertyDhqView: View
    get() = findViewByIdCached(this, R.id.v_me_property_dhq, View::class.java)

internal val Activity.propertyDhqView: View
    get() = (this as b_2).propertyDhqView

internal val Fragment.propertyDhqView: View
    get() = (this as b_2).propertyDhqView

private inline val b_2.dhqText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_dhq, TextView::class.java)

internal val Activity.dhqText: TextView
    get() = (this as b_2).dhqText

internal val Fragment.dhqText: TextView
    get() = (this as b_2).dhqText

private inline val b_2.dhqNumText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_dhqnum, TextView::class.java)

internal val Activity.dhqNumText: TextView
    get() = (this as b_2).dhqNumText

internal val Fragment.dhqNumText: TextView
    get() = (this as b_2).dhqNumText

private inline val b_2.propertyYetxView: View
    get() = findViewByIdCached(this, R.id.v_me_property_yetx, View::class.java)

internal val Activity.propertyYetxView: View
    get() = (this as b_2).propertyYetxView

internal val Fragment.propertyYetxView: View
    get() = (this as b_2).propertyYetxView

private inline val b_2.resumeText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_resume, TextView::class.java)

internal val Activity.resumeText: TextView
    get() = (this as b_2).resumeText

internal val Fragment.resumeText: TextView
    get() = (this as b_2).resumeText

private inline val b_2.yetxText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yetx, TextView::class.java)

internal val Activity.yetxText: TextView
    get() = (this as b_2).yetxText

internal val Fragment.yetxText: TextView
    get() = (this as b_2).yetxText

private inline val b_2.yetxFhText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_yetxfh, TextView::class.java)

internal val Activity.yetxFhText: TextView
    get() = (this as b_2).yetxFhText

internal val Fragment.yetxFhText: TextView
    get() = (this as b_2).yetxFhText

private inline val b_2.feedBackText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_feed_back, TextView::class.java)

internal val Activity.feedBackText: TextView
    get() = (this as b_2).feedBackText

internal val Fragment.feedBackText: TextView
    get() = (this as b_2).feedBackText

private inline val b_2.cardText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_card, TextView::class.java)

internal val Activity.cardText: TextView
    get() = (this as b_2).cardText

internal val Fragment.cardText: TextView
    get() = (this as b_2).cardText

private inline val b_2.partnerText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_partner, TextView::class.java)

internal val Activity.partnerText: TextView
    get() = (this as b_2).partnerText

internal val Fragment.partnerText: TextView
    get() = (this as b_2).partnerText

private inline val b_2.pastCourseText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_past_course, TextView::class.java)

internal val Activity.pastCourseText: TextView
    get() = (this as b_2).pastCourseText

internal val Fragment.pastCourseText: TextView
    get() = (this as b_2).pastCourseText

private inline val b_2.businessCooperationText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_business_cooperation, TextView::class.java)

internal val Activity.businessCooperationText: TextView
    get() = (this as b_2).businessCooperationText

internal val Fragment.businessCooperationText: TextView
    get() = (this as b_2).businessCooperationText

private inline val b_2.warnText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_warn, TextView::class.java)

internal val Activity.warnText: TextView
    get() = (this as b_2).warnText

internal val Fragment.warnText: TextView
    get() = (this as b_2).warnText

private inline val b_2.iconClassText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_icon_class, TextView::class.java)

internal val Activity.iconClassText: TextView
    get() = (this as b_2).iconClassText

internal val Fragment.iconClassText: TextView
    get() = (this as b_2).iconClassText

private inline val b_2.iconOfflineText: TextView
    get() = findViewByIdCached(this, R.id.tv_me_icon_offline, TextView::class.java)

internal val Activity.iconOfflineText: TextView
    get() = (this as b_2).iconOfflineText

internal val Fragment.iconOfflineText: TextView
    get() = (this as b_2).iconOfflineText

/**
 * Typed as a plain View; only View-level operations are available on it.
 */
private inline val b_2.llView: View
    get() = findViewByIdCached(this, R.id.v_me_ll, View::class.java)

internal val Activity.llView: View
    get() = (this as b_2).llView

internal val Fragment.llView: View
    get() = (this as b_2).llView

private inline val b_2.settingImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_setting, ImageView::class.java)

internal val Activity.settingImage: ImageView
    get() = (this as b_2).settingImage

internal val Fragment.settingImage: ImageView
    get() = (this as b_2).settingImage

private inline val b_2.aiImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_me_ai, ImageView::class.java)

internal val Activity.aiImage: ImageView
    get() = (this as b_2).aiImage

internal val Fragment.aiImage: ImageView
    get() = (this as b_2).aiImage
