/*
 * Shows the user's "me" screen: the avatar, name and sid header, forum counts, balance and coupon
 * tiles, several red dots and a grid of entries. Lifecycle hooks (onResume, setUserVisibleHint)
 * start loads on MePresenter, on the integral helper and on FeedbackAPI. The results come back
 * through the MvpView callbacks and this fragment's listener methods, which write into views
 * looked up through viewCache. Each bound click goes to onClick, which hands off to the presenter
 * or a jump helper. Across calls the fragment keeps signState (mirrored as a tag on the daka
 * icon), userId and queryType for refreshPostCounts, and lastSkuId for poster reloads.
 */
package com.evdanix.lorlevia.me

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.home.view.SsxZxDialog
import com.evdanix.lorlevia.me.bean.MeTabRedEvent
import com.evdanix.lorlevia.me.bean.RedPointIsShow
import com.evdanix.lorlevia.me.presenter.MePresenter
import com.evdanix.lorlevia.utils.IntentUtils
import com.evdanix.lorlevia.utils.SkuHelper
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.integral.IntegralCouponInfoListener
import com.evdanix.module_frame.integral.IntegralSignStateListener
import com.evdanix.module_frame.integral.IntegralUserBalanceListener
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.FrescoHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import duia.lorlevia.login.core.model.UserInfoEntity
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import contract.MeContract as MvpContract
import java.util.concurrent.TimeUnit
import pay.freelogin.WapJumpUtils

/**
 * Because the fragment is its own IUnreadCountCallback, passing `this` to
 * FeedbackAPI.getFeedbackUnreadCount delivers the result to onSuccess or onError below.
 */
class MeNewFragment1 : DFragment(), MvpContract.MvpView, IUnreadCountCallback, AndroidExtensions {
    private var presenter: MePresenter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Last state given to showSignState; 0 selects the app_me_qdjf image, and setUserVisibleHint
     * reloads sign info only while it is still 0.
     */
    private var signState = 0
    /**
     * Written by refreshMeCounts and reused by refreshPostCounts, so a refreshPostCounts before
     * any full refresh sends 0 for both the user id and the query type.
     */
    private var userId: Long = 0
    private var queryType = 0 // 贴子查询类型
    private var handler: Handler? = null
    /**
     * Set when the last sku id changes between resumes; onResume reloads both poster banners and
     * then clears it.
     */
    private var posterNeedsRefresh = false
    /**
     * Starts at 0, so the first resume with a non-null last sku that has a nonzero id counts as a
     * change and reloads the posters.
     */
    private var lastSkuId: Long = 0
    /**
     * Calls playAnimation on the Lottie view; onAnimationEnd posts it after 2000 ms, so the
     * animation keeps replaying with a two-second pause until onDestroy removes the callback.
     */
    var hideGifRunnable: Runnable = object : Runnable {
        override fun run() {
            findViewByIdCached(this@MeNewFragment1, R.id.sd_me_vipcentergif, LottieAnimationView::class.java)!!.playAnimation()
        }
    }

