/*
 * Shows one class's learning report and can share it as an image. initDataBeforeView reads the
 * class and report beans from the intent and creates the presenter. findView binds the views, and
 * initDataAfterView fills the header, calls showReport and attaches the tab pager; the presenter
 * reports back through showReport and showDuration. On share, fillShareView copies the same data
 * into the separate layout held in view and queues resetHandler. resetHandler measures that layout
 * and saves it as a PNG, and shareHandler then opens the WeChat share panel or shows a failure
 * toast.
 */
package com.evdanix.cyleria.ui_new.report.view

import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.ClassLearnReportBean
import com.evdanix.cyleria.ui_new.report.model.NumInfo
import com.evdanix.cyleria.ui_new.report.presenter.ReportPresenter
import com.evdanix.cyleria.view.CircularProgressView
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.library.duia_utils.ImageUtils
import com.evdanix.library.share.ShareUtils
import com.evdanix.library.share.selfshare.ShareBuilder
import com.evdanix.library.share.selfshare.ShareConstants
import com.evdanix.library.share.selfshare.SharePlatform
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.gyf.immersionbar.ImmersionBar
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.shizhefei.view.indicator.IndicatorViewPager
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import tormevel.ui.ReportNumAdapter
import tormevel.ui.ReportPagerAdapter
import com.shizhefei.view.indicator.transition.OnTransitionTextListener as TabTransitionListener
import java.util.concurrent.TimeUnit

/**
 * Implements ReportDetailView so the presenter can push results into it, and AndroidExtensions so
 * findViewByIdCached can be served from viewCache.
 */
class LearnReportActivity : DActivity(), ReportDetailView, AndroidExtensions {
    lateinit var back: ImageView
    lateinit var share: ImageView
    lateinit var rank: ConstraintLayout
    lateinit var rankTxt: TextView
    lateinit var rankNum: TextView
    lateinit var registTime: TextView
    lateinit var userName: TextView
    lateinit var userHead: SimpleDraweeView
    lateinit var rlevelbiaoshi: SimpleDraweeView
    lateinit var courseProgress: TextView
    lateinit var classProgress: TextView
    lateinit var studyProgress: TextView
    lateinit var rlv_num_info: RecyclerView

    lateinit var studyTimeProgress: CircularProgressView
    lateinit var moretab_indicator: MyScrollIndicatorView
    lateinit var moretab_viewPager: ViewPager

    lateinit var viewPagerIndicator: IndicatorViewPager
    lateinit var indicatorAdapter: ReportPagerAdapter

    /**
     * Read from the intent extra "classBean"; when it is null, initDataAfterView skips all setup
     * and fillShareView refuses to share.
     */
    private var classBean: ClassListBean? = null
    /**
     * Starts as the intent extra "learnReportBean" and is replaced only by a non-null argument to
     * showReport; fillShareView reads whichever value is current.
     */
    private var learnReportBean: ClassLearnReportBean? = null
    private var isInitialized = false
    private var shareClicked = false
    private lateinit var presenter: ReportPresenter
    /**
     * Layout that becomes the share image; findView looks it up on the activity rather than on
     * inflateView, and initView, fillShareView and resetHandler all use it.
     */
    lateinit var view: View
    /**
     * Copied into the share layout; stays "0" until showDuration runs, then holds either the rank
     * number or the not-ranked text.
     */
    private var rankValue: String = "0"

