/*
 * Shows a live-class red packet as a dialog fragment with four pages: a cover with an open button,
 * an unsent notice, a detail page with the amount and quick replies, and a list of lucky
 * receivers. getInstance hands out one shared instance. onActivityCreated runs initView and then
 * initData, which lays out every page for the current orientation, binds clicks and picks the
 * first page through setPage. openRedpacket sends an encrypted receive request through
 * RedpacketPresenter, and every outcome of it ends in toRedpacketDetail. The fields pageStatus,
 * replyAnimTag and replyAnimBackTag let the single animatorListener chain animations together,
 * isPortrait drives every layout helper, and dialogIsHide keeps the window hidden across resume
 * and configuration changes.
 */
package duia.living.sdk.core.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.bokecc.sdk.mobile.live.DWLive
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.tencent.mars.xlog.Log
import duia.living.sdk.R
import duia.living.sdk.R.id as LivingIds
import duia.living.sdk.chat.tools.ChatResourceManager
import duia.living.sdk.chat.tools.DuiaChatMessage
import duia.living.sdk.core.base.DActivity
import duia.living.sdk.core.base.LivingBaseDialogHelper
import duia.living.sdk.core.commonadapter.CommonAdapter
import duia.living.sdk.core.commonadapter.base.ViewHolder
import duia.living.sdk.core.helper.common.LivingUtils
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.helper.jump.LivingBroadcastElement
import duia.living.sdk.core.model.RedpacketReceiveEntity
import duia.living.sdk.core.model.RedpacketRecordDetailEntity
import duia.living.sdk.core.net.LivingBaseModel
import duia.living.sdk.core.net.LivingMVPModelCallbacks
import duia.living.sdk.core.presenter.RedpacketPresenter
import duia.living.sdk.core.utils.LivingDialogUtils
import duia.living.sdk.core.utils.PlayTypeUtils
import duia.living.sdk.core.utils.ToolUtils
import duia.living.sdk.core.utils.rsa.RSAUtil
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * Fragment for the red packet dialog; implements AndroidExtensions so that findViewByIdCached is
 * served by the cached lookup at the end of the class.
 */
class LivingRedPacketDialog : LivingBaseDialogHelper(), AndroidExtensions {
    /**
     * Current page step: 1 is the cover (initial), 2 is set by toRedpacketDetail, 3 by
     * getRecordDetail and 4 when returning from the list. Only 1 and 2 make the showAnimators end
     * handler do anything.
     */
    var pageStatus: Int = 1

    /**
     * Header image on the cover; executeTopAnim makes it visible and scales it in.
     */
    var ivTop: ImageView? = null
    /**
     * Animated open button; once its frame passes 110 the update callback sets allowOpen.
     */
    private var btnOpen: LottieAnimationView? = null
    var ivClose: ImageView? = null
    var unsentClose: ImageView? = null
    var teachNameTv: TextView? = null
    var teacherImg: SimpleDraweeView? = null
    var clOpen: ConstraintLayout? = null
    /**
     * Lottie header on the detail page, resized and shifted by detailConfigurationChanged.
     */
    private var detailTopAnim: LottieAnimationView? = null

    var clDetail: ConstraintLayout? = null
    /**
     * Detail header block; it slides up 200 px while the quick replies are expanded and back down
     * when they retract.
     */
    var detailHBCl: RelativeLayout? = null
    var detailGuysLuck: ImageView? = null
    var detailReply: ImageView? = null
    var detailWallet: TextView? = null
    var detailClose: ImageView? = null
    /**
     * Each reply view counts as filled only when toRedpacketDetail has set its tag to "show"; the
     * expand and retract animations skip untagged views.
     */
    var detailReplyTv1: TextView? = null
    var detailReplyTv2: TextView? = null
    var detailReplyTv3: TextView? = null
    var detailClLuck: ConstraintLayout? = null
    var detailTvunLuck: TextView? = null
    /**
     * Danmaku view, shown only in portrait by setWindowStyleConfigurationChanged and initDanmu.
     */
    var danmuku: DanmakuView? = null
    var guysRv: RecyclerView? = null
    var guysBack: ImageView? = null
    var guysClose: ImageView? = null
    var detailBgCl: ConstraintLayout? = null
    var openBgLp: ConstraintLayout? = null
    var luckBgCl: ConstraintLayout? = null
    /**
     * Root container, resized to the full real screen size on every orientation pass.
     */
    var parentCl: ConstraintLayout? = null
    var unsentCl: ConstraintLayout? = null
    var detailMoney: TextView? = null

    /**
     * Refreshed from LivingUtils in onResume and initData, and from the new Configuration in
     * onConfigurationChanged; every isPortraitJudge choice reads it.
     */
    var isPortrait: Boolean = true
    /** 区分是哪种打开红包 */
    var showPageType: Int = 0
    var guysLuckCl: ConstraintLayout? = null
    /**
     * The adapter starts on an empty list, and getRecordDetail swaps in the fetched records.
     */
    var adapter: CommonAdapter<RedpacketRecordDetailEntity>? = null
    var recordDetailEntity: ArrayList<RedpacketRecordDetailEntity>? = null
    /**
     * Set by toRedpacketDetail when quick replies were received; only then does
     * detailConfigurationChanged reposition the guys-luck button and toggle the reply button.
     */
    var haveReplay = false

    /**
     * Created on first use, by openRedpacket or getRecordDetail.
     */
    val redPacketPresenter: RedpacketPresenter by lazy { RedpacketPresenter() }
    /**
     * Danmaku configuration built in initDanmu and cleared in onDismiss; while it is null,
     * addDanmu has no effect.
     */
    var mContext: DanmakuContext? = null

    /**
     * Caller-facing page choice, turned into showPageType 0–3 by setOpenType.
     */
    enum class OpenType {
        TEACHER_SENT, TEACHER_UNSENT, STUDENT_ROB, STUDENT_NONE
    }

    /**
     * Animation
     */
    var showAnimators = AnimatorSet()


