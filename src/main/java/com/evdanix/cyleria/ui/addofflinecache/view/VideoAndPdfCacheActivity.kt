/*
 * Screen for choosing course content to cache offline. It shows how much of the selected storage
 * is used and hosts an indicator-driven ViewPager whose pages come from CachePagerAdapter. Content
 * reaches those pages as a ChaptersCacheEvent posted through EventBusHelper.postSticky. When
 * downType is 1, chapters are loaded by CacheChapterPresenter on every onStart; otherwise the
 * dialogue beans read from the intent are posted. initDataBeforeView must run before onStart,
 * because onStart relies on learnParam and presenter, which that method sets.
 */
package com.evdanix.cyleria.ui.addofflinecache.view

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.ChapterBean
import com.evdanix.cyleria.entity.LearnParamBean
import com.evdanix.cyleria.event.CachePathEvent
import com.evdanix.cyleria.event.ChaptersCacheEvent
import com.evdanix.cyleria.ui.addofflinecache.adapter.CachePagerAdapter
import com.evdanix.cyleria.ui.addofflinecache.presenter.CacheChapterPresenter
import com.evdanix.downtool.duia.DownloadConfig
import com.evdanix.module_frame.cyleria.TeacherDialogueBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.FileUtils3
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.ScrollIndicatorView
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener as TextTransitionListener

class VideoAndPdfCacheActivity : DActivity() {

    var iv_title_back: View? = null

    var tv_mycache: View? = null

    var progressBar: ProgressBar? = null

    var tvStorageInfo: TextView? = null

    var indicatorView: ScrollIndicatorView? = null

    var progressFrameLayout: ProgressFrameLayout? = null

    var viewPager: ViewPager? = null

    /**
     * 1 means chapters are loaded through the presenter. Only 2 reads dialogueBeans from the
     * intent, but any value other than 1 posts the dialogue event in onStart.
     */
    var downType: Int = 1

    /**
     * Filled only when downType is 2; it stays null otherwise.
     */
    var dialogueBeans: ArrayList<TeacherDialogueBean>? = null

    // 课程信息
    var learnParam: LearnParamBean? = null
    // 章节信息
    var chapters: ArrayList<ChapterBean>? = null