    /**
     * 分享
     */
    private fun shareImageWithPlatforms(imagepath: String) {
        // Panel entries appear in insertion order: WeChat friends first, then Moments.
        val platformList = ArrayList<SharePlatform>()
        var sharePlatform = SharePlatform("微信好友", ShareConstants.WECHAT_ICON, Wechat.NAME,null)
        platformList.add(sharePlatform)

        sharePlatform = SharePlatform("朋友圈", ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME,null)
        platformList.add(sharePlatform)
        //分享图片
        ShareUtils.showPlatformShare(baseContext, ShareBuilder().imagePath(imagepath).platformsList(platformList).shareContentCustomizeCallback { platform, paramsToShare ->
            object : Thread() {
                override fun run() {
                    super.run()
                    // Runs on a new background thread so the 3000 ms wait (30 * 100) does not
                    // block the caller; if the sleep is interrupted, the catch makes the same
                    // task-4 completion call at once, so the call is made on both paths.
                    try {
                        //分享后上报任务完成
                        Thread.sleep(30 * 100.toLong())
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1)
                    }

                }
            }.start()
        })

    }

    /**
     * A null argument leaves the screen and the stored bean unchanged; otherwise the bean is
     * stored first, because every later step reads it back through this.learnReportBean.
     */
    override fun showReport(learnReportBean: ClassLearnReportBean?) {
        if (learnReportBean != null) {
            this.learnReportBean = learnReportBean
            courseProgress.text = classBean?.process.toString()
            classProgress.text = learnReportBean.classAvg.toString()
            studyProgress.text = learnReportBean.getMyRateOfLearn().toString()

            // Totals of 10000 or more are capped as text; for example, 12000 shows "9999+", while
            // 9999.5 still goes through presenter.formatCount.
            if (learnReportBean.myTotalTime >= 10000f) {
                findViewByIdCached(this, R.id.ai_report_tv_totaltime, TextView::class.java).text = "9999+"
            } else {
                findViewByIdCached(this, R.id.ai_report_tv_totaltime, TextView::class.java).text = presenter.formatCount(learnReportBean.myTotalTime)
            }

            // Unit label (hours) shown next to the total.
            findViewByIdCached(this, R.id.ai_report_tv_totaltimeu, TextView::class.java).text = "小时"


            // progressList and colorsList are parallel: the ring pairs the value at index i with
            // the color triple at the same index, so both are appended together. deeCollList holds
            // legend entries, and deeCollDispList holds them grouped into rows of two.
            val progressList: MutableList<Float> = ArrayList()
            val colorsList: MutableList<List<Int?>> = ArrayList()
            val deeCollList: MutableList<NumInfo> = ArrayList()
            val deeCollDispList: MutableList<ArrayList<NumInfo>> = ArrayList()

            // An arc is added only for a strictly positive time, so a zero category takes no space
            // in the ring; its color triple is end, start, end.
            if (this.learnReportBean!!.myLRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myLRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_living_course_end), ContextCompat.getColor(this, R.color.cl_living_course_start),
                    ContextCompat.getColor(this, R.color.cl_living_course_end)))
            }
            // For the four required-course kinds, the legend entry needs a time of at least 0, so
            // a zero time still shows as a line at 0 hours, while a negative time is left out of
            // the legend.
            if (this.learnReportBean!!.myLRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_living_course_tip), "直播课程 " + presenter.formatCount(this.learnReportBean!!.myLRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myRRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myRRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_replay_course_end), ContextCompat.getColor(this, R.color.cl_replay_course_start),
                    ContextCompat.getColor(this, R.color.cl_replay_course_end)))
            }
            if (this.learnReportBean!!.myRRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_replay_course_tip), "回放课程 " + presenter.formatCount(this.learnReportBean!!.myRRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myVRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myVRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_video_course_end), ContextCompat.getColor(this, R.color.cl_video_course_start),
                    ContextCompat.getColor(this, R.color.cl_video_course_end)))
            }
            if (this.learnReportBean!!.myVRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_video_course_tip), "视频课程 " + presenter.formatCount(this.learnReportBean!!.myVRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myMRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myMRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_audio_course_end), ContextCompat.getColor(this, R.color.cl_audio_course_start),
                    ContextCompat.getColor(this, R.color.cl_audio_course_end)))
            }
            if (this.learnReportBean!!.myMRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_audio_course_tip), "音频课程 " + presenter.formatCount(this.learnReportBean!!.myMRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myHomeTime > 0) {
                progressList.add(this.learnReportBean!!.myHomeTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_home_work_end), ContextCompat.getColor(this, R.color.cl_home_work_start),
                    ContextCompat.getColor(this, R.color.cl_home_work_end)))
            }
            // Homework, question bank and free video legend entries are added without any check,
            // unlike the four course kinds above, so these three always appear.
            val homeInfo = NumInfo(ContextCompat.getColor(this, R.color.cl_home_work_tip), "家庭作业 " + presenter.formatCount(this.learnReportBean!!.myHomeTime) + " 小时")
            deeCollList.add(homeInfo)
            if (this.learnReportBean!!.myTikuTime > 0) {
                progressList.add(this.learnReportBean!!.myTikuTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_online_qbank_end), ContextCompat.getColor(this, R.color.cl_online_qbank_start),
                    ContextCompat.getColor(this, R.color.cl_online_qbank_end)))
            }
            val tikuInfo = NumInfo(ContextCompat.getColor(this, R.color.cl_online_qbank_tip), "在线题库 " + presenter.formatCount(this.learnReportBean!!.myTikuTime) + " 小时")
            deeCollList.add(tikuInfo)
            if (this.learnReportBean!!.myFreeVideoTime > 0) {
                progressList.add(this.learnReportBean!!.myFreeVideoTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_online_video_end), ContextCompat.getColor(this, R.color.cl_online_video_start),
                    ContextCompat.getColor(this, R.color.cl_online_video_end)))
            }
            val freeVideoInfo = NumInfo(ContextCompat.getColor(this, R.color.cl_online_video_tip), "在线视频 " + presenter.formatCount(this.learnReportBean!!.myFreeVideoTime) + " 小时")
            deeCollList.add(freeVideoInfo)

            // 每个item取出来，存起来，凑成两两一组，放进去。
            var index = 0
            // An odd index closes a pair with the previous entry; an even index waits for its
            // partner unless it is the last one, in which case it gets a row to itself. With 7
            // entries, indices 1, 3 and 5 produce pairs (0,1), (2,3), (4,5), and index 6 becomes a
            // single row; with 6 entries there are exactly three full rows.
            for (dee in deeCollList) {
                if (index > 0 && index % 2 != 0) {
                    deeCollDispList.add(arrayListOf(deeCollList[index - 1], dee))
                } else {
                    if (index == deeCollList.size - 1) {
                        deeCollDispList.add(arrayListOf(dee))
                    }
                }
                index++
            }

            // Replaces the ring's data and gives the list a new adapter on every call, so a
            // repeated report overwrites the earlier one rather than adding to it.
            studyTimeProgress.setProgressData(progressList, colorsList)
            rlv_num_info.adapter = ReportNumAdapter(this, deeCollDispList)
        }
    }

    /**
     * Any nonzero rank up to 50 is shown with its label. Zero or anything above 50, for example
     * 51, hides the label and shows the not-ranked text. rankValue is updated in both branches so
     * the share image matches the screen.
     */
    override fun showDuration(rank: Long) {
        if (rank != 0L && rank <= 50) {
            rankTxt.visibility = View.VISIBLE
            rankValue = rank.toString()
            rankNum.text = rank.toString()
        } else {
            rankTxt.visibility = View.GONE
            rankNum.text = "未上榜"
            rankValue = "未上榜"
        }
    }

    /**
     * Binds the views once; the pager indicator is created here, but its adapter is only attached
     * in initDataAfterView.
     */
    override fun findView(inflateView: View, savedInstanceState: Bundle?) {
        back = inflateView.findViewById(R.id.ai_report_img_back)
        share = inflateView.findViewById(R.id.ai_report_img_share)
        rank = inflateView.findViewById(R.id.ai_report_cl_rank)
        rankTxt = inflateView.findViewById(R.id.ai_Report_tv_rank)
        rankNum = inflateView.findViewById(R.id.ai_report_tv_ranknum)
        registTime = inflateView.findViewById(R.id.ai_report_tv_time)
        userName = inflateView.findViewById(R.id.ai_report_tv_name)
        userHead = inflateView.findViewById(R.id.ai_report_sd_head)
        courseProgress = inflateView.findViewById(R.id.ai_report_tv_skp)
        classProgress = inflateView.findViewById(R.id.ai_report_tv_bjp)
        studyProgress = inflateView.findViewById(R.id.ai_report_tv_wxp)
        studyTimeProgress = inflateView.findViewById(R.id.ai_report_cp_progress)
        rlevelbiaoshi = inflateView.findViewById(R.id.ai_sdv_rlevel_biaoshi);
        moretab_indicator = inflateView.findViewById(R.id.ai_report_moretab_indicator)
        moretab_viewPager = inflateView.findViewById(R.id.ai_report_moretab_viewPager)
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        moretab_viewPager.setOffscreenPageLimit(4)
        // Links the tab strip to the pager; it is later used to restyle tab titles by position.
        viewPagerIndicator = IndicatorViewPager(moretab_indicator, moretab_viewPager)
        view =findViewById(R.id.ai_report_share)
        rlv_num_info = findViewById(R.id.rlv_num_info)
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_activity_banji_report
    }

    /**
     * Backs findViewByIdCached, which delegates all lookups to this instance.
     */
    private val viewCache = AndroidExtensionsImpl()

    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T {
        return viewCache.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * 设置分享数据
     */
    fun fillShareView() {
        // Needs both beans, because the rank, progress and registration-day fields read from both;
        // otherwise it only shows the no-share-data toast.
        if (learnReportBean != null && classBean != null) {
            view.findViewById<TextView>(R.id.ai_v_tv_name).text = if (UserInfoHelper.getUserName2()==null) "我的名字" else UserInfoHelper.getUserName2()
            // Registration day count is the absolute day distance to classStartTime plus one, so a
            // start nine days away in either direction shows 10, and a start today shows 1.
            view.findViewById<TextView>(R.id.ai_v_tv_time).text = baseContext.getString(R.string.ai_report_register_time, Math.abs(DateUtils.getDaysFromToday(classBean!!.classStartTime)) + 1)
            // Label visibility follows rankNum's current text, so it reflects the most recent
            // showDuration call; before that call the label stays visible next to "0".
            if (rankNum.text.toString().equals("未上榜")) {
                view.findViewById<TextView>(R.id.ai_v_tv_rank).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.ai_v_tv_rank).visibility = View.VISIBLE
            }
            view.findViewById<TextView>(R.id.ai_v_tv_ranknum).text = rankValue
            view.findViewById<TextView>(R.id.ai_v_tv_skp).text = classBean?.process.toString()
            view.findViewById<TextView>(R.id.ai_v_tv_bjp).text = learnReportBean!!.classAvg.toString()
            view.findViewById<TextView>(R.id.ai_v_tv_wxp).text = learnReportBean!!.getMyRateOfLearn().toString()
            if (learnReportBean!!.myTotalTime >= 10000f) {
                view.findViewById<TextView>(R.id.ai_v_tv_totaltime).text = "9999+"
            } else {
                view.findViewById<TextView>(R.id.ai_v_tv_totaltime).text = presenter.formatCount(learnReportBean!!.myTotalTime)
            }
            view.findViewById<TextView>(R.id.ai_v_tv_totaltimeu).text = "小时"
            // Same ring and legend build as showReport, kept as a separate copy; the shared image
            // only matches the screen while both copies follow the same rules.
            val progressList: MutableList<Float> = ArrayList()
            val colorsList: MutableList<List<Int?>> = ArrayList()
            val deeCollList: MutableList<NumInfo> = ArrayList()
            val deeCollDispList: MutableList<ArrayList<NumInfo>> = ArrayList()

            if (this.learnReportBean!!.myLRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myLRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_living_course_end), ContextCompat.getColor(this, R.color.cl_living_course_start),
                    ContextCompat.getColor(this, R.color.cl_living_course_end)))
            }
            if (this.learnReportBean!!.myLRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_living_course_tip), "直播课程 " + presenter.formatCount(this.learnReportBean!!.myLRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myRRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myRRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_replay_course_end), ContextCompat.getColor(this, R.color.cl_replay_course_start),
                    ContextCompat.getColor(this, R.color.cl_replay_course_end)))
            }
            if (this.learnReportBean!!.myRRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_replay_course_tip), "回放课程 " + presenter.formatCount(this.learnReportBean!!.myRRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myVRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myVRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_video_course_end), ContextCompat.getColor(this, R.color.cl_video_course_start),
                    ContextCompat.getColor(this, R.color.cl_video_course_end)))
            }
            if (this.learnReportBean!!.myVRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_video_course_tip), "视频课程 " + presenter.formatCount(this.learnReportBean!!.myVRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myMRequiredCoursesTime > 0) {
                progressList.add(this.learnReportBean!!.myMRequiredCoursesTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_audio_course_end), ContextCompat.getColor(this, R.color.cl_audio_course_start),
                    ContextCompat.getColor(this, R.color.cl_audio_course_end)))
            }
            if (this.learnReportBean!!.myMRequiredCoursesTime >= 0) {
                val numinfo = NumInfo(ContextCompat.getColor(this, R.color.cl_audio_course_tip), "音频课程 " + presenter.formatCount(this.learnReportBean!!.myMRequiredCoursesTime) + " 小时")
                deeCollList.add(numinfo)
            }
            if (this.learnReportBean!!.myHomeTime > 0) {
                progressList.add(this.learnReportBean!!.myHomeTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_home_work_end), ContextCompat.getColor(this, R.color.cl_home_work_start),
                    ContextCompat.getColor(this, R.color.cl_home_work_end)))
            }
            val homeInfo = NumInfo(ContextCompat.getColor(this, R.color.cl_home_work_tip), "家庭作业 " + presenter.formatCount(this.learnReportBean!!.myHomeTime) + " 小时")
            deeCollList.add(homeInfo)
            if (this.learnReportBean!!.myTikuTime > 0) {
                progressList.add(this.learnReportBean!!.myTikuTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_online_qbank_end), ContextCompat.getColor(this, R.color.cl_online_qbank_start),
                    ContextCompat.getColor(this, R.color.cl_online_qbank_end)))
            }
            val tikuInfo = NumInfo(ContextCompat.getColor(this, R.color.cl_online_qbank_tip), "在线题库 " + presenter.formatCount(this.learnReportBean!!.myTikuTime) + " 小时")
            deeCollList.add(tikuInfo)
            if (this.learnReportBean!!.myFreeVideoTime > 0) {
                progressList.add(this.learnReportBean!!.myFreeVideoTime)
                colorsList.add(arrayListOf(ContextCompat.getColor(this, R.color.cl_online_video_end), ContextCompat.getColor(this, R.color.cl_online_video_start),
                    ContextCompat.getColor(this, R.color.cl_online_video_end)))
            }
            val freeVideoInfo = NumInfo(ContextCompat.getColor(this, R.color.cl_online_video_tip), "在线视频 " + presenter.formatCount(this.learnReportBean!!.myFreeVideoTime) + " 小时")
            deeCollList.add(freeVideoInfo)

            // 每个item取出来，存起来，凑成两两一组，放进去。
            var index = 0
            // Same pairing as in showReport: odd indices close a pair, and a trailing even index
            // becomes a single-entry row.
            for (dee in deeCollList) {
                if (index > 0 && index % 2 != 0) {
                    deeCollDispList.add(arrayListOf(deeCollList[index - 1], dee))
                } else {
                    if (index == deeCollList.size - 1) {
                        deeCollDispList.add(arrayListOf(dee))
                    }
                }
                index++
            }
            view.findViewById<CircularProgressView>(R.id.ai_v_cp_progress).setProgressData(progressList, colorsList)
            val rlvShareInfo = view.findViewById<RecyclerView>(R.id.rlv_share_num_info)
            // The share list gets its layout manager here, because initView sets one only on the
            // on-screen list.
            rlvShareInfo.layoutManager=LinearLayoutManager(this)
            rlvShareInfo.isNestedScrollingEnabled = false
            rlvShareInfo.adapter = ReportNumAdapter(this, deeCollDispList)
            // Queues the measure-and-save step instead of running it inline; resetHandler ignores
            // msg.what, so any message value starts it.
            resetHandler.sendEmptyMessage(3)

        } else {
            ToastUtils2.showMessage("暂无分享数据")
        }
    }

    /**
     * Everything here depends on classBean; when it is null the pager gets no adapter and the
     * header keeps its layout defaults.
     */
    override fun initDataAfterView() {
        if (classBean != null) {
            presenter.loadLearnTime(classBean!!.classId.toLong())
            presenter.loadAvatar(userHead)

            userName.text = if (UserInfoHelper.getUserName2()==null) "我的名字" else UserInfoHelper.getUserName2()

            // The level badge is loaded only when a study title is stored, and the title is passed
            // through buildEncodedUrl before being parsed as a Uri.
            if (!TextUtils.isEmpty(StudyDataHelper.getStudyTitle(AppContext.getApplication()))) {
                ImageUtils.displayImage(AppContext.getApplication(), rlevelbiaoshi, Uri.parse(CommonUtils2.buildEncodedUrl(StudyDataHelper.getStudyTitle(AppContext.getApplication()))))
            }

            registTime.text = baseContext.getString(R.string.ai_report_register_time, Math.abs(DateUtils.getDaysFromToday(classBean!!.classStartTime)) + 1)
            // Shows the report bean that came with the intent; when it is null, showReport leaves
            // the area empty until the presenter supplies one.
            showReport(learnReportBean)


            val indicatorViewBar = com.shizhefei.view.indicator.slidebar.LayoutBar(applicationContext,
                R.layout.ai_view_learnreport_bar, com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.BOTTOM_FLOAT)

            moretab_indicator.setScrollBar(indicatorViewBar)

            indicatorAdapter = ReportPagerAdapter(supportFragmentManager, classBean!!)
            // Once the adapter is set, the tab at the pager's current position is made bold; the
            // cast assumes every tab item view is a TextView.
            viewPagerIndicator.setAdapter(indicatorAdapter)
            (viewPagerIndicator.getIndicatorView().getItemView(moretab_viewPager.currentItem) as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

        }
    }

    /**
     * Must run before anything that uses presenter, because presenter is lateinit and is only
     * created here.
     */
    override fun initDataBeforeView() {

        classBean = intent.getParcelableExtra("classBean")
        learnReportBean = intent.getParcelableExtra("learnReportBean")
        presenter = ReportPresenter(this)
        //初始化播放器
        TormeVelFrameHelper.getInstance().initAudioPlayer()
    }

    /**
     * Fits content to the system windows, tints the status bar and keeps the navigation bar
     * untouched.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.cl_13110f)
            .navigationBarEnable(false)
            .fullScreen(false)
            .init()
    }

    /**
     * Back, share and the rank block all route their clicks through BindingClickHelper to onClick.
     */
    override fun initListener() {
        BindingClickHelper.subscribeClicks(back, this)
        BindingClickHelper.subscribeClicks(share, this)
        BindingClickHelper.subscribeClicks(rank, this)


        // Tab titles fade between the two colors and between sizes 17 and 15, the first value of
        // each pair applying to the selected tab.
        moretab_indicator.setOnTransitionListener(object : TabTransitionListener() {
        }.setColor(CommonUtils2.getColorValue(R.color.cl_13110f), CommonUtils2.getColorValue(R.color.cl_806242)).setSize(17f, 15f))




        viewPagerIndicator.setOnIndicatorPageChangeListener(object : IndicatorViewPager.OnIndicatorPageChangeListener {
            override fun onIndicatorPageChange(preItem: Int, currentItem: Int) {
                // preItem is negative when there is no previous tab, so only the newly selected
                // title is bolded.
                if (preItem >= 0) {
                    (viewPagerIndicator.getIndicatorView().getItemView(preItem) as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
                (viewPagerIndicator.getIndicatorView().getItemView(currentItem) as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        })

    }

    /**
     * The local userHead hides the field of the same name; this one is the avatar inside the share
     * layout, which is why it is read from view.
     */
    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        var userHead = view.findViewById<SimpleDraweeView>(R.id.ai_v_sd_head1)
        // Loads the user picture with the same drawable for placeholder and failure; every
        // listener callback is empty, so load results are not acted on.
        ImageUtils.displayImageWithListener(baseContext, userHead, Uri.parse(UserInfoHelper.getUserPic2()), userHead.layoutParams.width, userHead.layoutParams.height, resources.getDrawable(R.drawable.ai_v489_ic_home_no_login1), resources.getDrawable(R.drawable.ai_v489_ic_home_no_login1), true, 35, 0, 0, ScalingUtils.ScaleType.CENTER_CROP, object : ControllerListener<ImageInfo> {
            override fun onSubmit(s: String?, o: Any?) {}

            override fun onIntermediateImageSet(s: String?, imageInfo: ImageInfo?) {}

            override fun onIntermediateImageFailed(s: String?, throwable: Throwable?) {}

            override fun onFailure(s: String?, throwable: Throwable?) {}

            override fun onFinalImageSet(s: String?, imageInfo: ImageInfo?, animatable: Animatable?) {}

            override fun onRelease(s: String?) {}
        })
        // The on-screen legend list needs a layout manager before showReport attaches an adapter,
        // and nested scrolling is off so it scrolls with its parent.
        rlv_num_info.layoutManager=LinearLayoutManager(this)
        rlv_num_info.setNestedScrollingEnabled(false)
    }

    /**
     * Share and rank both require a network connection and show the same offline toast when there
     * is none; the rank branch also needs a non-null classBean.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ai_report_img_back -> {
                this.finish()
            }
            R.id.ai_report_img_share -> {
                if (NetworkUtils2.isConnected()) {
                    shareClicked = false
                    fillShareView()
                } else {
                    ToastUtils2.showText("请连接网络后分享～", Toast.LENGTH_SHORT)
                }
            }
            R.id.ai_report_cl_rank -> {
                if (NetworkUtils2.isConnected()) {
                    presenter.openReportWeb(this, classBean!!)
                } else {
                    ToastUtils2.showText("请连接网络后分享～", Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Receives the result of presenter.saveViewImage, which is handed this handler: 1 opens the
     * share panel for the saved file, 2 shows the share-failed toast. The file name must match the
     * one passed to saveViewImage.
     */
    var shareHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    shareImageWithPlatforms(presenter.getAppDataDir()+"learnreport_share.png")
                }
                2 -> {
                    ToastUtils2.showMessage("分享失败")
                }
            }

        }
    }

    /**
     * Measures the share layout at 414 x 717 dp, converted to pixels, so the saved image has a
     * fixed size whatever the screen, then saves it and lets shareHandler continue.
     */
    var resetHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val x=CommonUtils2.dpToPx(414f)
            val y=CommonUtils2.dpToPx(717f)
            presenter.measureView(view,x,y)
            presenter.saveViewImage(view,"learnreport_share.png",shareHandler)
        }
    }





    /**
     * Drops any queued save or share message so neither runs after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        shareHandler.removeCallbacksAndMessages(null)
        resetHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Posting defers the height fix until after the next layout pass.
     */
    override fun onResume() {
        super.onResume()
        if (moretab_viewPager != null) {
            moretab_viewPager.post( { resetVPHeight() })
        }
    }

    /**
     * Sizes the pager to the full display height minus 90 dp once the study layout has been
     * measured. For example, a 2000 px display at density 3 gives 2000 - 270 = 1730 px.
     */
    fun resetVPHeight() {
        if (moretab_viewPager == null) {
            return
        }
        var vpParams = moretab_viewPager.getLayoutParams()
        val height = windowManager.defaultDisplay.height
        // If the layout is missing or not yet measured, the method reschedules itself every 300 ms
        // until the height is greater than 0.
        if (findViewByIdCached(this, R.id.ai_report_cl_study, CoordinatorLayout::class.java) != null) {
            if (findViewByIdCached(this, R.id.ai_report_cl_study, CoordinatorLayout::class.java).measuredHeight > 0) {
                vpParams.height = height - DensityUtils.dip2px(this, 90f)
                moretab_viewPager.layoutParams = vpParams
                return
            }
        }
        // 布局尚未测量完成，稍后重试
        BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS, 300, null) { resetVPHeight() }
    }
}