    /**
     * Backs findViewByIdCached, so repeated lookups of the same id return the stored view instead
     * of searching the hierarchy again.
     */
    private val viewCache: AndroidExtensionsImpl = AndroidExtensionsImpl()

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The block runs 500 ms after resume and does nothing for a logged-out user, while
        // getUserInfo below runs at once in both cases, so showUserInfo must also cover the
        // logged-out header.
        BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 500L, { }, {
            if (UserInfoHelper.isLogin2()) {
                presenter?.loadMemberInfo()
                presenter?.loadSignInfo(layoutInflater)
                presenter?.loadHasRecruit()
                presenter?.increaseFollowNum()
                refreshMeCounts()
                refreshBalanceAndCoupons()
                FeedbackAPI.getFeedbackUnreadCount(this)
            }
        })
        presenter?.getUserInfo()
        val sku = SkuHelper.getInstance().lastSku
        if (sku != null) {
            // Worked case: lastSkuId is 0 and the last sku has id 12, so the banners are marked
            // for reload and 12 is stored; a later resume with id 12 again skips the reload.
            if (lastSkuId != sku.skuId) {
                posterNeedsRefresh = true
                lastSkuId = sku.skuId!!
            }
        }
        if (posterNeedsRefresh) {
            //刷新
            view?.findViewById<PosterBannerView>(R.id.pbv_me_ad)?.loadPosters(position = 6)
            view?.findViewById<PosterBannerView>(R.id.pbv_me_adsecond)?.loadPosters(position = 8)
            posterNeedsRefresh = false
        }
        // Runs on every resume, so the AI icon follows the current sku even if it changed on
        // another screen.
        refreshAiEntry()
    }

    private fun refreshAiEntry() {
        // Looks up the sku by the stored sku id; if none is found, `can` falls back to false and
        // the icon is hidden.
        val sku = SkuHelper.findSku(StudyDataHelper.getSkuId2(AppContext.getApplication()))
        val can = sku?.let {
            // The sku's function field is treated as a comma list; for example "a,grzxai,b"
            // contains "grzxai", so the icon becomes visible.
            CommonUtils2.containsInCommaList(
                it.function,
                "grzxai"
            )
        } ?: false
        if (can) {
            findViewByIdCached(this, R.id.iv_me_ai, android.widget.ImageView::class.java)!!.visibility =
                View.VISIBLE
        } else {
            findViewByIdCached(this, R.id.iv_me_ai, android.widget.ImageView::class.java)!!.visibility =
                View.GONE
        }
    }

    /**
     * Every view lookup in this fragment goes through here to the shared viewCache.
     */
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewCache.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Left empty because views are fetched lazily through findViewByIdCached rather than kept in
     * fields.
     */
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // Each view is bound with this fragment as the handler, so its click ends in onClick; a
        // bound id with no matching case there does nothing.
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.iv_me_msg, android.widget.ImageView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.iv_me_ai, android.widget.ImageView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.iv_me_scan, android.widget.ImageView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.iv_me_setting, android.widget.ImageView::class.java), this)

        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.dv_me_head, com.facebook.drawee.view.SimpleDraweeView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_name, android.widget.TextView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.iv_me_viplevel, android.widget.ImageView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_id, android.widget.TextView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.iv_integral_daka, android.widget.ImageView::class.java), this)

        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.ll_me_top, androidx.constraintlayout.widget.ConstraintLayout::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.ll_me_reply, android.widget.LinearLayout::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.ll_me_collect, android.widget.LinearLayout::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.ll_me_msg, android.widget.LinearLayout::class.java), this)

        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.cl_me_vipcenter, androidx.constraintlayout.widget.ConstraintLayout::class.java), this)

        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_icon_class, android.widget.TextView::class.java), this)//我的课
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_icon_offline, android.widget.TextView::class.java), this)//离线缓存

        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.image_me_integral, android.widget.ImageView::class.java), this)

        // These three plain Views are the tap areas over the property tiles, and each one opens
        // its own list in onClick.
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.v_me_property_dhq, android.view.View::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.v_me_property_yetx, android.view.View::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.v_me_property_yhq, android.view.View::class.java), this)

        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_card, android.widget.TextView::class.java), this)//黑卡
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_order, android.widget.TextView::class.java), this)//订单
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_resume, android.widget.TextView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_warn, android.widget.TextView::class.java), this)//微信提醒
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_feed_back, android.widget.TextView::class.java), this)//我要反馈
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_partner, android.widget.TextView::class.java), this)//推广合伙人
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_past_course, android.widget.TextView::class.java), this)//往期课程
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_join_duia, android.widget.TextView::class.java), this)
        BindingClickHelper.bindClicks(findViewByIdCached(this, R.id.tv_me_business_cooperation, android.widget.TextView::class.java), this)//商务合作
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // Loads the typeface from the app's assets and applies it to the four count numbers only.
        val typeFace =
            Typeface.createFromAsset(this.context?.applicationContext?.assets, "PFDinTextCompPro-Medium-3.ttf")
        findViewByIdCached(this, R.id.tv_me_topnum, TextView::class.java)!!.typeface = typeFace
        findViewByIdCached(this, R.id.tv_me_replynum, TextView::class.java)!!.typeface = typeFace
        findViewByIdCached(this, R.id.tv_me_collectnum, TextView::class.java)!!.typeface = typeFace
        findViewByIdCached(this, R.id.tv_me_msgnum, TextView::class.java)!!.typeface = typeFace

        //高是宽的1/6.3
        val vipLayoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Worked case: on a 1080 px wide screen at density 3, 30 dp is 90 px, so the width is 990
        // and the height is 990 / 6.3 = 157.1, truncated to 157.
        vipLayoutParams.width = DensityUtils.getScreenWidth(context?.applicationContext) - SizeUtils.dp2px(30.0F)
        vipLayoutParams.height = (vipLayoutParams.width / 6.3f).toInt()
        vipLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        vipLayoutParams.topMargin = SizeUtils.dp2px(18F)
        findViewByIdCached(this, R.id.cl_me_vipcenter, ConstraintLayout::class.java)!!.layoutParams =
            vipLayoutParams

        // Created without a Looper argument, so it binds to the thread that runs initView; the
        // Lottie listener posts to it and onDestroy clears it.
        handler = Handler()
        findViewByIdCached(this, R.id.sd_me_vipcentergif, LottieAnimationView::class.java)!!.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The replay is scheduled only when a run ends, and cancel and repeat events are
            // ignored.
            override fun onAnimationEnd(animation: Animator) {
                handler?.postDelayed(hideGifRunnable, 2000)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Applies the VIP card sizing again through the shared helper, so those params replace the
        // ones set just above.
        updateVipCenterLayout()
    }

    override fun initDataBeforeView() {
        // Must exist before the views are used, because most calls below go through `presenter?`,
        // and refreshMeCounts and refreshPostCounts use `presenter!!`.
        presenter = MePresenter(this)
    }

    override fun initDataAfterView() {

    }

    /**
     * A failed unread-count query changes nothing, so the feedback red dot keeps its last
     * visibility.
     */
    override fun onError(msg: Int, p1: String?) {

    }

    /**
     * Gets the feedback unread count; any positive count shows the dot and 0 hides it, and nothing
     * is done if the view cannot be found.
     */
    override fun onSuccess(count: Int) {
        if (findViewByIdCached(this, R.id.iv_mefeedback_redpoint, android.widget.ImageView::class.java) != null) {
            if (count > 0) {
                findViewByIdCached(this, R.id.iv_mefeedback_redpoint, android.widget.ImageView::class.java)!!.visibility =
                    View.VISIBLE
            } else {
                findViewByIdCached(this, R.id.iv_mefeedback_redpoint, android.widget.ImageView::class.java)!!.visibility =
                    View.GONE
            }
        }
    }

    /**
     * 更新头部信息
     */
    override fun showUserInfo(userInfoEntity: UserInfoEntity?) {
        //头像用圆角
        val roundingParams = RoundingParams.fromCornersRadius(30F)
        // Round-as-circle takes over from the 30 px corner radius, so the avatar is drawn as a
        // circle whatever its size.
        roundingParams.setRoundAsCircle(true)
        val hierarchy: GenericDraweeHierarchy = findViewByIdCached(this, R.id.dv_me_head, com.facebook.drawee.view.SimpleDraweeView::class.java)!!.hierarchy as GenericDraweeHierarchy
        hierarchy.setRoundingParams(roundingParams)

        // The user's own data is shown only if the entity is non-null and the user is still logged
        // in; otherwise the header falls back to the fixed login placeholders.
        if (userInfoEntity != null && UserInfoHelper.isLogin2()) {
            FrescoHelper.setImageWithPlaceholder(
                findViewByIdCached(this, R.id.dv_me_head, com.facebook.drawee.view.SimpleDraweeView::class.java),
                ImageUrlUtils.encodeUrl(userInfoEntity.picUrl), R.drawable.v3_0_ic_home_no_login
            )
            findViewByIdCached(this, R.id.tv_me_name, android.widget.TextView::class.java)!!.text = userInfoEntity.username
            //如果没有id  则请求拿到
            if (!CommonUtils2.isNotBlank(userInfoEntity.sid)) {
                LoginUserInfoHelper.getInstance().getUserSid { sid ->
                    findViewByIdCached(this, R.id.tv_me_id, android.widget.TextView::class.java)!!.text = "学号:$sid"
                }
            } else {
                findViewByIdCached(this, R.id.tv_me_id, android.widget.TextView::class.java)!!.text = "学号:" + userInfoEntity.sid
            }

        } else {
            // Loads a fixed resource URI as the logged-out avatar, and the VIP icon is reset to
            // its default image.
            val uri = Uri.parse("res:///2131234386")
            findViewByIdCached(this, R.id.dv_me_head, com.facebook.drawee.view.SimpleDraweeView::class.java)!!.setImageURI(uri)
            findViewByIdCached(this, R.id.tv_me_name, android.widget.TextView::class.java)!!.text = getString(R.string.me_login)
            findViewByIdCached(this, R.id.iv_me_viplevel, android.widget.ImageView::class.java)!!.setImageResource(R.drawable.app_me_vip_new_level)
            findViewByIdCached(this, R.id.tv_me_id, android.widget.TextView::class.java)!!.text = getString(R.string.me_id)

        }
    }

    override fun showSignState(state: Int, num: Int) {
        signState = state
        // Stores the state as a string tag keyed by the app_me_qdjf drawable id; onClick reads it
        // back, so state 1 ends up as openIntegralCenter("1").
        findViewByIdCached(this, R.id.iv_integral_daka, android.widget.ImageView::class.java)!!.setTag(R.drawable.app_me_qdjf, state.toString())
        if (state == 0) {
            findViewByIdCached(this, R.id.iv_integral_daka, android.widget.ImageView::class.java)!!.setImageResource(R.drawable.app_me_qdjf)
        } else {
            findViewByIdCached(this, R.id.iv_integral_daka, android.widget.ImageView::class.java)!!.setImageResource(R.drawable.app_me_yqd)
        }
    }

    override fun showCouponNum(num: Int) {
        // Caps the label: 150 shows "99+" and 99 shows "99"; the safe call skips this when the
        // view is absent.
        if (num > 99) {
            findViewByIdCached(this, R.id.tv_me_yhqnum, android.widget.TextView::class.java)?.text = "99+"
        } else {
            findViewByIdCached(this, R.id.tv_me_yhqnum, android.widget.TextView::class.java)?.text = num.toString()
        }

    }

    override fun showOrderRedPoint(data: RedPointIsShow?) {
        // The flag is saved to shared prefs before the event is sent, so a subscriber that reads
        // the prefs after the event sees the new value.
        var hasOrder = false
        if (data?.isShow == true) {
            hasOrder = true
            view?.findViewById<View>(R.id.iv_meorder_redpoint)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.iv_meorder_redpoint)?.visibility = View.GONE
        }
        // 记录订单中心是否有红点
        SharedPrefsHelper.setMeOrderRedShow(AppContext.getApplication(), hasOrder)
        // Posting through the view queues the sticky MeTabRedEvent after the current UI work;
        // being sticky, it also reaches subscribers that register later.
        findViewByIdCached(this, R.id.tv_me_order, android.widget.TextView::class.java)!!.post { postOrderRedEvent() }
    }

    private fun postOrderRedEvent() {
        EventBusHelper.postSticky(MeTabRedEvent())
    }

    override fun showResumeProgress() {
        // The progress is a string from shared prefs: "100" hides both labels, "45" shows "45%",
        // and "0" or a blank value shows the other label, leaving the percentage INVISIBLE so it
        // still takes up its space.
        val degree = SharedPrefsHelper.getResumeProgress(activity, null)
        if (UserInfoHelper.isLogin2()) {
            if (CommonUtils2.isNotBlank(degree)) {
                if (degree == "100") {
                    findViewByIdCached(this, R.id.tv_mefeedback_progress, android.widget.TextView::class.java)!!.visibility =
                        View.GONE
                    findViewByIdCached(this, R.id.tv_mefeedback_progressl, android.widget.TextView::class.java)!!.visibility =
                        View.GONE
                } else if (degree != "0") {
                    findViewByIdCached(this, R.id.tv_mefeedback_progress, android.widget.TextView::class.java)!!.visibility =
                        View.VISIBLE
                    findViewByIdCached(this, R.id.tv_mefeedback_progressl, android.widget.TextView::class.java)!!.visibility = View.GONE
                    findViewByIdCached(this, R.id.tv_mefeedback_progress, android.widget.TextView::class.java)!!.text = "$degree%"
                } else {
                    findViewByIdCached(this, R.id.tv_mefeedback_progressl, android.widget.TextView::class.java)!!.visibility =
                        View.VISIBLE
                    findViewByIdCached(this, R.id.tv_mefeedback_progress, android.widget.TextView::class.java)!!.visibility = View.INVISIBLE
                }
            } else {
                findViewByIdCached(this, R.id.tv_mefeedback_progressl, android.widget.TextView::class.java)!!.visibility =
                    View.VISIBLE
                findViewByIdCached(this, R.id.tv_mefeedback_progress, android.widget.TextView::class.java)!!.visibility =
                    View.INVISIBLE
            }
        } else {
            findViewByIdCached(this, R.id.tv_mefeedback_progress, android.widget.TextView::class.java)!!.visibility = View.GONE
            findViewByIdCached(this, R.id.tv_mefeedback_progressl, android.widget.TextView::class.java)!!.visibility = View.GONE
        }

    }

    override fun showPostsRedPoint(isShow: Boolean) {
        // Reads back the topic count the presenter wrote into tv_me_topnum; text that does not
        // parse is caught and treated as 0, which hides the dot.
        val dNum = findViewByIdCached(this, R.id.tv_me_topnum, android.widget.TextView::class.java)!!.text.toString()
        var numberInt = 0
        try {
            numberInt = if (CommonUtils2.isNotBlank(dNum)) dNum.toInt() else 0
        } catch (e: java.lang.Exception) {
        }
        if (isShow && numberInt > 0) {
            // Counts above 99 get a 30 px left padding on the dot view, and the padding is not
            // reset when the count drops again.
            if (numberInt > 99) {
                view?.findViewById<View>(R.id.iv_posts_redpoint)?.setPadding(30, 0, 0, 0)
            }
            view?.findViewById<View>(R.id.iv_posts_redpoint)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<View>(R.id.iv_posts_redpoint)?.visibility = View.GONE
        }
    }

    override fun showBlackCard(isshow: Boolean) {
        // If the online config value for "ifshowBlackCard" is empty, the card stays INVISIBLE
        // whatever `isshow` says.
        if (TextUtils.isEmpty(OnlineConfigFetcher.getInstance().getConfigValue(this.context?.applicationContext, "ifshowBlackCard"))) {
            view?.findViewById<View>(R.id.tv_me_card)?.visibility = View.INVISIBLE
        } else {
            if (isshow) {
                view?.findViewById<View>(R.id.tv_me_card)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<View>(R.id.tv_me_card)?.visibility = View.INVISIBLE
            }
        }
    }

    override fun showConsultDialog() {
        // Opens the consult dialog in the child fragment manager with fixed scene and position
        // strings and an empty tag.
        val ssxZxDialog = SsxZxDialog.newInstance("video_index", "c_sphcjstczx_videoconsult")
        val childFragmentManager = childFragmentManager
        ssxZxDialog.show(childFragmentManager, "")
    }

    /**
     * The partner dot follows the same pattern as the order dot: visibility and the prefs flag are
     * set together, then a sticky tab event is posted.
     */
    override fun showPartnerRedPoint(isShow: Boolean) {
        if (isShow) {
            findViewByIdCached(this, R.id.iv_mepartner_redpoint, android.widget.ImageView::class.java)!!.visibility = View.VISIBLE
            SharedPrefsHelper.setMeHhrRedShow(AppContext.getApplication(), true)
        } else {
            findViewByIdCached(this, R.id.iv_mepartner_redpoint, android.widget.ImageView::class.java)!!.visibility = View.GONE
            SharedPrefsHelper.setMeHhrRedShow(AppContext.getApplication(), false)
        }
        findViewByIdCached(this, R.id.tv_me_partner, android.widget.TextView::class.java)!!.post { postPartnerRedEvent() }
    }

    private fun postPartnerRedEvent() {
        EventBusHelper.postSticky(MeTabRedEvent())
    }

    override fun showLoading() {
        // The dialog is created once, with back-press cancel and loading text, and the same
        // instance is shown on every later call.
        if (progressDialog == null) {
            progressDialog = ProgressDialog()
            progressDialog?.setCanceledBack(true)
            progressDialog?.setLoadingText("加载中...")
        }
        progressDialog?.show(childFragmentManager, null)
    }

    override fun hideLoading() {
        if (progressDialog != null) {
            // Dismisses with state loss allowed, so hiding after the fragment's state is saved
            // does not throw.
            progressDialog?.dismissAllowingStateLoss()
        }
    }

    override fun getCreateViewLayoutId(): Int = R.layout.fragment_me_new1

    override fun onClick(v: View?) {
        // A null view throws here, and each id has to be bound in initListener before it can reach
        // this dispatch.
        when (v!!.id) {
            R.id.iv_me_msg // 我的消息
            -> presenter?.openMessageList()

            R.id.ll_me_msg -> presenter?.openPosterNotice()

            R.id.iv_me_scan // 扫一扫
            -> presenter?.openScanQRCode()

            R.id.iv_me_setting // 系统设置
            -> presenter?.openSettings()

            R.id.iv_me_ai -> {
                // A logged-out user is sent to a fixed scheme with a bundle that names the type,
                // task, scene and position; a logged-in user goes to the AI page with the sku id
                // as a string.
                if (!UserInfoHelper.isLogin2()) {
                    val b = Bundle()
                    b.putString("type", "lorlevia")
                    b.putString("task", "finish")
                    b.putString("scene", "home_page")
                    b.putString("position", "r_syzcwz_homeregister")
                    SchemeHelper.startScheme(61591, b)
                } else {
                    WapJumpUtils.jumpToAI(getContext(), "" + StudyDataHelper.getSkuId2(AppContext.getApplication()))
                }
            }

            R.id.dv_me_head,
            R.id.tv_me_name,
            R.id.tv_me_id,  // 个人信息
            R.id.iv_me_viplevel // vip等级
            -> presenter?.openUserInfo()


            R.id.iv_integral_daka// 积分打卡
            -> {
                // Reads back the sign-state tag from showSignState; if no tag was set yet, or the
                // presenter is null, "0" is used.
                val obj: Any? = findViewByIdCached(this, R.id.iv_integral_daka, android.widget.ImageView::class.java)!!.getTag(R.drawable.app_me_qdjf)
                if (obj == null || presenter == null) {
                    presenter?.openIntegralCenter("0")
                } else {
                    presenter?.openIntegralCenter(obj.toString())
                }
            }

            R.id.image_me_integral // 积分中心
            -> presenter?.openIntegralCenterDefault()

            R.id.tv_me_icon_class // 我的课
            -> presenter?.openClassList()

            R.id.tv_me_icon_offline // 离线缓存
            -> presenter?.onOfflineCache()

            R.id.ll_me_top -> presenter?.openTopicList()
            R.id.ll_me_reply -> presenter?.openReplyMe()
            R.id.ll_me_collect -> presenter?.openCollectList()
            R.id.cl_me_vipcenter -> presenter?.openVipCenter()
            R.id.v_me_property_dhq -> presenter?.openExchangeList()
            R.id.v_me_property_yetx -> presenter?.openUserBalance()
            R.id.v_me_property_yhq -> presenter?.openCouponList()

            R.id.tv_me_card -> IntentUtils.jumpBlackCard(activity)

            R.id.tv_me_order -> presenter?.openOrderList() // 我的订单

            R.id.tv_me_resume // 我的简历
            -> presenter?.openMembership()

            R.id.tv_me_warn // 微信提醒
            -> presenter?.openWeChatRemind()


            R.id.tv_me_partner -> presenter?.openPartner() // 推广合伙人
            R.id.tv_me_feed_back // 我要反馈
            -> presenter?.openFeedback()

            R.id.tv_me_past_course // 往期课程
            -> SchemeHelper.startScheme(61544, null)

            R.id.tv_me_join_duia -> presenter?.openFirmDetail()
            R.id.tv_me_business_cooperation -> presenter?.openBusinessCooperation()

        }
    }

    /**
     * Reloads only when the fragment is shown, attached and has a view; sign info is fetched again
     * only while signState is 0 and the user is logged in.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null && view != null) {
            if (signState == 0 && UserInfoHelper.isLogin2()) {
                presenter?.loadSignInfo(layoutInflater)
            }
            refreshMeCounts()
            refreshBalanceAndCoupons()
            FeedbackAPI.getFeedbackUnreadCount(this)
        }
    }

    /**
     * Fills in the forum counts and red dots, or clears them when the user is logged out or
     * offline; called from onResume and setUserVisibleHint.
     */
    private fun refreshMeCounts() {
        // The reset path also goes through showOrderRedPoint(false) and
        // showPartnerRedPoint(false), which store false in prefs and post tab events;
        // showResumeProgress still shows the saved progress for a logged-in user who is offline.
        if (!UserInfoHelper.isLogin2() || !CommonUtils2.isNetworkAvailable()) {
            findViewByIdCached(this, R.id.tv_me_topnum, android.widget.TextView::class.java)!!.text = "0"
            findViewByIdCached(this, R.id.tv_me_replynum, android.widget.TextView::class.java)!!.text = "0"
            findViewByIdCached(this, R.id.tv_me_collectnum, android.widget.TextView::class.java)!!.text = "0"
            findViewByIdCached(this, R.id.tv_me_msgnum, android.widget.TextView::class.java)!!.text = "0"
            showOrderRedPoint(
                RedPointIsShow(
                    false
                )
            )
            findViewByIdCached(this, R.id.iv_posts_redpoint, android.widget.ImageView::class.java)!!.visibility = View.GONE
            showPartnerRedPoint(false)
            showResumeProgress()
            return
        }
        // With no current or default sku it returns before any load, and the counts keep their
        // previous text.
        val c = SkuHelper.getInstance().currentOrDefSku
        if (c == null) {
            return
        }
        userId = UserInfoHelper.getUserId2()
        // queryType is reset to 0 each time, and refreshPostCounts reuses it later together with
        // userId.
        queryType = 0
        // The count loads write straight into these four views, so they run only if all four are
        // found; the three loads after the block run either way.
        if (findViewByIdCached(this, R.id.tv_me_topnum, android.widget.TextView::class.java) != null
            && findViewByIdCached(this, R.id.tv_me_replynum, android.widget.TextView::class.java) != null
            && findViewByIdCached(this, R.id.tv_me_collectnum, android.widget.TextView::class.java) != null
            && findViewByIdCached(this, R.id.tv_me_msgnum, android.widget.TextView::class.java) != null
        ) {
            presenter?.checkRedPoint()
            presenter!!.loadBbsCount(
                userId,
                queryType
            )
            presenter!!.loadReplyCount(
                findViewByIdCached(this, R.id.tv_me_replynum, android.widget.TextView::class.java),
                userId,
                queryType
            ) //被回复数量
            presenter!!.loadLuntanNum(
                findViewByIdCached(this, R.id.tv_me_collectnum, android.widget.TextView::class.java)!!,
                findViewByIdCached(this, R.id.tv_me_topnum, android.widget.TextView::class.java)!!
            ) //被收藏帖子数量
            presenter!!.loadCollectNum(
                findViewByIdCached(this, R.id.tv_me_msgnum, android.widget.TextView::class.java)
            ) //消息数量
        }
        // These run even when the view guard above fails, and their results come back through the
        // MvpView callbacks such as showResumeProgress.
        presenter?.loadRedPoint()
        presenter?.loadResumeProgress()
        presenter?.loadUnreadCount()
    }

    /**
     * This sets the VIP card to screen width minus the SizeUtils.dp2px(30) margin, centered, with the
     * height set by the 1:6.3 ratio. It is rerun on configuration change so the card follows the
     * new width.
     */
    fun updateVipCenterLayout() {
        val isTablet = CommonUtils2.isTablet()
        val vipLayoutParams: LinearLayout.LayoutParams
        if (!isTablet && !CommonUtils2.isLargeScreen()) {
            vipLayoutParams = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        } else {
            vipLayoutParams = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Same sizing as in initView: on a 1440 px screen at density 4, the width is 1440 − 120 =
        // 1320 and the height is 1320 / 6.3 ≈ 209.
        vipLayoutParams.width = DensityUtils.getScreenWidth(context?.applicationContext) - SizeUtils.dp2px(30.0F)
        vipLayoutParams.height = (vipLayoutParams.width / 6.3f).toInt()
        vipLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        vipLayoutParams.topMargin = SizeUtils.dp2px(18F)
        findViewByIdCached(this, R.id.cl_me_vipcenter, androidx.constraintlayout.widget.ConstraintLayout::class.java)!!.layoutParams =
            vipLayoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //监听横竖屏变化
        updateVipCenterLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            // Detaching the presenter and removing the runnable stop late callbacks and the
            // animation replay loop after the fragment is destroyed.
            presenter!!.detach()
        }
        handler?.removeCallbacks(hideGifRunnable)
    }

    override fun showVipLevel() {
        // Passes the stored rank and the VIP icon view to the presenter, which sets the icon.
        presenter?.loadVipLevelIcon(
            StudyDataHelper.getRank(AppContext.getApplication()),
            findViewByIdCached(this, R.id.iv_me_viplevel, android.widget.ImageView::class.java)!!
        )
    }

    override fun refreshPostCounts() {
        // Reloads only the reply count and the collect and topic counts, using the userId and
        // queryType saved by the last refreshMeCounts.
        presenter!!.loadReplyCount(
            findViewByIdCached(this, R.id.tv_me_replynum, android.widget.TextView::class.java),
            userId,
            queryType
        )
        presenter!!.loadLuntanNum(
            findViewByIdCached(this, R.id.tv_me_collectnum, android.widget.TextView::class.java)!!,
            findViewByIdCached(this, R.id.tv_me_topnum, android.widget.TextView::class.java)!!
        )
    }

    /**
     * 刷新余额和券数量
     */
    private fun refreshBalanceAndCoupons() {
        // Logged out or offline, all three property tiles are set to "0" and no request is made.
        if (!UserInfoHelper.isLogin2() || !CommonUtils2.isNetworkAvailable()) {
            findViewByIdCached(this, R.id.tv_me_dhqnum, android.widget.TextView::class.java)!!.text = "0"
            findViewByIdCached(this, R.id.tv_me_yetxnum, android.widget.TextView::class.java)!!.text = "0"
            findViewByIdCached(this, R.id.tv_me_yhqnum, android.widget.TextView::class.java)!!.text = "0"
            return
        }

        // Only studyCoins from the balance result is shown; the flower, circle and rmb values are
        // not used here.
        IntegralAExportHelper.getInstance().getUserBalanceInfo(object : IntegralUserBalanceListener {
            override fun userBalanceInfo(
                flowerDepositNum: Int,
                studyCoins: Float,
                circleDepositNum: Int,
                rmbDepositNum: Float
            ) {
                // Float text ending in "0" drops the fraction: 12.0 prints "12.0", which becomes
                // "12", while 12.5 stays "12.5".
                if (studyCoins.toString().endsWith("0")) {
                    findViewByIdCached(
                        this@MeNewFragment1,
                        R.id.tv_me_yetxnum,
                        android.widget.TextView::class.java
                    )!!.text = studyCoins.toInt().toString()
                } else {
                    findViewByIdCached(
                        this@MeNewFragment1,
                        R.id.tv_me_yetxnum,
                        android.widget.TextView::class.java
                    )!!.text = studyCoins.toString()
                }
            }

            // Balance errors are ignored, so the tile keeps its previous value.
            override fun signErroOrException(info: IntegralSignStateListener.StateInfo, msg: String) {}
        })

        IntegralAExportHelper.getInstance()
            .getCouponInfo(object : IntegralCouponInfoListener {
                override fun getCouponInfo(num: Int, hasUnread: Boolean) {
                    // The coupon count is capped the same way as in showCouponNum: 120 shows "99+"
                    // and 7 shows "7".
                    if (num > 99) {
                        findViewByIdCached(this@MeNewFragment1, R.id.tv_me_dhqnum, android.widget.TextView::class.java)!!.text = "99+"
                    } else {
                        findViewByIdCached(this@MeNewFragment1, R.id.tv_me_dhqnum, android.widget.TextView::class.java)!!.text = num.toString()
                    }
                }
            }, System.currentTimeMillis())
        // Sent after both helper requests, whose callbacks may arrive in any order after this
        // returns.
        presenter?.loadPayDiscount()
    }
}