    var presenter: CacheChapterPresenter? = null

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        iv_title_back = FBIA(R.id.iv_title_back)
        tv_mycache = FBIA(R.id.tv_mycache)
        progressBar = FBIA(R.id.pb_storager_progress) as ProgressBar?
        tvStorageInfo = FBIA(R.id.tv_storage_info) as TextView?
        indicatorView = FBIA(R.id.idx_video_pdf) as ScrollIndicatorView?
        viewPager = FBIA(R.id.vp_video_pdf) as ViewPager?
        progressFrameLayout = FBIA(R.id.pfl_video_pdf) as ProgressFrameLayout?
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_activity_video_pdf_cache
    }

    override fun initDataAfterView() {
        // Storage type 3 reports the SD card; any other value reports phone storage. The ratio is
        // scaled to a percentage, for example 0.456 becomes progress 45.
        if (DownloadConfig.storageType == 3) {
            tvStorageInfo?.text = "SD卡存储：" + FileUtils3.getSpaceSummary(FileUtils3.sdCardPath)
            progressBar?.progress = (FileUtils3.getUsageRatio(FileUtils3.sdCardPath) * 100).toInt()
            return
        }
        tvStorageInfo?.text = "手机存储：" + FileUtils3.getSpaceSummary(FileUtils3.phonePath)
        progressBar?.progress = (FileUtils3.getUsageRatio(FileUtils3.phonePath) * 100).toInt()
    }

    override fun initDataBeforeView() {
        downType = intent.getIntExtra("downType", 1)
        learnParam = intent.getSerializableExtra("learnParamBean") as LearnParamBean?
        if (learnParam == null) {
            learnParam = LearnParamBean()
            ToastUtils2.showMessage("参数异常")
            finish()
        }
        if (downType == 2) {
            dialogueBeans = intent.getParcelableArrayListExtra("dialogueBeans")
            if (dialogueBeans == null) {
                dialogueBeans = arrayListOf()
                ToastUtils2.showMessage("参数异常")
                finish()
            }
            // Each dialogue bean is stamped with the course's sku, class name and class id, and
            // orderNum is set to its list position. Three beans get 0, 1 and 2.
            dialogueBeans!!.apply {
                var i = 0
                forEach {
                    it.apply {
                        skuId = learnParam!!.skuId
                        className = learnParam!!.className
                        classId = learnParam!!.classId
                        orderNum = i
                    }
                    i++
                }
            }
        }

        // 获取课程详情及章节
        presenter = CacheChapterPresenter({
            // The lambdas are, in order, show loading, show content, and deliver the loaded
            // chapter list to updateChapters.
            progressFrameLayout?.showLoading()
        }, {
            progressFrameLayout?.showContent()
        }, {
            updateChapters(it)
        })
    }

    /**
     * A non-empty result replaces the stored chapters and is broadcast to the pages.
     */
    fun updateChapters(data: ArrayList<ChapterBean>?) {
        if (CommonUtils2.isNotEmpty(data)) {
            chapters = data
            // Posting to the main looper sends the event only after the current message has
            // finished.
            Handler(Looper.getMainLooper()).post { postChapterCacheEvent() }
        } else {
            // An empty result is ignored if chapters were already loaded. The error view with a
            // retry action appears only when nothing has been loaded yet.
            if (!CommonUtils2.isNotEmpty(chapters)) {
                chapters = null
                progressFrameLayout?.showError(R.drawable.ai_v510_ic_def_nonet, "网络连接失败，点击重新加载", "") { onRetryLoad() }
            }
        }
    }

    override fun initListener() {
        BindingClickHelper.bindClicks(iv_title_back, this)
        BindingClickHelper.bindClicks(tv_mycache, this)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        val selectColor =
                CommonUtils2.getColorValue(R.color.cl_13110f)
        val unSelectColor =
                CommonUtils2.getColorValue(R.color.cl_333333)
        val textTransition: TextTransitionListener =
                TextTransitionListener(18f, 14f, selectColor, unSelectColor)
        // 设置着色器监听器
        indicatorView?.setOnTransitionListener(textTransition)
        indicatorView?.setScrollBar(LayoutBar(
                this,
                R.layout.ai_tab_video_pdf_layout,
                ScrollBar.Gravity.BOTTOM_FLOAT))
        val indicatorViewPager = IndicatorViewPager(indicatorView, viewPager)
        indicatorViewPager.setAdapter(CachePagerAdapter(supportFragmentManager, this, downType))
        // Every page change passes both positions to boldSelectedTab, so exactly these two tabs
        // have their typeface updated.
        indicatorViewPager.setOnIndicatorPageChangeListener { selectItemPosition, unSelectItemPosition -> boldSelectedTab(indicatorViewPager, selectItemPosition, unSelectItemPosition) }

        // 默认第一项
        val tabView = indicatorViewPager.getIndicatorView().getItemView(viewPager!!.currentItem) as TextView?
        tabView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    /**
     * Sets the tab at the first position to normal and the tab at the second to bold. A negative
     * first position skips the reset, leaving only the bold step.
     */
    private fun boldSelectedTab(indicatorViewPager: IndicatorViewPager, selectItemPosition: Int, unSelectItemPosition: Int) {
        // 前一项取消加粗，当前项加粗
        if (selectItemPosition >= 0) {
            val unSelectTabView = indicatorViewPager.getIndicatorView().getItemView(selectItemPosition) as TextView?
            unSelectTabView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        val selectTabView = indicatorViewPager.getIndicatorView().getItemView(unSelectItemPosition) as TextView?
        selectTabView?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    /**
     * Reached through the click bindings made in initListener for the back arrow and the cache
     * entry.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (v.id == R.id.iv_title_back) {
            onBackPressed()
        } else if (v.id == R.id.tv_mycache) {
            SchemeHelper.startScheme(61556, null)
        }
    }

    /**
     * Retry reloads only in chapter mode; dialogue mode has no network load to repeat.
     */
    private fun onRetryLoad() {
        if (downType == 1) {
            presenter?.loadChapters(learnParam!!)
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so chapters are refetched, or the
     * dialogue event is posted again, on every return.
     */
    override fun onStart() {
        super.onStart()
        if (downType == 1) {
            presenter?.loadChapters(learnParam!!)
        } else {
            Handler(Looper.getMainLooper()).post { postDialogueCacheEvent() }
        }
    }

    /**
     * The chapter event carries chapters and no dialogue list; postDialogueCacheEvent does the
     * reverse, so receivers can tell the mode by which list is null.
     */
    private fun postChapterCacheEvent() {
        EventBusHelper.postSticky(ChaptersCacheEvent(chapters, learnParam, null))
    }

    private fun postDialogueCacheEvent() {
        EventBusHelper.postSticky(ChaptersCacheEvent(null, learnParam, dialogueBeans))
    }

    /**
     * Replaces the storage summary text set in initDataAfterView with the event's tip; the
     * progress bar is left unchanged.
     */
    fun showCachePath(event: CachePathEvent) {
        tvStorageInfo?.text = event.tip
    }
}