    /**
     * One listener for every bound view, dispatching on the view id.
     */
    private val onClickListener = Callbacks.ClickListener {
        when (it.id) {
            LivingIds.living_red_packet_close -> //红包关闭按钮
            {
                // If the view is missing, the elvis return exits the listener without doing
                // anything.
                hideAnim(clOpen ?: return@ClickListener)
            }
            LivingIds.living_red_packet_open -> //打开红包
            {
                // Taps are ignored until the open animation has passed frame 110.
                if (!allowOpen) return@ClickListener
                // Guests get the login dialog instead, which requires the host context to be a
                // DActivity.
                if (!UserInfoHelper.isLogin2()) {
                    LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, (context as DActivity).supportFragmentManager, "登录参与抢红包", "登录了才能提现哦~")
                    return@ClickListener
                }
                openRedpacket()
            }
            LivingIds.red_packet_detail_reply -> //回复
            {
                //reply anim
                if (detailReplyTv1?.visibility == View.VISIBLE) {
                    onReply(null)
                    return@ClickListener
                }
                // Tag 1 starts the expand chain. Reply 1 slides in over 300 ms, and each end event
                // then brings in reply 2 and reply 3 at 150 ms each.
                replyAnimTag = 1
                detailHBCl?.let { executeDetailAnim(it, 0f, -200f) }
                detailClose?.let { executeDetailAnim(it, 0f, -200f) }
                executeReplyAnim(detailReplyTv1, -200f, 300L)
            }
            LivingIds.red_packet_detail_close -> //详情关闭按钮
            {
                hideAnim(clDetail ?: return@ClickListener)
            }
            LivingIds.red_packet_detail_guys_luck -> //先手人品
            {
                // Fetches the records first; the page switches only when the request succeeds.
                getRecordDetail()
            }
            LivingIds.red_packet_detail_wallet -> //钱包
            {
                toPortrait()
            }
            LivingIds.red_packet_detail_reply3 -> //发送回复3
            {
                onReply(detailReplyTv3 ?: return@ClickListener)
            }
            LivingIds.red_packet_detail_reply2 -> //发送回复2
            {
                onReply(detailReplyTv2 ?: return@ClickListener)
            }
            LivingIds.red_packet_detail_reply1 -> //发送回复1
            {
                onReply(detailReplyTv1 ?: return@ClickListener)
            }
            LivingIds.red_packet_guys_close -> //guys人品弹窗关闭按钮
            {
                //先手人品详情弹窗关闭按钮
                hideAnim(guysLuckCl ?: return@ClickListener)
            }
            LivingIds.red_packet_guys_back -> //guys人品弹窗返回按钮
            {
                // Status 4 keeps the detail scale-in from triggering the top animation again when
                // it finishes.
                pageStatus = 4
                guysLuckCl?.visibility = View.GONE
                clDetail?.visibility = View.VISIBLE
                clDetail?.let { showDialogAnim(it, 0f, 1f) }
            }
            LivingIds.red_packet_unsent_close -> {
                hideAnim(unsentCl ?: return@ClickListener)
            }
        }
    }

    /**
     * Parsed from the response amount; a value of 0 or less shows the unlucky text instead of the
     * amount.
     */
    var money = 0.0

    /**
     * execute reply animator
     */
    fun executeReplyAnim(view: View?, fromY: Float, duration: Long) {
        if (view?.tag == "show") {
            view?.visibility = View.VISIBLE
            animatorReply = ObjectAnimator.ofFloat(view, "translationY", fromY, 0f)
            animatorReply?.run {
                setDuration(duration)
                start()
                addListener(animatorListener)
            }
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * execute replay animator callback
     */
    fun executeReplayAnimBack(view: View?, toY: Float, duration: Long) {
        // An untagged view starts no animator, so no end event follows and the retract chain stops
        // at that step.
        if (view?.tag == "show") {
            animatorReplyBack = ObjectAnimator.ofFloat(view, "translationY", 0f, toY)
            animatorReplyBack?.run {
                setDuration(duration)
                start()
                addListener(animatorListener)
            }
        }
    }

    /**
     * detailHBCl, detailClose
     */
    fun executeDetailAnim(view: View, fromY: Float, toY: Float) {
        // A plain 300 ms vertical move with no listener; it is used for the detail header and the
        // close button.
        val objAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY)
        objAnim.run {
            setDuration(300L)
            start()
        }
    }

    /**
     * top anim
     */
    fun executeTopAnim() {
        // Scales ivTop from 0 to 1 on both axes over 300 ms with an overshoot. It runs when the
        // cover scale-in ends while pageStatus is 1.
        val anim = AnimatorSet()
        val xScaleAnimator = ObjectAnimator.ofFloat(ivTop, "scaleX", 0f, 1f)
        xScaleAnimator.duration = 300L
        val yScaleAnimator = ObjectAnimator.ofFloat(ivTop, "scaleY", 0f, 1f)
        yScaleAnimator.duration = 300L
        anim.interpolator = OvershootInterpolator()
        anim.duration = 300L
        anim.play(xScaleAnimator).with(yScaleAnimator)
        ivTop?.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Clearing dialogFragment and isShow makes getInstance build a fresh dialog next time. The
     * danmaku view and the Lottie cache are released, and any exception is swallowed so that
     * dismiss still runs.
     */
    fun onDismiss() {
        try {
            detailTopAnim?.n()
            btnOpen?.n()
            dialogFragment = null
            isShow = false
            danmuku?.clearDanmakusOnScreen()
            danmuku?.release()
            danmuku = null
            manager = null
            mContext = null
            LottieCompositionFactory.clearCache(AppContext.getApplication())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dismiss()
    }

    /**
     * Must be called before onActivityCreated, because initData reads showPageType only once,
     * through setPage.
     */
    fun setOpenType(openType: OpenType) {
        showPageType = when (openType) {
            OpenType.TEACHER_SENT -> 0
            OpenType.TEACHER_UNSENT -> 1
            OpenType.STUDENT_ROB -> 2
            OpenType.STUDENT_NONE -> 3
        }
    }

    /**
     * Set by showDialog and cleared in onDismiss.
     */
    var manager: FragmentManager? = null
    var allowOpen = false

    /**
     * repalyer priced animation return
     */
    var replyAnimBackTag = 0
    /**
     * Step of the expand chain: 1–3 as each reply slides in, and 0 once the chain has finished.
     */
    var replyAnimTag = 0
    private var animatorReply: ObjectAnimator? = null
    private var animatorReplyBack: ObjectAnimator? = null

    /*
    监听
     */
    private val animatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            try {
                btnOpen?.C()
                btnOpen?.setFrame(110)
            } catch (e: Exception) {
                Log.e("LivingRedPacketDialog", "(onAnimationEnd:${Thread.currentThread().stackTrace[2].lineNumber}) catch animation End !!!!")
                e.printStackTrace()
            }
        }
    }
    /**
     * Shared by the reply, retract and dialog scale animators; it tells them apart by identity
     * against animatorReply, animatorReplyBack and showAnimators.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (animation == animatorReply) {
                // Expand trace: tag 1 ends, so reply 2 slides from -150 over 150 ms and the tag
                // becomes 2; when that ends, reply 3 follows and the tag becomes 3; the final end
                // resets it to 0. An untagged reply starts no animator, so the chain halts with
                // the tag left as it was.
                if (replyAnimTag == 1 || replyAnimTag == 2) {
                    executeReplyAnim(if (replyAnimTag == 1) detailReplyTv2 else detailReplyTv3, -150f, 150L)
                    replyAnimTag = if (replyAnimTag == 1) 2 else 3
                } else if (replyAnimTag == 3) {
                    replyAnimTag = 0
                }
            } else if (animation == animatorReplyBack) {
                // Retract trace: 3 hides reply 3, pulls reply 2 up by 150 px over 150 ms and moves
                // to 2. Then 2 hides reply 2, pulls reply 1 up by 200 px over 300 ms and moves to
                // 1. Then 1 hides reply 1 and resets the tag to 0.
                when (replyAnimBackTag) {
                    1 -> {
                        detailReplyTv1?.visibility = View.GONE
                        replyAnimBackTag = 0
                    }
                    2 -> {
                        detailReplyTv2?.visibility = View.GONE
                        executeReplayAnimBack(detailReplyTv1, -200f, 300L)
                        replyAnimBackTag = 1
                    }
                    3 -> {
                        detailReplyTv3?.visibility = View.GONE
                        executeReplayAnimBack(detailReplyTv2, -150f, 150L)
                        replyAnimBackTag = 2
                    }
                }
            } else if (animation == showAnimators) {
                // Status 1 runs the cover header scale-in, and status 2 calls C() on
                // detailTopAnim.
                when (pageStatus) {
                    1 -> {
                        executeTopAnim()
                    }
                    2 -> detailTopAnim?.C()
                    else -> {
                    }
                }
            }
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }
    /**
     * Method
     */
    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? = inflater?.inflate(R.layout.living_dialog_red_packet, container, false)

    override fun onResume() {
        super.onResume()
        btnOpen?.L()
        // Brings the window's shown or hidden state back in line with dialogIsHide, then redoes
        // the orientation layout.
        if (dialogIsHide) getDialog()?.hide() else getDialog()?.show()
        isPortrait = LivingUtils.isPortrait()
        setWindowStyleConfigurationChanged()
    }

    override fun onPause() {
        super.onPause()
        btnOpen?.B()
    }

    /**
     * Takes the orientation from the new configuration, then reapplies the hidden state and the
     * layouts.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (dialogIsHide) getDialog()?.hide() else getDialog()?.show()
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        setWindowStyleConfigurationChanged()
    }

    /**
     * onConfiguration change
     */
    private fun guysLuckConfigurationChanged() {
        // Portrait scales 0.8→1 and landscape 1→0.8 over 50 ms, so the list panel ends at 80% size
        // in landscape.
        luckBgCl?.let {
            scaleWindowAnim(it, isPortraitJudge(0.8f, 1f), isPortraitJudge(1f, 0.8f))
        }
    }

    private fun unSentConfigurationChanged() {
        // Portrait gives 264×373 dp and landscape 210×280 dp; the new params constrain the
        // background to red_packet_unsent_cl.
        val unsentCLW = CommonUtils2.dpToPx(isPortraitJudge(264f, 210f))
        val unsentCLH = CommonUtils2.dpToPx(isPortraitJudge(373f, 280f))
        findViewByIdCached(this, LivingIds.red_packet_unsent_bj, ConstraintLayout::class.java)?.let {
            it.layoutParams = ConstraintLayout.LayoutParams(unsentCLW, unsentCLH).apply {
                this.h = LivingIds.red_packet_unsent_cl
                this.k = LivingIds.red_packet_unsent_cl
                this.d = LivingIds.red_packet_unsent_cl
                this.g = LivingIds.red_packet_unsent_cl
            }
        }
    }

    private fun detailConfigurationChanged() {
        // Portrait scales 0.8→1 and drops the panel from 40 px to 0; landscape does the reverse,
        // ending at 0.8 scale and 40 px lower.
        detailBgCl?.let {
            scaleWindowAnim(it, isPortraitJudge(0.8f, 1f), isPortraitJudge(1f, 0.8f))
        }
        val translationDetail = ObjectAnimator.ofFloat(detailBgCl, "translationY", isPortraitJudge(40f, 0f), isPortraitJudge(0f, 40f))
        translationDetail.setDuration(50L)
        translationDetail.start()
        // Only when replies exist: the guys-luck button gets a 20 dp (portrait) or 40 dp
        // (landscape) bottom margin, and the reply button is hidden in landscape.
        if (haveReplay) {
            detailGuysLuck?.let {
                val layoutParams = ConstraintLayout.LayoutParams(it.layoutParams).apply {
                    this.d = LivingIds.red_packet_detail_bg_cl
                    this.g = LivingIds.red_packet_detail_bg_cl
                    this.k = LivingIds.red_packet_detail_bg_cl
                    this.bottomMargin = CommonUtils2.dpToPx(isPortraitJudge(20f, 40f))
                }
                it.layoutParams = layoutParams
            }
            detailReply?.visibility = isPortraitJudge(View.VISIBLE, View.GONE)
        }

        detailClose?.let {
            val layoutParams = ConstraintLayout.LayoutParams(it.layoutParams).apply {
                this.e = LivingIds.living_red_packet_detail_cl
                this.k = LivingIds.living_red_packet_detail_cl
                // The close button sits 270 dp above the bottom in portrait and 260 dp in
                // landscape.
                this.bottomMargin = CommonUtils2.dpToPx(isPortraitJudge(270f, 260f))
            }
            it.layoutParams = layoutParams
        }
        detailClose?.let { translationWindowAnim(it, isPortraitJudge(-70f, 0f), isPortraitJudge(0f, -70f), isPortraitJudge(60f, 0f), isPortraitJudge(0f, 60f)) }
        detailTopAnim?.run {
            val animator = ObjectAnimator.ofFloat(this, "translationY", isPortraitJudge(120f, 0f), isPortraitJudge(0f, 120f))
            animator.setDuration(50L)
            animator.start()
            // The detail header is 264×126 dp in portrait and 211×101 dp in landscape.
            val layoutParams = ConstraintLayout.LayoutParams(CommonUtils2.dpToPx(isPortraitJudge(264f, 211f)), CommonUtils2.dpToPx(isPortraitJudge(126f, 101f))).apply {
                this.d = LivingIds.living_red_packet_detail_cl
                this.g = LivingIds.living_red_packet_detail_cl
                this.k = LivingIds.red_packet_detail_cl
                this.h = LivingIds.red_packet_detail_cl
                this.bottomMargin = CommonUtils2.dpToPx(isPortraitJudge(343f, 332f))
            }
            this.layoutParams = layoutParams
        }
        // In landscape the header returns from -200 to 0 and every reply is hidden, since the
        // reply button is also gone there.
        if (!isPortrait) {
            detailHBCl?.let {
                executeDetailAnim(it, -200f, 0f)
            }
            detailReplyTv1?.visibility = View.GONE
            detailReplyTv2?.visibility = View.GONE
            detailReplyTv3?.visibility = View.GONE
        }
    }

    private fun coverConfigurationChanged() {
        // Cover background scaled like the other panels; the header is 225×77 dp in portrait and
        // 203×70 dp in landscape.
        openBgLp?.let { scaleWindowAnim(it, isPortraitJudge(0.8f, 1f), isPortraitJudge(1f, 0.8f)) }
        ivTop?.let {
            val layoutParams = ConstraintLayout.LayoutParams(CommonUtils2.dpToPx(isPortraitJudge(225f, 203f)), CommonUtils2.dpToPx(isPortraitJudge(77f, 70f))).apply {
                this.d = LivingIds.living_red_packet_open_bg_cl
                this.g = LivingIds.living_red_packet_open_bg_cl
                this.h = LivingIds.red_packet_open_cl
                this.k = LivingIds.red_packet_open_cl
                this.bottomMargin = CommonUtils2.dpToPx(isPortraitJudge(330f, 268f))
            }
            it.layoutParams = layoutParams
        }
        ivClose?.let {
            // The close button moves from -80 to 0 px on X in portrait and from 0 to -80 px in
            // landscape.
            val translationClose = ObjectAnimator.ofFloat(it, "translationX", isPortraitJudge(-80f, 0f), isPortraitJudge(0f, -80f))
            translationClose.setDuration(50L)
            translationClose.start()
        }
    }

    /**
     * Generic pick between two values based on a flag.
     */
    private fun <R> doJudge(judge: Boolean, trueObj: R, falseObj: R) = if (judge) trueObj else falseObj

    /**
     * Example: isPortraitJudge(264f, 210f) yields 264 in portrait and 210 in landscape.
     */
    private fun <R> isPortraitJudge(trueObj: R, falseObj: R) = doJudge(isPortrait, trueObj, falseObj)

    /**
     * Runs term on obj when it is non-null and nullTerm otherwise, returning whichever result.
     */
    fun <T, R> forObj(obj: T?, term: (T) -> R, nullTerm: () -> R) = if (obj == null) nullTerm.invoke() else term.invoke(obj)


    /**
     * set page type
     */
    private fun setPage(pageType: Int) {
        // 1 switches to the unsent page and returns without a request. 2 and 3 hide the cover and
        // fall through to openRedpacket. Any other value, such as 0, leaves the cover for the user
        // to tap.
        when (pageType) {
            1 -> {
                unsentCl?.visibility = View.VISIBLE
                clOpen?.visibility = View.GONE
                unsentCl?.let { showAnim(it) }
                return
            }
            2 -> {
                clOpen?.visibility = View.GONE
            }
            3 -> {
                clOpen?.visibility = View.GONE
            }
            else -> return
        }
        openRedpacket()
    }

    /**
     * to detail
     */
    fun toRedpacketDetail(list: List<String>?) {
        // An amount of 0 or less shows the unlucky text; otherwise the amount is printed as a
        // Double, for example "12.5".
        if (money <= 0.0) {
            detailTvunLuck?.visibility = View.VISIBLE
            detailClLuck?.visibility = View.GONE
        } else {
            detailMoney?.text = money.toString()
        }

        // Page type 3 never offers replies. Lists of 1–3 tag that many reply views; a longer list
        // matches no branch and tags none, yet haveReplay still becomes true.
        if (list != null && list.isNotEmpty() && showPageType != 3) {
            when {
                list.size == 1 -> {
                    detailReplyTv1?.text = list[0]
                    detailReplyTv1?.tag = "show"

                }
                list.size == 2 -> {
                    detailReplyTv1?.text = list[0]
                    detailReplyTv1?.tag = "show"
                    detailReplyTv2?.text = list[1]
                    detailReplyTv2?.tag = "show"
                }
                list.size == 3 -> {
                    detailReplyTv1?.text = list[0]
                    detailReplyTv1?.tag = "show"
                    detailReplyTv2?.text = list[1]
                    detailReplyTv2?.tag = "show"
                    detailReplyTv3?.text = list[2]
                    detailReplyTv3?.tag = "show"
                }
            }
            haveReplay = true
        } else {
            // Without replies, the guys-luck button gets a 40 dp bottom margin and the reply
            // button is hidden.
            detailGuysLuck?.let {
                val layoutParams = ConstraintLayout.LayoutParams(it.layoutParams).apply {
                    this.d = LivingIds.red_packet_detail_bg_cl
                    this.g = LivingIds.red_packet_detail_bg_cl
                    this.k = LivingIds.red_packet_detail_bg_cl
                    this.bottomMargin = CommonUtils2.dpToPx(40f)
                }
                it.layoutParams = layoutParams
            }
            detailReply?.visibility = View.GONE
            haveReplay = false
        }
        // Status 2 makes the scale-in end trigger the detail header, but only types 0 and 1 use
        // showDialogAnim; types 2 and 3 use showAnim, which never touches showAnimators.
        pageStatus = 2
        clOpen?.visibility = View.GONE
        clDetail?.visibility = View.VISIBLE
        clDetail?.let { if (showPageType == 3 || showPageType == 2) showAnim(it) else showDialogAnim(it, 0f, 1f) }
        // Applies the orientation layout to the page that is now visible.
        detailConfigurationChanged()
    }

    /**
     * Every route out of this method ends in toRedpacketDetail: success carries the amount and
     * replies, while an error, an exception callback or a thrown exception passes null.
     */
    private fun openRedpacket() {
        try {
            // If this call and the log after it both throw, the detail page opens at once with no
            // amount.
            btnOpen?.n()
        } catch (e: Exception) {
            try {
                Log.e("LivingRedPacketDialog", "(openRedpacket:${Thread.currentThread().stackTrace[2].lineNumber}) catch animation End !!!!")
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                toRedpacketDetail(null)
                return
            }

        }
        try {
            // The request body is a JSON object of the record id, room id, user id and relation
            // id.
            val map = HashMap<String, String>()
            map["redpackRecordId"] = LVDataTransfer.getInstance().getDataBean().redpackRecordId
            map["roomId"] = LVDataTransfer.getInstance().getDataBean().roomId
            map["userId"] = UserInfoHelper.getUserId2().toString()
            map["relationId"] = LVDataTransfer.getInstance().getLvData().id.toString()
            val toJson = JSONObject(map).toString()
            // The UTF-8 JSON is encrypted with RSAUtil's public key and Base64-encoded with
            // NO_WRAP so that no newlines appear; the next line URL-encodes it for transport.
            val encrypt = Base64.encode(RSAUtil.encryptByPublicKey(toJson.toByteArray(charset("UTF-8")), RSAUtil.getPublickKey()), Base64.NO_WRAP)
            val endoeString = URLEncoder.encode(String(encrypt, charset("UTF-8")), "UTF-8")
            // Relation type: SystemClass maps to 0, OpenClass to 1, Mock to 2, and anything else
            // to 1.
            val relationTypeFinal = when (PlayTypeUtils.relationType()) {
                PlayTypeUtils.playType.SystemClass -> 0
                PlayTypeUtils.playType.OpenClass -> 1
                PlayTypeUtils.playType.Mock -> 2
                else -> 1
            }

            // Class type: SystemClass maps to 0, SpecialClass to 1, and OpenClass or anything else
            // to -1.
            val livingClassTypeFinal = when (PlayTypeUtils.livingClassType()) {
                PlayTypeUtils.playType.SystemClass -> 0
                PlayTypeUtils.playType.OpenClass -> -1
                PlayTypeUtils.playType.SpecialClass -> 1
                else -> -1
            }

            // The username is sent with the ChatResourceManager.VIP marker removed.
            redPacketPresenter?.receiveRedpack(
                LVDataTransfer.getInstance().getLvData().username.replace(ChatResourceManager.VIP, ""),
                StudyDataHelper.getSkuId2(AppContext.getApplication()),
                StudyDataHelper.getStudyName2(AppContext.getApplication()),
                relationTypeFinal,
                livingClassTypeFinal,
                LVDataTransfer.getInstance().getLvData().title,
                endoeString,
                object : LivingMVPModelCallbacks<RedpacketReceiveEntity>() {
                    override fun onSuccess(data: RedpacketReceiveEntity?) {
                        // A null or empty amount gives 0.0, so the unlucky text is shown.
                        money = data?.amount?.let { if (it.isNotEmpty()) java.lang.Double.parseDouble(it) else 0.0 } ?: 0.0
                        toRedpacketDetail(data?.speedyReply)
                    }

                    override fun onError(e: Throwable?) {
                        toRedpacketDetail(null)
                    }

                    override fun onException(model: LivingBaseModel<*>?) {
                        toRedpacketDetail(null)
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
            toRedpacketDetail(null)
        }
    }

    /**
     * method
     */
    fun showDialog(manager: FragmentManager) {
        // The manager is kept for later use; the dialog is shown with no tag.
        this.manager = manager
        this.show(manager, null)
    }

    /**
     * True only for a non-null, non-empty string.
     */
    private fun notNull(str: String?): Boolean = str != null && !TextUtils.isEmpty(str)

    /**
     * func hide animation
     */
    private fun hideAnim(view: View) {
        // Landscape hides the window at once, dismisses and shows the floating red packet entry
        // again. Portrait first shrinks the view into that entry and does the same when the
        // animation ends. Exceptions are swallowed.
        try {
            if (!isPortrait) {
                if (ToolUtils.NonNull(dialog)) {
                    dialog?.hide()
                    dialogIsHide = true
                }
                dismiss()
                LVDataTransfer.getInstance().getDataBean().redpacketCl?.visibility = View.VISIBLE
            } else {
                val ivLocation = IntArray(2)
                LVDataTransfer.getInstance().getDataBean().redpacketIcon?.getLocationOnScreen(ivLocation)
                val clLocation = IntArray(2)
                view.getLocationOnScreen(clLocation)
                // Scales toward the red packet icon's height when the icon lies below the view's
                // top; see setPivotY.
                val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f).apply { setPivotY(view, ivLocation[1], clLocation[1]) }
                val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f)
                val scaleAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                // Moves right toward the icon: with a 1080 px screen and 33 dp = 99 px at 3×
                // density, 540 − 99 = 441 px.
                var translationXAnim = ObjectAnimator.ofFloat(view, "translationX", 0f, (CommonUtils2.getRealWidth() / 2 - CommonUtils2.dpToPx(33f)).toFloat())
                val animatorYX = AnimatorSet()
                animatorYX.apply {
                    play(scaleYAnim).with(scaleXAnim).with(translationXAnim).with(scaleAlpha)
                    setDuration(300L)
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The flag is set before hiding, so onResume and configuration changes
                            // keep the window hidden.
                            dialogIsHide = true
                            if (ToolUtils.NonNull(dialog)) {
                                dialog?.hide()
                            }
                            LVDataTransfer.getInstance().getDataBean().redpacketCl?.visibility = View.VISIBLE
                            dismiss()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * func
     */
    fun initView(view: View?) {
        // Caches every view and then runs initData; a null view does neither.
        view?.run {
            unsentCl = findViewById(LivingIds.red_packet_unsent_cl)
            btnOpen = findViewById(LivingIds.living_red_packet_open)
            ivClose = findViewById(LivingIds.living_red_packet_close)
            unsentClose = findViewById(LivingIds.red_packet_unsent_close)
            ivTop = findViewById(LivingIds.living_red_packet_top_iv)
            teachNameTv = findViewById(LivingIds.living_red_packet_user_name)
            teacherImg = findViewById(LivingIds.living_red_packet_user_head)
            clOpen = findViewById(LivingIds.red_packet_open_cl)
            detailTopAnim = findViewById(LivingIds.red_packet_detail_top_anim)
            danmuku = findViewById(LivingIds.danmuku)
            clDetail = findViewById(LivingIds.red_packet_detail_cl)
            detailHBCl = findViewById(LivingIds.living_red_packet_detail_cl)
            detailGuysLuck = findViewById(LivingIds.red_packet_detail_guys_luck)
            detailReply = findViewById(LivingIds.red_packet_detail_reply)
            detailWallet = findViewById(LivingIds.red_packet_detail_wallet)
            detailClose = findViewById(LivingIds.red_packet_detail_close)
            detailReplyTv1 = findViewById(LivingIds.red_packet_detail_reply1)
            detailReplyTv2 = findViewById(LivingIds.red_packet_detail_reply2)
            detailReplyTv3 = findViewById(LivingIds.red_packet_detail_reply3)
            detailClLuck = findViewById(LivingIds.red_packet_detail_cl_luck)
            detailTvunLuck = findViewById(LivingIds.red_packet_detail_tv_unluck)
            guysRv = findViewById(LivingIds.red_packet_guys_rv)
            guysBack = findViewById(LivingIds.red_packet_guys_back)
            guysClose = findViewById(LivingIds.red_packet_guys_close)
            guysLuckCl = findViewById(LivingIds.dialog_red_packet_guys_luck_cl)
            detailBgCl = findViewById(LivingIds.red_packet_detail_bg_cl)
            openBgLp = findViewById(LivingIds.living_red_packet_open_bg_cl)
            luckBgCl = findViewById(LivingIds.living_red_packet_luck_bg_cl)
            parentCl = findViewById(LivingIds.dialog_red_packet_parent)
            detailMoney = findViewById(LivingIds.red_packet_detail_money)
            initData()
        }
    }


    /**
     * start
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views exist only from this point on, so all setup starts here; isShow marks the dialog
        // as live until onDismiss.
        initView(getView())
        isShow = true
    }

    /**
     * animation
     */
    fun showAnim(view: View) {
        // Reverse of hideAnim: grows from 0.1 scale and alpha 0, starting offset toward the icon,
        // over 300 ms. It shows the window and hides the floating entry. For example, an icon
        // height of 60 px starts the view 40 px higher.
        try {
            if (ToolUtils.NonNull(dialog)) {
                dialog?.show()
                dialogIsHide = false
            }
            val redpacketIcon = LVDataTransfer.getInstance().getDataBean().redpacketIcon
            val imageH = redpacketIcon?.height?.toFloat()
            val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1f)
            val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 1f)
            val scaleAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            val translationXAnim = ObjectAnimator.ofFloat(view, "translationX", (CommonUtils2.getRealWidth() / 2 - CommonUtils2.dpToPx(33f)).toFloat(), 0f)
            val translationYAnim = ObjectAnimator.ofFloat(view, "translationY", -(imageH!! - 20), 0f)
            val animatorSet = AnimatorSet()
            animatorSet.apply {
                play(scaleYAnim).with(scaleXAnim).with(translationXAnim).with(translationYAnim).with(scaleAlpha)
                setDuration(300L)
                start()
            }
            LVDataTransfer.getInstance().getDataBean().redpacketCl?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDialogAnim(view: View, scaleStart: Float, scaleEnd: Float) {
        // Both axes scale together over 300 ms, and the shared listener then runs the pageStatus
        // step.
        val xScaleAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleStart, scaleEnd)
        xScaleAnimator.duration = 300L
        val yScaleAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleStart, scaleEnd)
        yScaleAnimator.duration = 300L
        // Every call builds a fresh set holding only this call's two animators and one listener.
        showAnimators = AnimatorSet()
        showAnimators.playTogether(xScaleAnimator, yScaleAnimator)
        showAnimators.start()
        showAnimators.addListener(animatorListener)
    }

    private fun setPivotY(view: View, ivTopY: Int, clY: Int) {
        // Example: icon top at 900 px and view top at 300 px gives a pivot 600 px down; if the
        // icon is above the view, the pivot is left unchanged.
        if (ivTopY > clY) view.pivotY = (ivTopY - clY).toFloat()
    }


    /**
     * 50 ms scaling, short enough that orientation changes look almost instant.
     */
    private fun scaleWindowAnim(view: View, scaleStart: Float, scaleEnd: Float) {
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleStart, scaleEnd).apply { setDuration(50L) }
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleStart, scaleEnd).apply { setDuration(50L) }
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
    }

    /**
     * Moves the view on both axes at once over 50 ms.
     */
    private fun translationWindowAnim(view: View, translationXStart: Float, translationXEnd: Float, translationYStart: Float, translationYEnd: Float) {
        val animatorSet = AnimatorSet()
        val objectAnimatorX = ObjectAnimator.ofFloat(view, "translationX", translationXStart, translationXEnd).apply { setDuration(50L) }
        val objectAnimatorY = ObjectAnimator.ofFloat(view, "translationY", translationYStart, translationYEnd).apply { setDuration(50L) }
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY)
        animatorSet.start()
    }

    /**
     * True after hideAnim and false after showAnim; resume and configuration handlers read it to
     * choose hide() or show().
     */
    var dialogIsHide = false
    private fun setWindowStyleConfigurationChanged() {
        // Shows the danmaku only in portrait, sizes the root to the screen, then lays out all four
        // pages whatever page is visible.
        danmuku?.visibility = doJudge(isPortrait, View.VISIBLE, View.GONE)
        //设置dialog大小
        parentCl?.let {
            val layoutParams = FrameLayout.LayoutParams(CommonUtils2.getRealWidth(), CommonUtils2.getRealHeight())
            it.layoutParams = layoutParams
        }
        coverConfigurationChanged()
        detailConfigurationChanged()
        guysLuckConfigurationChanged()
        unSentConfigurationChanged()
    }

    /**
     * danmuku
     */
    private val drawHandlerCallback = object : DrawHandler.Callback {
        override fun prepared() {
            danmuku?.start()
        }

        override fun updateTimer(timer: DanmakuTimer?) {

        }

        override fun danmakuShown(danmaku: BaseDanmaku?) {

        }

        override fun drawingFinished() {

        }
    }

    private fun initDanmu() {
        // Scrolling danmaku are limited to 2 lines, and overlapping is allowed for scrolling and
        // fixed-top types.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 2
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mContext = DanmakuContext.create()
        try {
            // Frame time in ms per frame: a 60 Hz display gives 1000 / 60 ≈ 16.67, stored as 16. A
            // failure keeps the library default.
            val msPF = 1000 / (context as DActivity).windowManager.defaultDisplay.refreshRate
            mContext?.setFrameUpateRate(msPF.toInt())
        } catch (e: Exception) {
        }
        mContext?.apply {
            // Merging of duplicates is off, speed and text are scaled by 1.2, and at most 40 items
            // are visible at once.
            setDanmakuStyle(1, 4f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setCacheStuffer(SpannedCacheStuffer(), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setMaximumVisibleSizeInScreen(40)
        }
        danmuku?.run {
            setCallback(drawHandlerCallback)
            // The parser returns an empty set, so items appear only through addDanmu.
            prepare(object : BaseDanmakuParser() {
                override fun parse(): Danmakus {
                    return Danmakus()
                }
            }, this@LivingRedPacketDialog.mContext)
            showFPS(false)
            enableDanmakuDrawingCache(true)
            visibility = doJudge(isPortrait, View.VISIBLE, View.GONE)
        }
    }

    /**
     * No-op proxy required by the cached text renderer.
     */
    private val mCacheStufferAdapter: BaseCacheStuffer.Proxy = object : BaseCacheStuffer.Proxy() {
        override fun prepareDrawing(danmaku: BaseDanmaku?, fromWorkerThread: Boolean) {
        }

        override fun releaseResource(danmaku: BaseDanmaku?) {
        }
    }

    /**
     * Adds one live scrolling item whose text is red after "抢到". For "A抢到5元", indexOf returns 1,
     * so the span starts at 3 and covers "5元". If the marker is missing, indexOf gives -1 and the
     * span starts at index 1.
     */
    fun addDanmu(content: String) {
        var danmaku: BaseDanmaku?
        try {
            mContext?.mDanmakuFactory?.j(mContext)
            danmaku = mContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
            if (danmaku != null) {
                val stringBuilder = SpannableStringBuilder(content)
                var colorSpan = ForegroundColorSpan(Color.argb(255, 255, 0, 0))
                // highlight everything after "抢到"
                stringBuilder.setSpan(colorSpan, (stringBuilder.indexOf("抢到", 0) + 2), stringBuilder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                danmaku.text = stringBuilder
                danmaku.padding = 5
                danmaku.priority = 0
                danmaku.isLive = true
                // Uses the view's current time so the item appears immediately.
                danmaku.setTime(danmuku?.currentTime ?: 0L)
                danmaku.textSize = 40f
                // -0x1 is opaque white and -0x1000000 is opaque black.
                danmaku.textColor = -0x1
                danmaku.textShadowColor = -0x1000000
                danmuku?.addDanmaku(danmaku)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * start init
     */
    private fun initData() {
        // Orientation layout runs first, so setPage and the animations start from correctly sized
        // views.
        isPortrait = LivingUtils.isPortrait()
        setWindowStyleConfigurationChanged()

        BindingClickHelper.bindClicks(ivClose, onClickListener)
        BindingClickHelper.bindClicks(detailClose, onClickListener)
        BindingClickHelper.bindClicks(unsentClose, onClickListener)
        BindingClickHelper.bindClicks(detailReply, onClickListener)
        BindingClickHelper.bindClicks(detailGuysLuck, onClickListener)
        BindingClickHelper.bindClicks(detailWallet, onClickListener)
        BindingClickHelper.bindClicks(guysClose, onClickListener)
        BindingClickHelper.bindClicks(guysBack, onClickListener)
        BindingClickHelper.bindClicks(detailReplyTv3, onClickListener)
        BindingClickHelper.bindClicks(detailReplyTv2, onClickListener)
        BindingClickHelper.bindClicks(detailReplyTv1, onClickListener)

        // Can already start the receive request for page types 2 and 3.
        setPage(showPageType)
        btnOpen?.let { lottieView ->
            lottieView.setRenderMode(RenderMode.HARDWARE)
            BindingClickHelper.bindClicks(lottieView, onClickListener)
            lottieView.h(animatorListenerAdapter)
            // The callback passed to j sets allowOpen once the frame is past 110; it never resets
            // it.
            lottieView.j {
                if (lottieView.frame > 110) {
                    allowOpen = true
                }
            }
        }
        detailTopAnim?.setRenderMode(RenderMode.HARDWARE)

        // Cover scale-in; its end, with pageStatus 1, starts the header animation.
        clOpen?.let { showDialogAnim(it, 0f, 1f) }

        teachNameTv?.text = "${LVDataTransfer.getInstance().getLvData().teacherName}的红包"
        teacherImg?.let {
            if (LVDataTransfer.getInstance().getDataBean().teacherHeadImg != null) {
                it.setImageURI(ImageUrlUtils.toUri(LVDataTransfer.getInstance().getDataBean().teacherHeadImg))
                // The head image URL is used once and then cleared; later dialogs show the default
                // image unless a new one is set.
                LVDataTransfer.getInstance().getDataBean().teacherHeadImg = null
            } else {
                it.setActualImageResource(R.drawable.lv_icon_teacher_head_default)
            }
        }
        initDanmu()
        guysRv?.layoutManager = LinearLayoutManager(context)
        recordDetailEntity = ArrayList<RedpacketRecordDetailEntity>()
        // convert binds nothing, so rows show only the item layout's own content.
        adapter = object : CommonAdapter<RedpacketRecordDetailEntity>(context, recordDetailEntity, R.layout.item_red_packet_guys_luck) {
            override fun convert(holder: ViewHolder, item: RedpacketRecordDetailEntity, position: Int) {
            }
        }
        guysRv?.adapter = adapter
    }

    private fun getRecordDetail() {
        // Without a record id only a toast is shown. On success the list replaces the detail page
        // with a scale-in and pageStatus 3; failures are silent.
        val recordId = LVDataTransfer.getInstance().getDataBean().redpackRecordId
        if (recordId != null) {
            redPacketPresenter?.getRecordDetail(recordId, LVDataTransfer.getInstance().getLvData().liveId, object : LivingMVPModelCallbacks<ArrayList<RedpacketRecordDetailEntity>>() {
                override fun onException(model: LivingBaseModel<*>?) {
                }

                override fun onSuccess(data: ArrayList<RedpacketRecordDetailEntity>?) {
                    recordDetailEntity = data
                    adapter?.setDatas(recordDetailEntity)
                    adapter?.notifyDataSetChanged()
                    pageStatus = 3
                    clDetail?.visibility = View.GONE
                    guysLuckCl?.visibility = View.VISIBLE
                    guysLuckCl?.let { showDialogAnim(it, 0f, 1f) }
                }

                override fun onError(e: Throwable?) {
                }

            })
        } else {
            ToastUtils2.showMessage("请求异常，请稍后重试")
        }
    }

    private fun sendMessage(txt: String?) {
        // Only non-empty text is sent. The message object is built, but only its text reaches the
        // live SDK, and the nickname is reset first.
        if (txt != null)
            if (notNull(txt)) {
                val message = DuiaChatMessage().apply {
                    strText = txt
                    chatType = 2
                    userRole = "self"
                    headImg = LVDataTransfer.getInstance().getLvData().picUrl
                }
                val chatMsg = message.strText
                DWLive.getInstance().changeNickName(LVDataTransfer.getInstance().getLvData().username)
                DWLive.getInstance().sendPublicChatMsg(chatMsg)
            }
    }

    private fun onReply(v: TextView?) {
        // With null nothing is sent; the replies are still retracted.
        if (v != null) {
            sendMessage(v.text.toString())
            ToastUtils2.showMessage("已发送")
        }

        // Retracting starts from the last reply tagged "show". The end-listener then walks
        // down to the first reply, one step per finished animation.
        // This tag must be set before any retract animator ends. The listener reads it on each end
        // to decide the next step.
        replyAnimBackTag = if (detailReplyTv3?.tag == "show") 3 else if (detailReplyTv2?.tag == "show") 2 else 1
        // Starting at reply 3 pulls it up 150 px over 150 ms; starting at reply 1 pulls it up 200
        // px over 300 ms, the reverse of the expand.
        executeReplayAnimBack(if (replyAnimBackTag == 3) detailReplyTv3 else if (replyAnimBackTag == 2) detailReplyTv2 else detailReplyTv1, if (replyAnimBackTag == 1) -200f else -150f, if (replyAnimBackTag == 1) 300L else 150L)
        // Slides the header and close button back from -200 to 0, undoing the expand step.
        detailHBCl?.let {
            executeDetailAnim(it, -200f, 0f)
        }
        detailClose?.let {
            executeDetailAnim(it, -200f, 0f)
        }
    }

    private fun toPortrait() {
        // Forces portrait, then opens the balance page and broadcasts the same request.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        IntegralAExportHelper.getInstance().jumpToUserBalanceActivity()
        LivingBroadcastElement.sendToUserBalanceBroadcast(activity)
    }

    companion object {

        /**
         * Set once the view is created and cleared in onDismiss.
         */
        var isShow = false
        /**
         * The single shared dialog; it stays reused until onDismiss clears it.
         */
        var dialogFragment: LivingRedPacketDialog? = null

        /**
         * A new dialog is centred, dimmed, uses the alpha animation style and cannot be cancelled
         * by back or outside touches.
         */
        fun getInstance() = if (dialogFragment != null) dialogFragment else {
            val dialog = LivingRedPacketDialog()
            dialog.setGravity(Gravity.CENTER)
            dialog.setAnimations(R.style.redPacketDialogAlphaAnim)
            dialog.setDimEnabled(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCanceledBack(false)
            dialogFragment = dialog
            dialogFragment
        }
    }

    private var androidExtensionsImpl = AndroidExtensionsImpl()
    /**
     * Cached view lookup used by unSentConfigurationChanged.
     */
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? = androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
}
