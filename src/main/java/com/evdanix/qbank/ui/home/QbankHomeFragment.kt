/*
 * Drives the question-bank home screen: a user card with practice count and accuracy, a subject
 * title with a picker popup, an exam countdown, a banner, two large entrance cards, one module
 * card, a grid of the other modules, a live user count, a maintenance overlay and a floating
 * consult robot. createViewModel subscribes observers to the HomeViewModel LiveData. loadData and
 * refreshHomeData start the loads, and those observers bind the results into the views and cache
 * counts, subjects and modules in the "qbank-setting" SharedPreferences, so loadOfflineData can
 * redraw them with no network. subjectId keys the exam, user, model and progress requests and
 * their cache entries, and is kept in step with QbankConfig.lastSyncTime; bindModels fills
 * zjModel, kdModel and nbytModel, which the click handlers read. onResume, setUserVisibleHint and
 * a sticky EventBus event all lead to onResumeRefresh, which chooses between a light VIP refresh
 * and a full reload.
 */
package com.evdanix.qbank.ui.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.integral.IntegralExportCallback
import com.evdanix.module_frame.integral.IntegralVipSkuEntity
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.event.RefreshVipEvent
import com.evdanix.qbank.bean.home.ChapterProgressEntity
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.home.HomeExamInfosEntity
import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.evdanix.qbank.bean.home.HomePointsUpdateEntity
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.bean.home.HomeUserInfoEntity
import com.evdanix.qbank.bean.home.TikuPeakConcurrentUsers
import com.evdanix.qbank.listener.QbankNetWorkRetryListener
import com.evdanix.qbank.ui.home.dialog.CityListDialog
import com.evdanix.qbank.ui.home.viewmodel.HomeViewModel as QbankHomeViewModel
import com.evdanix.qbank.ui.list.QbankBetActivity
import com.evdanix.qbank.ui.list.QbankHistoryActivity
import com.evdanix.qbank.ui.list.QbankPSCListActivity
import com.evdanix.qbank.ui.training.QbankTopicTrainingActivity
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.QbankQuestionRecordActivity
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.utils.AppContextHolder as ContextHolder
import com.evdanix.qbank.utils.FloatSlideAnimHelper
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.SkinManager
import com.evdanix.qbank.utils.StarRatingHelper
import com.evdanix.qbank.utils.UrlBuilder
import com.evdanix.qbank.utils.VipRedeemDialogHelper
import com.evdanix.qbank.utils.ZjModeSettings
import com.evdanix.qbank.view.CommonDialog2
import com.evdanix.qbank.view.QbankBigEntranceView
import com.evdanix.qbank.view.QbankFocusOnWxDialog
import com.evdanix.qbank.view.QbankZjSelectedModeDialog
import com.evdanix.qbank.view.ServerBusyDialog
import com.evdanix.qbank.view.TwoTabSwitchButton
import com.evdanix.qbank_transfer.Callback2
import com.evdanix.qbank_transfer.QbankServiceConfig
import com.evdanix.qbank_transfer.bean.QbankHomePageStateChangeEventVo
import com.evdanix.qbank_transfer.bean.QbankZTToAppletEvent
import com.evdanix.qbank_transfer.init.QbankConfigHolder
import com.evdanix.tool_core.utils.CommonUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prilania.GridViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import contract.ContractView
import kotlinx.android.synthetic.main.nqbank_activity_home.frameLayout1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.freelogin.WapJumpUtils
import qbank.popup.MorePopup
import qbank.popup.SubjectPopup
import userinfo.UserHeadHelper
import app.facade.UserInfoHelper as UserInfoHelper2
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Acts as the single click listener for most header, entrance and robot views and tells them apart
 * by view id in onClick. The lateinit view fields are assigned in initView, so listeners and
 * binders that touch them can only run after it.
 */
class QbankHomeFragment : QbankBaseFragment(), View.OnClickListener, ContractView {
    lateinit var titlePullIv: ImageView
    lateinit var titleText: TextView
    /**
     * Stays null until bindSubjects receives a non-empty list, and becomes null again on an empty
     * or missing list; the title click only opens the picker when it is set.
     */
    private var subjectPopup: SubjectPopup? = null
    private lateinit var morePopup: MorePopup
    private lateinit var focusWxDialog: QbankFocusOnWxDialog
    private lateinit var shadowView: View
    /**
     * Set only when the exam info list has more than one entry, and cleared on every other outcome
     * of examInfosObserver, so tapping the countdown row does nothing for a single exam or for no
     * exam.
     */
    private var cityDialog: CityListDialog? = null
    private lateinit var handIv: ImageView
    private lateinit var handVipIv: ImageView

    //考试时间
    lateinit var day1: TextView
    lateinit var day2: TextView
    lateinit var day3: TextView
    /**
     * daytv1 is the label before the digits and daytv2 the unit after them; day1 to day3 each hold
     * one character of the countdown value.
     */
    lateinit var daytv1: TextView
    lateinit var daytv2: TextView
    lateinit var srl: SmartRefreshLayout
    lateinit var sv: NestedScrollView
    lateinit var maintainClose: ImageView
    lateinit var maintainTime: TextView
    lateinit var maintainView: View
    lateinit var maintainLl: LinearLayout
    lateinit var serverBusyDialog: ServerBusyDialog
    lateinit var qbank_home_head_iv: ImageView
    lateinit var qbank_home_name_tv: TextView
    lateinit var qbank_home_back_iv: ImageView
    lateinit var qbank_home_title_pull_cl: ConstraintLayout
    lateinit var qbank_home_exam_count_down_ll: LinearLayout
    lateinit var qbank_home_toggle: ImageView
    lateinit var qbank_home_rl_login: RelativeLayout
    lateinit var qbank_home_rl_login_text: RelativeLayout
    lateinit var qbank_home_banner: PosterBannerView
    /**
     * Filled only by a successful integral-shop lookup in refreshHomeData that returns an entity.
     * While it is non-null, a non-VIP user tapping a VIP module gets the points-redeem dialog
     * instead of the VIP-only dialog.
     */
    var integralVipSkuEntity: IntegralVipSkuEntity? = null
    lateinit var ll_zx_layout: LinearLayout
    lateinit var qbank_home_iv_robot_zx: LottieAnimationView
    lateinit var qbank_home_fl_robot_zx: FrameLayout
    lateinit var nqbank_rl_guide_wrong_update: RelativeLayout
    lateinit var nqbank_home_top: ImageView
    lateinit var qbank_home_nbyt_vip_tv: TextView
    lateinit var qbank_home_topic_quantity_cl: ConstraintLayout
    lateinit var qbank_home_accuracy_cl: ConstraintLayout

    //抽题通道入口父布局view
    lateinit var qbank_home_big_entrance: ConstraintLayout

    //章节专项入口
    lateinit var qbank_cl_zjlx: QbankBigEntranceView

    //科档升特入口
    lateinit var qbank_cl_kdst: QbankBigEntranceView
    lateinit var qbank_home_nbyt: ConstraintLayout
    lateinit var qbank_iv_nbyt_vip_icon: ImageView
    lateinit var qbank_iv_nbyt_icon: ImageView
    lateinit var qbank_tv_nbyt_title: TextView
    lateinit var qbank_tv_nbyt_des: TextView
    lateinit var qbank_home_user_count_tv: TextView
    lateinit var qbank_switch_button: TwoTabSwitchButton
    /**
     * Both robot animators are created lazily on the first scroll in each direction and are
     * checked with isInitialized before use.
     */
    lateinit var tranRobotZxLeft: ObjectAnimator
    lateinit var tranRobotZxRight: ObjectAnimator
    private lateinit var qbankHomeViewModel: QbankHomeViewModel
    /**
     * Runs the offline cache parsing and the delayed progress dismissal on the main thread; it is
     * cancelled in onDestroy, so pending work stops with the fragment.
     */
    var scope: CoroutineScope = MainScope()
    /**
     * Replaced by the "learning_consultant" online config value when a type 3 page-state event
     * arrives; only "1" or "2" keep the consult bar visible.
     */
    var consultantFlag = "4" //1是在职公开课，2是基础课
    /**
     * Remembers which side of the 500 px scroll threshold the consult bar was last animated to, so
     * the slide runs once per crossing rather than on every scroll tick.
     */
    var zxLayoutVisible = true //zxLayout是否可见
    /**
     * False while a robot slide animation is running (set in onAnimationStart, set back to true in
     * onAnimationEnd); scroll events arriving meanwhile are ignored.
     */
    var isStopShowRobot = true
    /**
     * True after tranRobotZxLeft ends, with the robot at translationX 0, and false after
     * tranRobotZxRight ends, with it shifted right by 40.18 dp; each direction returns early if
     * the robot is already at that end.
     */
    var isRightRobot = true //机器人窗口状态
    /**
     * Read from the "isFromTab" argument, defaulting to true when the argument or the arguments
     * bundle is missing; together with the app toggle config it decides whether frameLayout1 is
     * hidden.
     */
    var isFromTab = true
    /**
     * True once the scroll position is past 1700 px, so QbankActions.sendHomeScrollState is sent
     * only when that line is crossed.
     */
    var isScrollLier = false
    /**
     * Reset before each model reload in refreshHomeData and set again by bindModels when any
     * module has isVip == 2.
     */
    var hasVipModel = false
    /**
     * Set by the RefreshVipEvent handler and cleared at the start of refreshVipState.
     */
    var refreshVipByEvent = false
    var isVipUser = false
    /**
     * Set in onCreate so that setUserVisibleHint, which can arrive before the fragment is created,
     * does not touch views or the view model too early.
     */
    var isCreat = false
    /**
     * The login state last acted on; onResumeRefresh compares it with the live state to force a
     * full reload after a login or logout.
     */
    var isLogin = false
    /**
     * Zero means no subject chosen yet; bindSubjects then adopts the first subject, and
     * refreshHomeData skips all subject-specific requests until it is non-zero.
     */
    var subjectId: Long = 0
    /**
     * The three module references are filled by bindModels and set back to null by refreshHomeData
     * before a reload; while null, taps on their entrance views do nothing.
     */
    var zjModel: HomeModelInfoEntity? = null
    var kdModel: HomeModelInfoEntity? = null
    var nbytModel: HomeModelInfoEntity? = null

    /**
     * Binds the practice count and accuracy, showing "0" and "0%" for a null entity, and stores
     * the same strings under keys built from the sku and subjectId. For example, sku 3 and subject
     * 12 write "qbank_home_user_topic_quantity_3_12", the exact key loadOfflineData reads back for
     * that pair.
     */
    private val userInfoObserver = Observer<HomeUserInfoEntity?> { homeUserInfoEntity: HomeUserInfoEntity? ->
        val topicQuantityTv = rootView!!.findViewById<View>(R.id.qbank_home_topic_quantity_tv) as TextView
        topicQuantityTv.text = homeUserInfoEntity?.doTitleCount?.toString() ?: "0"
        val accuracyTv = rootView!!.findViewById<View>(R.id.qbank_home_accuracy_tv) as TextView
        accuracyTv.text = if (homeUserInfoEntity == null) "0%" else StarRatingHelper.formatScore(homeUserInfoEntity.accuracy) + "%"
        SPUtils.getInstance("qbank-setting").put("qbank_home_user_topic_quantity_" + QbankConfig.sku.toLong() + "_" + subjectId, homeUserInfoEntity?.doTitleCount?.toString() ?: "0")
        SPUtils.getInstance("qbank-setting").put("qbank_home_user_accuracy_" + QbankConfig.sku.toLong() + "_" + subjectId, if (homeUserInfoEntity != null) StarRatingHelper.formatScore(homeUserInfoEntity.accuracy) + "%" else "0%")
    }

    /**
     * Chooses among three layouts: exactly one exam shows its countdown and remembers its city;
     * several exams match the remembered city and build a city picker; an empty or null list shows
     * the dash placeholder.
     */
    private val examInfosObserver = Observer<ArrayList<HomeExamInfosEntity>?> { infos ->
        if (infos != null) {
            if (infos.size == 1) {
                (rootView!!.findViewById<View>(R.id.qbank_home_exam_count_down_ll) as LinearLayout).visibility = View.VISIBLE
                if (infos[0].cityName != null) {
                    // The stored city is per subject, so the cityName getter finds it again on the
                    // next load of the same subject.
                    SPUtils.getInstance("qbank-setting").put("qbank_home_exam_city_$subjectId", infos[0].cityName)
                }
                updateExamCountdown(infos[0])
            } else if (infos.size > 1) {
                (rootView!!.findViewById<View>(R.id.qbank_home_exam_count_down_ll) as LinearLayout).visibility = View.VISIBLE
                var isFound = false
                for (entity in infos) {
                    // cityName reads the city stored for the current subject. If several entries
                    // share that name, each match redraws the countdown and the last one stays on
                    // screen; with no match the placeholder is shown.
                    if (entity.cityName == cityName) {
                        updateExamCountdown(entity)
                        isFound = true
                    }
                }
                if (!isFound) {
                    updateExamCountdown(null)
                }
                // The dialog is only built here; it is shown from onClick when the countdown row
                // is tapped, and confirming a city both redraws the countdown and stores that city
                // for the subject.
                cityDialog = CityListDialog(context!!, infos, object : CityListDialog.CityListListener {
                    override fun onConfirm(position: Int) {
                        updateExamCountdown(infos[position])
                        SPUtils.getInstance("qbank-setting").put("qbank_home_exam_city_$subjectId", infos[position].cityName)
                    }

                    override fun onCancel() {}
                })
                // Returning here skips the reset at the end of the observer, so the city picker
                // just built stays available.
                return@Observer
            } else {
                // updateExamCountdown makes the countdown container visible, so the container is
                // hidden after that call here.
                updateExamCountdown(null)
                (rootView!!.findViewById<View>(R.id.qbank_home_exam_count_down_ll) as LinearLayout).visibility = View.GONE
            }
        } else {
            (rootView!!.findViewById<View>(R.id.qbank_home_exam_count_down_ll) as LinearLayout).visibility = View.GONE
            updateExamCountdown(null)
        }
        // Reached by the single-exam and empty-list branches, so the countdown row has no picker
        // to open in those cases.
        cityDialog = null
    }

    /**
     * Besides onRetry, the listener type also asks for Parcelable methods, which are filled with
     * fixed values. onRetry repeats the same banner, home data and VIP reload that pull-to-refresh
     * runs.
     */
    private val retryListener = object : QbankNetWorkRetryListener {
        override fun describeContents(): Int {
            return 0
        }

        override fun onRetry() {
            Log.d("QbankHomeFragment", "QbankNetWorkRetryListener onRetry()")
            loadBanner()
            refreshHomeData()
            refreshVipState()
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {}
    }

    /**
     * A retry listener whose onRetry does nothing, for places where no reload should follow.
     */
    private val notDataListener = object : QbankNetWorkRetryListener {
        override fun describeContents(): Int {
            return 0
        }

        override fun onRetry() {}

        override fun writeToParcel(dest: Parcel?, flags: Int) {}
    }

    /**
     * Online subject lists go through the same bindSubjects as the cached list from
     * loadOfflineData, so both paths update the title and picker in the same way.
     */
    private val subjectsObserver = Observer<ArrayList<HomeSubjectEntity>?> { subjects ->
        bindSubjects(subjects!!)
    }

    /**
     * Only an update flagged with isAlert == 1 opens the notice dialog; any other value, or a null
     * update, is ignored.
     */
    private val pointsObserver = Observer<HomePointsUpdateEntity?> {
        if (it != null && it.isAlert == 1) {
            showNoticeDialog(it.details)
        }
    }

    //维护提示
    private val validityObserver = Observer<String?> { time: String? ->
        maintainView.visibility = View.VISIBLE
        // Any emission shows the maintenance overlay; a null time hides only the row holding the
        // time text, and the overlay stays visible.
        if (time == null) {
            maintainLl.visibility = View.GONE
        } else {
            maintainLl.visibility = View.VISIBLE
            maintainTime.text = time
        }
    }

    /**
     * Online module lists and cached ones share bindModels, which also rewrites the module cache
     * after it binds.
     */
    private val modelsObserver = Observer<ArrayList<HomeModelInfoEntity>?> { models ->
        bindModels(models)
    }

    /**
     * Chapter progress goes to the qbank_cl_zjlx card and section progress to qbank_cl_kdst.
     */
    private val chapterObserver = Observer<ChapterProgressEntity> {
        qbank_cl_zjlx.bindProgress(it)
    }

    private val sectionObserver = Observer<ChapterProgressEntity> {
        qbank_cl_kdst.bindProgress(it)
    }

    /**
     * The three describe streams feed the qbank_cl_zjlx card, the qbank_cl_kdst card and the
     * module card in that order; only the last one runs through a null and empty check in
     * onDescribeUpdated.
     */
    private val describeObserver = Observer<HomeDescribeEntity?> {
        qbank_cl_zjlx.bindDescribe(it)
    }

    private val describeMidObserver = Observer<HomeDescribeEntity?> {
        qbank_cl_kdst.bindDescribe(it)
    }

    private val describeLowObserver = Observer<HomeDescribeEntity?> {
        onDescribeUpdated(it)
    }

    /**
     * A null value hides the live user count.
     */
    private val peakObserver = Observer<TikuPeakConcurrentUsers?> {
        updatePeakUsers(it)
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_home
    }

    /**
     * isCreat is raised only after the base class has run its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreat = true
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters it; the sticky page-state event is
     * delivered as soon as registration happens. subjectId is restored from the persisted
     * QbankConfig.lastSyncTime, so the previously chosen subject loads first.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        isLogin = UserInfoHelper2.isLogin2()
        morePopup = MorePopup(activity!!)
        focusWxDialog = QbankFocusOnWxDialog()
        subjectId = QbankConfig.lastSyncTime
        isFromTab = arguments?.getBoolean("isFromTab", true) ?: true
    }

    override fun createViewModel(): QbankBaseViewModel {
        // The view model is scoped to this fragment, and each observer is bound to the fragment's
        // lifecycle, so LiveData removes them when the fragment is destroyed.
        qbankHomeViewModel = ViewModelProviders.of(this).get(QbankHomeViewModel::class.java)
        qbankHomeViewModel.subjects.observe(this, subjectsObserver)
        qbankHomeViewModel.examInfos.observe(this, examInfosObserver)
        qbankHomeViewModel.userInfo.observe(this, userInfoObserver)
        qbankHomeViewModel.models.observe(this, modelsObserver)
        qbankHomeViewModel.pointsUpdate.observe(this, pointsObserver)
        qbankHomeViewModel.validity.observe(this, validityObserver)
        // Used as a one-shot signal: after showing the busy dialog the value is set back to false,
        // which reaches this observer again but does nothing, so the dialog is not shown again on
        // a later lifecycle restart.
        qbankHomeViewModel.overLimit.observe(this, Observer<Boolean> { aBoolean: Boolean? ->
            if (aBoolean!!) {
                serverBusyDialog.show()
                qbankHomeViewModel.overLimit.value = false
            }
        })
        qbankHomeViewModel.chapterProgress.observe(this, chapterObserver)
        qbankHomeViewModel.sectionProgress.observe(this, sectionObserver)
        qbankHomeViewModel.describe.observe(this, describeObserver)
        qbankHomeViewModel.describeMid.observe(this, describeMidObserver)
        qbankHomeViewModel.describeLow.observe(this, describeLowObserver)
        qbankHomeViewModel.peakUsers.observe(this, peakObserver)
        return qbankHomeViewModel
    }

    override fun initListener() {
        // Pull-to-refresh flags the view model as syncing, then reloads banner, home data and VIP
        // state. refreshHomeData calls finishRefresh right after issuing its requests, so the
        // spinner stops without waiting for the responses.
        srl.setOnRefreshListener {
            qbankHomeViewModel.isSyncing = true
            loadBanner()
            refreshHomeData()
            refreshVipState()
        }
        maintainClose.setOnClickListener {
            activity?.finish()
        }
        qbank_home_head_iv.setOnClickListener(this)
        qbank_home_name_tv.setOnClickListener(this)
        qbank_home_back_iv.setOnClickListener(this)
        qbank_home_toggle.setOnClickListener(this)
        qbank_home_title_pull_cl.setOnClickListener(this)
        qbank_home_exam_count_down_ll.setOnClickListener(this)
        qbank_home_rl_login_text?.setOnClickListener(this)
        // throttleFirst lets through only the first tap in each 1000 ms window; a tap hides the
        // wrong-topic guide.
        RxView.clicks(nqbank_rl_guide_wrong_update)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    nqbank_rl_guide_wrong_update.visibility = View.GONE
                }
        // Taps within 500 ms of the previous one are dropped. When the toggle animation finishes,
        // the result goes to SkinSwitchListener, and updateTabState then moves the button to the
        // side that matches SkinManager's current skin type.
        RxView.clicks(qbank_switch_button)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    qbank_switch_button.toggleWithAnimation { SkinSwitchListener(this)(it); updateTabState() }
                }
        qbank_home_iv_robot_zx.setOnClickListener(this)
        ll_zx_layout.setOnClickListener(this)
        qbank_cl_zjlx.setOnClickListener(this)
        qbank_cl_kdst.setOnClickListener(this)
        qbank_home_nbyt.setOnClickListener(this)
        // Handles three independent concerns on each scroll: the 1700 px state broadcast, the 500
        // px consult bar slide, and showing or hiding the robot depending on scroll direction.
        sv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > 1700) {
                if (!isScrollLier) {
                    isScrollLier = true
                    QbankActions.sendHomeScrollState(true)
                }
            } else if (isScrollLier) {
                isScrollLier = false
                QbankActions.sendHomeScrollState(false)
            }
            // Beyond 500 px the consult bar slides 100 dp away, and back above that line it slides
            // back to 0; the direction flag keeps these from restarting on every pixel.
            if (scrollY > 500) {
                if (zxLayoutVisible) {
                    zxLayoutVisible = false
                    FloatSlideAnimHelper.animateTranslation(ll_zx_layout, 0f, DensityUtils.dip2px(context, 100.0f).toFloat(), 2)
                }
            } else if (!zxLayoutVisible) {
                zxLayoutVisible = true
                FloatSlideAnimHelper.animateTranslation(ll_zx_layout, DensityUtils.dip2px(context, 100.0f).toFloat(), 0f, 2)
            }
            // A negative delta (moving back toward the top) brings the robot back in; a zero or
            // positive delta takes the else branch and hides it.
            if (scrollY - oldScrollY < 0) {
                //下滑露出
                if (!qbank_home_fl_robot_zx.isShown || !isStopShowRobot) {
                    return@OnScrollChangeListener
                }
                // Built once and reused: 300 ms from 40.18 dp to 0, with the listener keeping
                // isRightRobot and isStopShowRobot in step with the animation.
                if (!::tranRobotZxLeft.isInitialized) {
                    tranRobotZxLeft = ObjectAnimator.ofFloat(
                            qbank_home_iv_robot_zx, "translationX", CommonUtils2.dip2px(40.18f), 0f
                    )
                    tranRobotZxLeft.duration = 300
                    tranRobotZxLeft.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            isRightRobot = true
                            isStopShowRobot = true
                        }

                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {
                            isStopShowRobot = false
                        }
                    })
                }
                // The robot is already at 0, so starting the slide again would make it jump.
                if (isRightRobot) {
                    return@OnScrollChangeListener
                }
                // The Lottie loop is paused while the robot is slid out, so it is resumed before
                // it slides back in.
                qbank_home_iv_robot_zx.resumeAnimation()
                tranRobotZxLeft.start()
            } else {
                //上滑收起
                if (!qbank_home_fl_robot_zx.isShown || !isStopShowRobot) {
                    return@OnScrollChangeListener
                }
                // Mirror of the left animator: 300 ms from 0 to 40.18 dp, with flags set on start
                // and end.
                if (!::tranRobotZxRight.isInitialized) {
                    tranRobotZxRight = ObjectAnimator.ofFloat(
                            qbank_home_iv_robot_zx, "translationX", 0f, CommonUtils2.dip2px(40.18f)
                    )
                    tranRobotZxRight.duration = 300
                    tranRobotZxRight.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            isRightRobot = false
                            isStopShowRobot = true
                        }

                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {
                            isStopShowRobot = false
                        }
                    })
                }
                // The robot is already shifted right, so nothing more is needed.
                if (!isRightRobot) {
                    return@OnScrollChangeListener
                }
                // Pauses the Lottie loop while the robot is out of sight; the reverse slide
                // resumes it.
                if (qbank_home_iv_robot_zx.isAnimating()) {
                    qbank_home_iv_robot_zx.pauseAnimation()
                }
                tranRobotZxRight.start()
            }
        })
    }

    override fun initView(view: View?) {
        // Every view field is assigned here. The listeners, observers and binders that use these
        // fields must run after this method, or the lateinit access throws.
        qbank_switch_button = view!!.findViewById(R.id.qbank_switch_button)
        titlePullIv = view!!.findViewById(R.id.qbank_home_title_pull_iv)
        shadowView = view.findViewById<View>(R.id.qbank_home_shadow_iv)
        titleText = view.findViewById(R.id.qbank_home_title_tv)
        handIv = view.findViewById(R.id.qbank_home_head_iv)
        handVipIv = view.findViewById(R.id.qbank_home_head_vip_iv)
        day1 = view.findViewById(R.id.qbank_home_exam_day1)
        day2 = view.findViewById(R.id.qbank_home_exam_day2)
        day3 = view.findViewById(R.id.qbank_home_exam_day3)
        daytv1 = view.findViewById(R.id.qbank_home_exam_tv1)
        daytv2 = view.findViewById(R.id.qbank_home_exam_tv2)
        srl = view.findViewById(R.id.qbank_home_srl)
        sv = view.findViewById(R.id.qbank_home_sv)
        maintainClose = view.findViewById(R.id.qbank_maintain_close)
        maintainTime = view.findViewById(R.id.qbank_maintain_time)
        maintainView = view.findViewById(R.id.qbank_home_maintain_view)
        maintainLl = view.findViewById(R.id.qbank_maintain_ll)
        qbank_home_iv_robot_zx = view.findViewById(R.id.qbank_home_iv_robot_zx)
        qbank_home_fl_robot_zx = view.findViewById(R.id.qbank_home_fl_robot_zx)
        nqbank_rl_guide_wrong_update = view.findViewById(R.id.nqbank_rl_guide_wrong_update)
        // A repeat count of -1 loops the robot animation without end, and mode 1 restarts it from
        // the first frame each time; playback itself is started or cancelled by updateRobotState.
        qbank_home_iv_robot_zx.setRenderMode(RenderMode.HARDWARE)
        qbank_home_iv_robot_zx.setRepeatCount(-1)
        qbank_home_iv_robot_zx.setRepeatMode(1)
        // Refers to the same view as handIv, since both are looked up by the same id.
        qbank_home_head_iv = view.findViewById(R.id.qbank_home_head_iv)
        qbank_home_name_tv = view.findViewById(R.id.qbank_home_name_tv)
        qbank_home_back_iv = view.findViewById(R.id.qbank_home_back_iv)
        qbank_home_title_pull_cl = view.findViewById(R.id.qbank_home_title_pull_cl)
        qbank_home_exam_count_down_ll = view.findViewById(R.id.qbank_home_exam_count_down_ll)
        qbank_home_toggle = view.findViewById(R.id.qbank_home_toggle)
        qbank_home_rl_login = view.findViewById(R.id.qbank_home_rl_login)
        qbank_home_rl_login_text = view.findViewById(R.id.qbank_home_rl_login_text)
        qbank_home_banner = view.findViewById(R.id.qbank_home_banner)
        nqbank_home_top = view.findViewById(R.id.nqbank_home_top)
        qbank_home_nbyt_vip_tv = view.findViewById(R.id.qbank_home_nbyt_vip_tv)
        qbank_home_topic_quantity_cl = view.findViewById(R.id.qbank_home_topic_quantity_cl)
        qbank_home_accuracy_cl = view.findViewById(R.id.qbank_home_accuracy_cl)
        qbank_home_big_entrance = view.findViewById(R.id.qbank_home_big_entrance)
        qbank_cl_zjlx = view.findViewById(R.id.qbank_cl_zjlx)
        qbank_cl_kdst = view.findViewById(R.id.qbank_cl_kdst)
        qbank_home_nbyt = view.findViewById(R.id.qbank_home_nbyt)
        qbank_iv_nbyt_vip_icon = view.findViewById(R.id.qbank_iv_nbyt_vip_icon)
        qbank_iv_nbyt_icon = view.findViewById(R.id.qbank_iv_nbyt_icon)
        qbank_tv_nbyt_title = view.findViewById(R.id.qbank_tv_nbyt_title)
        qbank_tv_nbyt_des = view.findViewById(R.id.qbank_tv_nbyt_des)
        qbank_home_user_count_tv = view.findViewById(R.id.qbank_home_user_count_tv)
        // With the app toggle config on, the toggle button replaces the back arrow; otherwise the
        // back arrow finishes the host activity.
        if (QbankServiceConfig.getInstance(context!!).isDuiaQbankAppEnabled()) {
            qbank_home_toggle.visibility = View.VISIBLE
            qbank_home_back_iv.visibility = View.GONE
        } else {
            qbank_home_toggle.visibility = View.GONE
            qbank_home_back_iv.visibility = View.VISIBLE
        }
        // frameLayout1 is hidden only when the toggle config is off and the fragment is used as a
        // tab.
        if (!QbankServiceConfig.getInstance(context!!).isDuiaQbankAppEnabled() && isFromTab) {
            frameLayout1.visibility = View.GONE
        }
        ll_zx_layout = view.findViewById(R.id.ll_zx_layout)
        // The busy dialog's retry reloads only the home data, not the banner or VIP state.
        serverBusyDialog = ServerBusyDialog(context!!).setListener(object : ServerBusyDialog.OnRetryListener {
            override fun onRetry(dialog: DialogInterface) {
                refreshHomeData()
            }
        })
    }

    /**
     * Title and user style come first from local state. Online, the points notice and VIP state
     * are requested; offline, cached data is shown. refreshHomeData runs either way but sends
     * nothing when offline, and the scroll view returns to the top before the banner reloads.
     */
    override fun loadData() {
        setSubjectName(QbankConfig.skuName)
        updateUserStyle()
        if (NetworkUtils.isConnected()) {
            qbankHomeViewModel.loadPointsUpdate(subjectId)
            refreshVipState()
        } else {
            loadOfflineData()
        }
        refreshHomeData()
        sv.scrollTo(0, 0)
        loadBanner()
    }

    /**
     * 加载Banner
     */
    fun loadBanner() {
        // The banner position comes from the shared QbankConfigHolder config, so a config change
        // takes effect on the next load.
        qbank_home_banner.loadPosters(position = QbankConfigHolder.getInstance().getConfig().bannerPosition)
    }

    /**
     * Long subject names are cut to 7 characters when the consult feature is on, and to 10
     * otherwise. For example, a 12-character name becomes its first 7 characters plus "..." in the
     * first case.
     */
    private fun setSubjectName(subname: String) {
        Log.e("QBankLog", "QbankHomeFragment-subname:$subname")
        if (QbankServiceConfig.getInstance(activity).isZixunEnabled()) {
            titleText.text = if (subname.length > 7) subname.substring(0, 7) + "..." else subname
        } else {
            titleText.text = if (subname.length > 10) subname.substring(0, 10) + "..." else subname
        }
        Log.e("QBankLog", "QbankHomeFragment-subname-after:" + titleText.text)
    }

    /**
     * 无网络时加载缓存数据
     */
    private fun loadOfflineData() {
        // The countdown shows the dash placeholder because exam info is not cached. The two counts
        // use the same sku and subject key format the user info observer writes, and if either one
        // is empty both fall back to "0" and "0%".
        updateExamCountdown(null)
        val offLineTopicQuantity: CharSequence = SPUtils.getInstance("qbank-setting").getString("qbank_home_user_topic_quantity_" + QbankConfig.sku.toLong() + "_" + subjectId)
        val offLineuserAccuracy: CharSequence = SPUtils.getInstance("qbank-setting").getString("qbank_home_user_accuracy_" + QbankConfig.sku.toLong() + "_" + subjectId)
        if (offLineTopicQuantity.isNotEmpty() && offLineuserAccuracy.isNotEmpty()) {
            (rootView!!.findViewById<View>(R.id.qbank_home_topic_quantity_tv) as TextView).text = offLineTopicQuantity
            (rootView!!.findViewById<View>(R.id.qbank_home_accuracy_tv) as TextView).text = offLineuserAccuracy
        } else {
            (rootView!!.findViewById<View>(R.id.qbank_home_topic_quantity_tv) as TextView).text = "0"
            (rootView!!.findViewById<View>(R.id.qbank_home_accuracy_tv) as TextView).text = "0%"
        }

        //加载科目
        scope.launch {
            // Parsing runs on the IO dispatcher and binding resumes on the main thread. A missing
            // or malformed cache ends up as null, since exceptions are caught; bindSubjects then
            // clears the picker and bindModels leaves the screen untouched.
            val subjectEntities = withContext(Dispatchers.IO) {
                try {
                    val subjectCache = SPUtils.getInstance("qbank-setting").getString("qbank_home_subjects_" + QbankConfig.sku.toLong())
                    Gson().fromJson<ArrayList<HomeSubjectEntity>>(subjectCache, object : TypeToken<ArrayList<HomeSubjectEntity>>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
            bindSubjects(subjectEntities)
        }
        //加载模块
        scope.launch {
            val modelInfoEntities = withContext(Dispatchers.IO) {
                try {
                    // This key must match, character for character, the one bindModels writes when
                    // it caches the raw module list.
                    val modelCache = SPUtils.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + QbankConfig.sku.toLong() + "_" + subjectId)
                    Gson().fromJson<ArrayList<HomeModelInfoEntity>>(modelCache, object : TypeToken<ArrayList<HomeModelInfoEntity>>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
            bindModels(modelInfoEntities)
        }
    }

    /**
     * 绑定科目数据
     */
    private fun bindSubjects(subjects: ArrayList<HomeSubjectEntity>?) {
        // A null or empty list clears the picker but still schedules the progress dismissal below.
        if (subjects != null && subjects.size > 0) {
            // First run with no subject chosen: the first subject is adopted and persisted, then
            // refreshHomeData runs again. That second run now has a non-zero id, so it loads the
            // subject data, and its repeat of loadSubjects does not land here again.
            if (0L == subjectId) {
                val id = subjects[0].id
                val firstSubjectName = subjects[0].subName
                subjectId = id
                QbankConfig.setLastSyncTime(id) // 持久化默认的科目id
                QbankConfig.setSkuData(firstSubjectName)
                setSubjectName(firstSubjectName)
                refreshHomeData()
            }
            titlePullIv.visibility = View.VISIBLE
            // The popup's highlight is found by matching names against QbankConfig.skuName; the
            // last match wins, and -1 means none matched.
            var selectedIndex = -1 //当前选中索引
            for (i in 0 until subjects.size) {
                if (subjects[i].subName == QbankConfig.skuName) {
                    selectedIndex = i
                }
            }
            // Choosing a subject updates the title, the field and both persisted QbankConfig
            // values before reloading, so a later onResumeRefresh sees matching ids and takes its
            // light path.
            subjectPopup = SubjectPopup(context!!, subjects, selectedIndex, object : SubjectPopup.ClickListener {
                override fun onClick(index: Int) {
                    setSubjectName(subjects[index].subName)
                    subjectId = subjects[index].id
                    QbankConfig.setLastSyncTime(subjects[index].id)
                    QbankConfig.setSkuData(subjects[index].subName)
                    refreshHomeData()
                }
            }, object : SubjectPopup.DismissListener {
                // Reverses what the title click did when it opened the popup: fades and hides the
                // shadow and rotates the arrow back.
                override fun onDismiss() {
                    shadowView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.nqbank_home_pop_fade_out))
                    shadowView.visibility = View.GONE
                    qbankHomeViewModel.rotateArrow(titlePullIv, false)
                }
            })
        } else {
            subjectPopup = null
        }
        // The progress indicator is dismissed 500 ms after binding, whether or not subjects were
        // found; cancelling the scope in onDestroy drops the dismissal.
        scope.launch {
            delay(500L)
            qbankHomeViewModel.dismissProgress()
        }
    }

    /**
     * 绑定模块数据
     */
    private fun bindModels(it: ArrayList<HomeModelInfoEntity>?) {
        // A null or empty list changes nothing, so the views and cache from the previous bind
        // stay. Modules with code 2, 21 and 5 go to their own views; every other module goes to
        // the grid in its original order.
        if (it != null && it.size > 0) {
            val models = ArrayList<HomeModelInfoEntity>()
            // Each Triple holds whether the module was found, the entity, and its index in the
            // server list; the index decides which of the two entrance cards comes first.
            var hasZJLX = Triple(false, HomeModelInfoEntity(), 0)
            var hasKDLX = Triple(false, HomeModelInfoEntity(), 0)
            // Holds whether the code 5 module exists and its isVip value; the 1 is only a
            // placeholder until the module is found.
            var hasNBYT = false to 1
            for (i in 0 until it.size) {
                if (it[i].isVip == 2) {
                    hasVipModel = true
                }
                val code = it[i].code
                if (code == 2) { //章节练习
                    zjModel = it[i]
                    hasZJLX = Triple(true, it[i], i)
                    // Each special module starts its own describe and progress requests, whose
                    // results arrive through the describe and progress observers.
                    qbankHomeViewModel.loadDescribe(2)
                    qbankHomeViewModel.loadChapterProgress(subjectId)
                } else if (it[i].code == 21) { //考点练习
                    kdModel = it[i]
                    hasKDLX = Triple(true, it[i], i)
                    qbankHomeViewModel.loadDescribe(21)
                    qbankHomeViewModel.loadSectionProgress(subjectId)
                } else if (it[i].code == 5) { //模拟匹配
                    nbytModel = it[i]
                    hasNBYT = true to it[i].isVip
                    qbankHomeViewModel.loadDescribe(5, "tikuinternal")
                    // The commodity pair is reset before any new lookup, so navigateCheckedModel
                    // cannot use an id from the previous subject before loadComPair answers.
                    qbankHomeViewModel.comPair.value = "" to 0
                    if (!UserInfoHelper.instance.isUserVip() && 2 == it[i].isVip) {
                        // A commodity id is looked up only for a non-VIP user on a VIP-only
                        // module, from an online config key built from the sku; an empty value
                        // skips the request.
                        val commodityId = OnlineConfigFetcher.getInstance().getConfigValue(context, "tiku_commodity_id_sku" + QbankConfig.sku.toLong().toLong())
                        if (!commodityId.isNullOrEmpty()) {
                            qbankHomeViewModel.loadComPair(commodityId)
                        }
                    }
                } else {
                    models.add(it[i])
                }
            }
            //隐藏显示入口
            if (hasZJLX.first && hasKDLX.first) { //都显示了，按模块顺序排列
                val kdIndex = hasKDLX.third
                val zjIndex = hasZJLX.third
                val constraintSet = ConstraintSet()
                constraintSet.clone(qbank_home_big_entrance)
                val lastView: View
                if (zjIndex < kdIndex) {
                    constraintSet.connect(qbank_cl_zjlx.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(qbank_cl_zjlx.id, ConstraintSet.END, qbank_cl_kdst.id, ConstraintSet.START)
                    constraintSet.connect(qbank_cl_kdst.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect(qbank_cl_kdst.id, ConstraintSet.START, qbank_cl_zjlx.id, ConstraintSet.END)
                    constraintSet.setMargin(qbank_cl_zjlx.id, ConstraintSet.END, SizeUtils.dp2px(6.0f))
                    constraintSet.setMargin(qbank_cl_zjlx.id, ConstraintSet.START, 0)
                    constraintSet.setMargin(qbank_cl_kdst.id, ConstraintSet.START, SizeUtils.dp2px(6.0f))
                    lastView = qbank_cl_kdst
                } else {
                    constraintSet.connect(qbank_cl_kdst.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(qbank_cl_kdst.id, ConstraintSet.END, qbank_cl_zjlx.id, ConstraintSet.START)
                    constraintSet.connect(qbank_cl_zjlx.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect(qbank_cl_zjlx.id, ConstraintSet.START, qbank_cl_kdst.id, ConstraintSet.END)
                    constraintSet.setMargin(qbank_cl_kdst.id, ConstraintSet.END, SizeUtils.dp2px(6.0f))
                    constraintSet.setMargin(qbank_cl_kdst.id, ConstraintSet.START, 0)
                    constraintSet.setMargin(qbank_cl_zjlx.id, ConstraintSet.START, SizeUtils.dp2px(6.0f))
                    lastView = qbank_cl_zjlx
                }
                // The trailing card's end margin is cleared so it sits flush with the parent end.
                constraintSet.setMargin(lastView.id, ConstraintSet.END, 0)
                constraintSet.applyTo(qbank_home_big_entrance)
                qbank_home_big_entrance.visibility = View.VISIBLE
                qbank_cl_zjlx.visibility = View.VISIBLE
                qbank_cl_kdst.visibility = View.VISIBLE
                // The first updateStyle argument is false when the two cards share the row and
                // true when a card is shown alone.
                qbank_cl_zjlx.updateStyle(false, hasZJLX.second.isVip, hasZJLX.second.name)
                qbank_cl_kdst.updateStyle(false, hasKDLX.second.isVip, hasKDLX.second.name)
            } else if (hasZJLX.first) { //只显示章节
                qbank_home_big_entrance.visibility = View.VISIBLE
                qbank_cl_zjlx.visibility = View.VISIBLE
                qbank_cl_kdst.visibility = View.GONE
                qbank_cl_zjlx.updateStyle(true, hasZJLX.second.isVip, hasZJLX.second.name)
            } else if (hasKDLX.first) { //只显示考点
                qbank_home_big_entrance.visibility = View.VISIBLE
                qbank_cl_zjlx.visibility = View.GONE
                qbank_cl_kdst.visibility = View.VISIBLE
                qbank_cl_kdst.updateStyle(true, hasKDLX.second.isVip, hasKDLX.second.name)
            } else { //都不显示
                qbank_home_big_entrance.visibility = View.GONE
            }
            //模拟匹配
            if (hasNBYT.first) {
                // Three icon states: a VIP user gets the VIP artwork and badge; a non-VIP user on
                // a module whose isVip is not 2 gets the plain artwork and no badge; a non-VIP
                // user on an isVip 2 module gets the plain artwork plus the locked badge.
                qbank_home_nbyt.visibility = View.VISIBLE
                qbank_iv_nbyt_vip_icon.visibility = View.VISIBLE
                if (UserInfoHelper.instance.isUserVip()) {
                    qbank_iv_nbyt_icon.setImageResource(R.drawable.nqbank_home_gvp_nbyt_big_vip)
                    qbank_iv_nbyt_vip_icon.setImageResource(R.drawable.nqbank_home_nbyt_vip_new)
                } else if (2 != hasNBYT.second) {
                    qbank_iv_nbyt_icon.setImageResource(R.drawable.nqbank_home_gvp_nbyt_big_unvip)
                    qbank_iv_nbyt_vip_icon.visibility = View.GONE
                } else {
                    qbank_iv_nbyt_icon.setImageResource(R.drawable.nqbank_home_gvp_nbyt_big_unvip)
                    qbank_iv_nbyt_vip_icon.setImageResource(R.drawable.nqbank_home_nbyt_unvip_new)
                }
            } else {
                qbank_home_nbyt.visibility = View.GONE
            }
            // The grid is configured only if present in the layout. Each tap first picks the login
            // source string by module code, then checks login, then the VIP gate, and only then
            // dispatches by code; codes with no branch do nothing.
            rootView?.findViewById<GridViewPager>(R.id.qbank_home_gv)
                    ?.setPageSize(Int.MAX_VALUE)
                    ?.setOnGridItemClickListener(object : GridViewPager.OnGridItemClickListener {
                        override fun onItemClick(pagePosition: Int, position: Int, homeModelInfo: HomeModelInfoEntity) {
                            val positionFrom = when (homeModelInfo.code) {
                                8 -> "r_ztmkzczx_tikuregister"
                                21 -> "r_ztmkzckd_tikuregister"
                                2 -> "r_ztmkzczj_tikuregister"
                                3 -> "r_ztmkzczt_tikuregister"
                                5 -> "r_ztmkzcmn_tikuregister"
                                else -> "r_tiku"
                            }
                            if (!UserInfoHelper2.isLogin2()) { //未登录
                                QbankActions.sendLoginPosition(positionFrom)
                                return
                            }
                            // The same VIP gate as goIfLoggedIn: redeem with points when the
                            // integral shop entity exists, otherwise the VIP-only dialog.
                            if (!UserInfoHelper.instance.isUserVip() && homeModelInfo.isVip == 2) { //vip模块
                                if (integralVipSkuEntity != null) { //兑换
                                    VipRedeemDialogHelper.showPointsRedeemDialog(context, childFragmentManager)
                                } else { //弹窗只有vip可用
                                    showVipOnlyDialog()
                                }
                                return
                            }
                            val intent = Intent(context, QbankPSCListActivity::class.java)
                            when (homeModelInfo.code) {
                                1 -> QbankActions.sendActionType5()
                                2 -> startActivity(intent.putExtra("code", 2))
                                3 -> {
                                    // Code 3 posts the applet event only when the "Pop_ups_test"
                                    // online config is the string "true" and the shared config's
                                    // isShowGHS is set; otherwise it opens the history list.
                                    if ("true" == OnlineConfigFetcher.getInstance().getConfigValue(context, "Pop_ups_test")
                                            && QbankConfigHolder.getInstance().getConfig().isShowGHS) {
                                        EventBus.getDefault().post(QbankZTToAppletEvent())
                                    } else {
                                        startActivity(Intent(context, QbankHistoryActivity::class.java))
                                    }
                                }
                                5 -> startActivity(Intent(context, QbankBetActivity::class.java))
                                12 -> startActivity(Intent(context, QbankFastTrainActivity::class.java))
                                8 -> startActivity(intent.putExtra("code", 8))
                                9 -> QbankActions.sendActionType14()
                                20 -> startActivity(Intent(context, QbankTopicTrainingActivity::class.java))
                                // Code 21 opens the list with code 10, the same value the
                                // qbank_cl_kdst card sends.
                                21 -> startActivity(intent.putExtra("code", 10))
                                -447 -> startActivity(Intent(context, QbankWrongTopicSetActivity::class.java))
                                -446 -> startActivity(Intent(context, QbankQuestionRecordActivity::class.java))
                                -445 -> startActivity(Intent(context, QbankCollectSetActivity::class.java))
                            }
                        }
                    })
                    ?.setPageListener(object : GridViewPager.PageListener {
                        override fun onItemChanged(p: Int) {}
                    })
                    ?.setData(models)
            (rootView!!.findViewById<View>(R.id.qbank_home_gv) as GridViewPager).visibility = View.VISIBLE
            // The whole unfiltered list is cached, including the three special modules, so an
            // offline bindModels can rebuild both the cards and the grid from it.
            SPUtils.getInstance("qbank-setting").put("qbank_home_moodel_infos_" + QbankConfig.sku.toLong() + "_" + subjectId, Gson().toJson(it))
        }
    }

    /**
     * 提示弹窗
     */
    fun showVipOnlyDialog() {
        // The dialog cannot be dismissed by cancelling; its button starts a consult only when
        // QbankConfig.isOpen is set and shows a toast otherwise.
        CommonDialog2(context!!)
                .setContentText("本项目只有VIP成员可以学习哈!")
                .setStyle(1)
                .setButtonText("点击咨询")
                .setIcon(R.drawable.nqbank_dialog_common_consult)
                .setCloseVisible(true)
                .setCancelableFlag(false)
                .setSingleListener(object : CommonDialog2.SingleClickListener {
                    override fun onClick() {
                        if (QbankConfig.isOpen) {
                            QbankActions.sendConsult("c_guide_vip")
                        } else {
                            showToast("暂未开通咨询功能")
                        }
                    }
                })
                .show()
    }

    /**
     * 通知弹窗
     */
    fun showNoticeDialog(content: String) {
        // A non-cancelable notice whose button listener does nothing more than the dialog's own
        // handling.
        CommonDialog2(context!!)
                .setContentText(content)
                .setStyle(0)
                .setCancelableFlag(false)
                .setTitleText("通 知")
                .setButtonText("我知道了")
                .setSingleListener(object : CommonDialog2.SingleClickListener {
                    override fun onClick() {}
                })
                .show()
    }

    /**
     * 刷新网络数据
     */
    fun refreshHomeData() {
        // Offline, only finishRefresh runs. Subjects are requested for the sku every time, while
        // exam, user, module and integral requests need a chosen subject.
        if (NetworkUtils.isConnected()) {
            qbankHomeViewModel.loadSubjects(QbankConfig.sku.toLong(), false)
            if (subjectId != 0L) {
                qbankHomeViewModel.loadExamInfos(QbankConfig.sku.toLong(), subjectId)
                qbankHomeViewModel.loadUserInfo(QbankConfig.sku.toLong(), subjectId)
                // The module references are cleared before the new list arrives, so a tap on an
                // entrance view during the reload does nothing instead of using the previous
                // subject's module.
                hasVipModel = false
                zjModel = null
                kdModel = null
                nbytModel = null
                qbankHomeViewModel.loadModels(QbankConfig.sku.toLong(), subjectId)
                //获取积分商城的vip兑换信息
                IntegralAExportHelper.getInstance().getVipBySkuAndTime(1, object : IntegralExportCallback {
                    override fun onError(e: Throwable?) {}

                    override fun onException(code: Int) {}

                    override fun onSuccess(entity: IntegralVipSkuEntity?) {
                        if (entity != null) {
                            integralVipSkuEntity = entity
                            SPUtils.getInstance("qbank-setting").put("sp_qbank_have_integral_shop", true)
                        } else {
                            SPUtils.getInstance("qbank-setting").put("sp_qbank_have_integral_shop", false)
                        }
                    }
                })
            }
        }
        srl.finishRefresh()
    }

    /**
     * 获取当前所选中的考试城市
     */
    val cityName: String
        get() {
            // The key is per subject. It is written when there is a single exam and when a city is
            // confirmed in the picker.
            val cityName = SPUtils.getInstance("qbank-setting").getString("qbank_home_exam_city_$subjectId")
            return cityName
        }

    fun updateExamCountdown(data: HomeExamInfosEntity?) {
        // Every call starts by making the digits and the container visible, undoing any hiding
        // done by an earlier call.
        day1.visibility = View.VISIBLE
        day2.visibility = View.VISIBLE
        day3.visibility = View.VISIBLE
        daytv2.visibility = View.VISIBLE
        (rootView!!.findViewById<View>(R.id.qbank_home_exam_count_down_ll) as LinearLayout).visibility = View.VISIBLE
        if (data != null) {
            // Type 1 shows months, with a "next year" suffix when isNextYear is set; any other
            // type shows days.
            daytv1.text = if (data.type == 1) "预计开考" else "考试倒计时"
            daytv2.text = if (data.type == 1) (if (!data.isNextYear) "月" else "月 (次年)") else "天"
            if (data.type == 1) { //月
                // Only a two-character month value is drawn. For example, "06" shows 0 and 6 with
                // the third digit hidden; other lengths leave the previous digits on screen.
                if (data.ext.toString().length == 2) {
                    day1.text = data.ext.substring(0, 1)
                    day2.text = data.ext.substring(1, 2)
                    day3.visibility = View.GONE
                }
            } else if (data.ext.toString() != "000") { //天
                if (data.ext.toString().length == 3) {
                    day1.text = data.ext.substring(0, 1)
                    day2.text = data.ext.substring(1, 2)
                    day3.text = data.ext.substring(2, 3)
                }
            } else { //今日考试
                daytv1.text = "今日考试，祝乐题学员旗开得胜！"
                day1.visibility = View.GONE
                day2.visibility = View.GONE
                day3.visibility = View.GONE
                daytv2.visibility = View.GONE
            }
            // Every ext value except "-1" returns here; "-2" first resets the text to dashes and
            // hides the whole countdown row, and only "-1" falls through to the shared
            // placeholder.
            if (data.ext.toString() != "-1") {
                if (data.ext.toString() == "-2") { //考试已过
                    daytv1.text = "考试倒计时"
                    daytv2.text = "天"
                    day1.text = "-"
                    day2.text = "-"
                    day3.text = "-"
                    day3.visibility = View.VISIBLE
                    (rootView!!.findViewById<View>(R.id.qbank_home_exam_count_down_ll) as LinearLayout).visibility = View.GONE
                }
                return
            }
        }
        //没有考试信息
        daytv1.text = "考试倒计时"
        // Reached for null data and for ext "-1". The third digit is shown again because month
        // mode may have hidden it.
        daytv2.text = "天"
        day1.text = "-"
        day2.text = "-"
        day3.text = "-"
        day3.visibility = View.VISIBLE
    }

    /**
     * 个人信息卡
     */
    fun updateUserCard() {
        // The login prompt row is visible only when logged out.
        if (UserInfoHelper2.isLogin2()) {
            qbank_home_rl_login.visibility = View.GONE
        } else {
            qbank_home_rl_login.visibility = View.VISIBLE
        }
        // The avatar loads as a circle crop with the default picture as placeholder and error
        // image.
        Glide.with(this).load(UrlBuilder.buildUrl(UserInfoHelper.instance.getUserAvatar()))
                .placeholder(R.drawable.nqbank_user_img)
                .error(R.drawable.nqbank_user_img)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(handIv)
        val vipHeadUrl = UrlBuilder.buildUrl(UserHeadHelper.getVipHeadUrl(activity))
        // The VIP head frame is shown only for a logged-in user with QbankConfig.appType 1 and a
        // non-null frame URL; otherwise it is hidden.
        if (UserInfoHelper2.isLogin2() && QbankConfig.appType == 1 && vipHeadUrl != null) {
            handVipIv.visibility = View.VISIBLE
            Glide.with(this).load(vipHeadUrl).into(handVipIv)
        } else {
            handVipIv.visibility = View.GONE
        }
        // the helper's getUserMobile reads the user's name (its getUserName reads the picture, as the share views use it)
        val userName = UserInfoHelper.instance.getUserMobile()
        if (UserInfoHelper2.isLogin2()) {
            // Returns quietly if the root view is gone.
            val nameTv = rootView?.findViewById<TextView>(R.id.qbank_home_name_tv) ?: return
            nameTv.text = userName
        } else {
            val nameTv = rootView?.findViewById<TextView>(R.id.qbank_home_name_tv) ?: return
            nameTv.text = "登录/注册"
        }
    }

    private fun hideZxLayout() {
        ll_zx_layout.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        // Dispatches by view id; ids with no matching branch are ignored.
        val id = view!!.id
        if (id == R.id.qbank_home_head_iv || id == R.id.qbank_home_name_tv || id == R.id.qbank_home_rl_login_text) {
            // The head, name and login text open login only when logged out; when logged in the
            // tap does nothing.
            if (!UserInfoHelper2.isLogin2()) QbankActions.sendLoginPosition("r_tiku")
        } else if (id == R.id.qbank_home_back_iv) {
            activity?.finish()
        } else if (id == R.id.qbank_home_toggle) {
            if (QbankServiceConfig.getInstance(context!!).isDuiaQbankAppEnabled()) {
                val intent = Intent()
                // Sends a local broadcast with the action "<package>.QBANK_ACTION" and
                // QBANK_ACTION_TYPE 11, and only while the toggle config is on.
                intent.action = ContextHolder.getContext().packageName + ".QBANK_ACTION"
                intent.putExtra("QBANK_ACTION_TYPE", 11)
                LocalBroadcastManager.getInstance(ContextHolder.getContext()).sendBroadcast(intent)
            }
        } else if (id == R.id.qbank_home_title_pull_cl) { //科目选择
            if (subjectPopup != null) {
                // Opening the picker rotates the arrow and fades in the shadow; the popup's
                // dismiss listener reverses both.
                qbankHomeViewModel.rotateArrow(titlePullIv, true)
                subjectPopup?.showDropDown(view)
                shadowView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.nqbank_home_pop_fade_in))
                shadowView.visibility = View.VISIBLE
            }
        } else if (id == R.id.qbank_home_exam_count_down_ll) {
            cityDialog?.show()
        } else if (id == R.id.qbank_home_iv_robot_zx) {
            QbankActions.sendConsult("c_guide_login")
        } else if (id == R.id.ll_zx_layout) {
            hideZxLayout()
            QbankActions.sendConsult("c_guide_login")
        } else if (id == R.id.qbank_cl_zjlx) { //章节专项入口
            // If no mode has been chosen yet, the mode dialog is shown instead of the list; the
            // login and VIP checks still come first.
            goIfLoggedIn(zjModel, "r_ztmkzczj_tikuregister") {
                if (ZjModeSettings.isZjModeSelected()) {
                    val intent = Intent(context, QbankPSCListActivity::class.java)
                    intent.putExtra("code", 2)
                    intent.putExtra("title", zjModel?.name)
                    startActivity(intent)
                } else {
                    QbankZjSelectedModeDialog
                            .newInstance(zjModel?.name ?: "")
                            .show(childFragmentManager, "QbankZjSelectedModeDialog")
                }
            }
        } else if (id == R.id.qbank_cl_kdst) { //科档升特入口
            goIfLoggedIn(kdModel, "r_ztmkzckd_tikuregister") {
                val intent = Intent(context, QbankPSCListActivity::class.java)
                intent.putExtra("code", 10)
                intent.putExtra("title", kdModel?.name)
                startActivity(intent)
            }
        } else if (id == R.id.qbank_home_nbyt) { //模拟匹配
            // Non-VIP users on the code 5 module are first sent to the goods detail page when a
            // commodity id is available; everyone else who passes the checks opens the bet
            // activity.
            navigateCheckedModel(nbytModel, "r_ztmkzcmn_tikuregister",
                    { comId: String -> WapJumpUtils.jumpToGoodsDetail(context, comId, "tiku_index") }, {
                startActivity(Intent(context, QbankBetActivity::class.java))
            })
        }
    }

    /**
     * Does nothing for a null module, which is the state during a reload. It sends a logged-out
     * user to login with the given source string, and shows the redeem or VIP-only dialog for a
     * non-VIP user on an isVip 2 module; only then does it run goFun.
     */
    private fun goIfLoggedIn(homeModelInfoEntity: HomeModelInfoEntity?, position: String, goFun: () -> Unit) {
        if (homeModelInfoEntity != null) {
            if (!UserInfoHelper2.isLogin2()) { //未登录
                QbankActions.sendLoginPosition(position)
                return
            }
            if (!UserInfoHelper.instance.isUserVip() && homeModelInfoEntity.isVip == 2) { //vip模块
                if (integralVipSkuEntity != null) { //兑换
                    VipRedeemDialogHelper.showPointsRedeemDialog(context, childFragmentManager)
                } else { //弹窗只有vip可用
                    showVipOnlyDialog()
                }
                return
            }
            goFun()
        }
    }

    /**
     * VIP模块点击，非vip时优先跳转商品详情
     */
    private fun navigateCheckedModel(homeModelInfoEntity: HomeModelInfoEntity?, position: String, goGoodeDetail: (String) -> Unit, goFun: () -> Unit) {
        // Like goIfLoggedIn, with one extra first choice for VIP-only modules. A commodity id is
        // used only when the view model's pair has a non-empty id and a second value of 1.
        // Example: ("123", 1) opens goods detail, while ("123", 0) or the reset ("", 0) falls back
        // to the redeem or VIP-only dialog.
        if (homeModelInfoEntity != null) {
            if (!UserInfoHelper2.isLogin2()) { //未登录
                QbankActions.sendLoginPosition(position)
                return
            }
            if (!UserInfoHelper.instance.isUserVip() && homeModelInfoEntity.isVip == 2) { //vip模块
                var commodityId: String? = null
                val comPair = qbankHomeViewModel.comPair.value
                if (comPair != null && !comPair.first.isNullOrEmpty() && comPair.second == 1) {
                    commodityId = comPair.first
                }
                if (commodityId != null) {
                    goGoodeDetail(commodityId)
                } else if (integralVipSkuEntity != null) {
                    VipRedeemDialogHelper.showPointsRedeemDialog(context, childFragmentManager)
                } else {
                    showVipOnlyDialog()
                }
                return
            }
            goFun()
        }
    }

    private fun onDescribeUpdated(homeDescribeEntity: HomeDescribeEntity?) {
        // The text changes only when both title and describe are non-empty, so a partial answer
        // keeps the previous text; describe is rendered as HTML in the legacy mode (flags 0).
        if (homeDescribeEntity != null) {
            if (!homeDescribeEntity.title.isNullOrEmpty() && !homeDescribeEntity.describe.isNullOrEmpty()) {
                qbank_tv_nbyt_title.text = homeDescribeEntity.title.toString()
                qbank_tv_nbyt_des.text = HtmlCompat.fromHtml(homeDescribeEntity.describe, 0)
            }
        }
    }

    private fun updatePeakUsers(peakConcurrentUsers: TikuPeakConcurrentUsers?) {
        if (peakConcurrentUsers != null) {
            qbank_home_user_count_tv.visibility = View.VISIBLE
            // Shows the num field as a live count between the fixed prefix and suffix.
            qbank_home_user_count_tv.text = "正在做题 : " + peakConcurrentUsers.num + "人"
        } else {
            qbank_home_user_count_tv.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Cancelling the scope and unregistering from EventBus match the scope's creation and the
        // registration in initData2.
        super.onDestroy()
        scope.cancel()
        EventBus.getDefault().unregister(this)
    }

    private fun updateUserStyle() {
        // isVipUser and the header artwork, badge, stat card backgrounds and name color are all
        // switched together on the current VIP state.
        if (UserInfoHelper.instance.isUserVip()) {
            isVipUser = true
            nqbank_home_top.setImageResource(R.drawable.nqbank_home_userinfo_background_vip)
            qbank_home_nbyt_vip_tv.visibility = View.VISIBLE
            qbank_home_topic_quantity_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background_vip)
            qbank_home_accuracy_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background_vip)
            qbank_home_name_tv.setTextColor(Color.parseColor("#865E22"))
        } else {
            isVipUser = false
            nqbank_home_top.setImageResource(R.drawable.nqbank_home_userinfo_background)
            qbank_home_nbyt_vip_tv.visibility = View.GONE
            qbank_home_topic_quantity_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background)
            qbank_home_accuracy_cl.setBackgroundResource(R.drawable.nqbank_shepe_quantity_background)
            qbank_home_name_tv.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    private fun updateRobotState() {
        // The robot is shown and played only when the shared config enables it; otherwise it is
        // hidden and any running animation is cancelled.
        if (QbankConfigHolder.getInstance().getConfig().isShowRobot) {
            qbank_home_fl_robot_zx.visibility = View.VISIBLE
            qbank_home_iv_robot_zx.playAnimation()
        } else {
            qbank_home_fl_robot_zx.visibility = View.GONE
            if (qbank_home_iv_robot_zx.isAnimating()) {
                qbank_home_iv_robot_zx.cancelAnimation()
            }
        }
    }

    /**
     * 更新TAB状态
     */
    private fun updateTabState() {
        // Skin type 0 selects the left tab; any other value selects the right one.
        qbank_switch_button.selectTab(if (SkinManager.getInstance(context).getSkinType() == 0) TwoTabSwitchButton.TabSide.left else TwoTabSwitchButton.TabSide.right)
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks login, user card, robot, tab and subject through onResumeRefresh.
        onResumeRefresh()
    }

    private fun onResumeRefresh() {
        // Login state is compared with the last value seen, so a login or logout made elsewhere
        // forces the full reload below.
        var isLoginChanged = false
        if (UserInfoHelper2.isLogin2() != isLogin) {
            isLogin = UserInfoHelper2.isLogin2()
            isLoginChanged = true
        }
        updateUserCard()
        updateRobotState()
        updateTabState()
        // Light path: the same non-zero subject as the persisted one and no login change, so only
        // the VIP state and styles refresh without reloading data. Otherwise, for example when
        // another screen persisted a different subject, the persisted id is adopted and loadData
        // reloads everything.
        if (0L != subjectId && subjectId == QbankConfig.lastSyncTime && !isLoginChanged) {
            refreshVipState(RefreshType.HardRefrash)
        } else {
            subjectId = QbankConfig.lastSyncTime
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before onCreate, when nothing is initialized; after creation,
        // becoming visible runs the same refresh as onResume.
        if (!isCreat) {
            return
        }
        if (isVisibleToUser) {
            onResumeRefresh()
        }
    }

    /**
     * 改变首页状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeHomePageState(vo: QbankHomePageStateChangeEventVo) {
        // The event is sticky, so one posted before registration is delivered when initData2
        // registers. Type 1 reloads title, banner and data; type 2 stops any fling and scrolls to
        // the top, clearing isScrollLier without sending a false broadcast; type 3 applies the
        // consultant config only when the consult feature is on.
        if (1 == vo.type) {
            setSubjectName(QbankConfig.skuName)
            loadBanner()
            onResumeRefresh()
        } else if (2 == vo.type) { //回到顶部
            sv.fling(0)
            sv.smoothScrollTo(0, 0)
            isScrollLier = false
        } else if (3 == vo.type && QbankServiceConfig.getInstance(context).isZixunEnabled()) {
            consultantFlag = OnlineConfigFetcher.getInstance().getConfigValue(context, "learning_consultant")
            if ("1" != consultantFlag && "2" != consultantFlag) {
                ll_zx_layout.visibility = View.GONE
            } else {
                ll_zx_layout.visibility = View.VISIBLE
            }
        }
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(vo)
    }

    /**
     * 登录或退出时刷新vip状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVip(vo: RefreshVipEvent) {
        // Only a VIP result reloads data and restyles; for a non-VIP user the event just sets the
        // flag and leaves the current style.
        Log.e("refreshVip", "接收到EventBus")
        refreshVipByEvent = true
        if (UserInfoHelper.instance.isUserVip()) {
            refreshHomeData()
            updateUserStyle()
            updateRobotState()
        }
    }

    /**
     * 刷新vip状态
     */
    private fun refreshVipState(refreshType: RefreshType = RefreshType.ConditionRefrash) {
        // With the default ConditionRefrash, a successful check also reloads home data, so the
        // online path of loadData requests home data both directly and again here; HardRefrash
        // only restyles and updates the robot. Errors are ignored and leave the current style.
        refreshVipByEvent = false
        QbankConfigHolder.getInstance().getConfig().refreshVipState(object : Callback2<Boolean> {
            override fun onSuccess(t: Boolean) {
            updateUserStyle()
            updateRobotState()
            if (refreshType == RefreshType.ConditionRefrash) {
                refreshHomeData()
            }
            }

            override fun onError() {}
        })
    }

    /**
     * Selects whether a successful VIP check in refreshVipState is followed by a home data reload
     * (ConditionRefrash) or not (HardRefrash).
     */
    enum class RefreshType {
        HardRefrash, ConditionRefrash
    }
}
