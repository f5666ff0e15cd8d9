/*
 * Shows a bottom-anchored popup that lists one course's chapters and lectures for download, and
 * lets the user queue every lecture not yet downloaded, open the cache manager, or pick a lecture
 * to play. onCreate reads the course, chapter, lecture and type ids from the intent, loads the
 * course and chapters through CourseDownloadViewModel, inflates the layout, and hands the data to
 * DownpopListAdapter in initView. While the screen is resumed, a DuiaDownManager callback
 * registered under a fixed key refreshes the pending badge and the chapter download states.
 * onResume reloads the data each time, so changes made elsewhere appear in the list.
 */
package com.evdanix.duiavideomodule.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.bean.VideoPlayBean
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.utils.FileSizeUtils
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.DownpopListAdapter
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity
import com.evdanix.duiavideomodule.viewmodel.CourseDownloadViewModel
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.videotransfer.entity.VideoCustomController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class DownloadPopActivity : RxAppCompatActivity(), Callbacks.ClickListener {

    private var rootView: View? = null
    private var closeLayout: FrameLayout? = null
    private var listView: HeaderPinnedExpandableListView? = null
    private var allButton: TextView? = null
    private var managerText: TextView? = null
    private var managerNumText: TextView? = null
    private var spaceText: TextView? = null
    private var titleText: TextView? = null
    private var titleLineImage: ImageView? = null
    private var lineImage: ImageView? = null
    private var containerLayout: ConstraintLayout? = null
    private var placeholderImage: ImageView? = null
    private var titleLinePImage: ImageView? = null
    private var projectTitleText: TextView? = null

    private var adapter: DownpopListAdapter? = null
    /**
     * Read from the intent but not passed to the adapter; lectureId is what the adapter receives.
     */
    private var currentChapterId: Long = 0
    /** 视频课件 */
    private var lectureId: Long = 0
    private var courseId: Int = 0
    private var chapters: List<Chapters>? = null
    private var course: Course? = null
    private var courseType: Int = 0

    /**
     * Scoped to this activity's ViewModelStore and created on first getViewModel call.
     */
    private val viewModelLazy = ViewModelLazy(
        CourseDownloadViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    private fun getViewModel(): CourseDownloadViewModel = viewModelLazy.value

    /**
     * Passed to the adapter once in initView and never changed here.
     */
    private var selectable: Boolean = true

    /**
     * Needs rootView inflated and chapters loaded first; otherwise the !! accesses throw.
     */
    private fun initView() {
        titleText = rootView!!.findViewById(R.id.video_tv_downpop_title)
        projectTitleText = rootView!!.findViewById(R.id.video_tv_projectpop_title)
        closeLayout = rootView!!.findViewById(R.id.fl_downpopo_close)
        listView = rootView!!.findViewById(R.id.exlt_downpop_listview)

        allButton = rootView!!.findViewById(R.id.tv_downpop_all)
        managerText = rootView!!.findViewById(R.id.tv_downpop_manager)
        managerNumText = rootView!!.findViewById(R.id.tv_downpop_managernum)
        spaceText = rootView!!.findViewById(R.id.tv_downpop_space)
        titleLineImage = rootView!!.findViewById(R.id.iv_downpop_titleline)
        lineImage = rootView!!.findViewById(R.id.iv_downpop_line)
        titleLinePImage = rootView!!.findViewById(R.id.iv_downpop_titlelinep)
        containerLayout = rootView!!.findViewById(R.id.layout)
        placeholderImage = rootView!!.findViewById(R.id.video_iv_zhanwei1)
        // 有刘海或者有虚拟键盘
        val hasCutout = FileSizeUtils.hasNotch(window);
        val isNavBarShown = FileSizeUtils.hasNavigationBar(this)
        // Shows a placeholder 50 dp tall, converted to pixels, so the bottom of the list is not
        // covered by a notch or navigation bar.
        if (hasCutout || isNavBarShown) {
            placeholderImage?.visibility = View.VISIBLE
            placeholderImage?.layoutParams?.height =  CommonUtils2.dpToPx(50F)
        }


        containerLayout?.setBackgroundColor(this.resources.getColor(R.color.transparent))

        adapter = DownpopListAdapter(chapters!!, course, selectable, lectureId, listView!!)
        listView!!.setIsNeedGroupListener(false)
        listView?.setAdapter(adapter)

        BindingClickHelper.subscribeClicks(closeLayout, this)
        BindingClickHelper.subscribeClicks(allButton, this)
        BindingClickHelper.subscribeClicks(managerText, this)
        // Runs before updateManagerNum, which then hides the badge again when nothing is pending.
        setViewVisibilities()
        getViewModel().showCacheSpace(spaceText!!)
        updateManagerNum()
        // Choosing a lecture posts its chapter and lecture ids as a sticky event, then closes the
        // popup.
        adapter!!.setListener(object : DownpopListAdapter.PlayListener {
            override fun onLecturePlay(courseId: Long, chapterId: Long, lectureId: Long, isPlaying: Boolean) {
                EventBusHelper.postSticky(VideoPlayBean(chapterId, lectureId))
                finish()
            }
        })
    }

    //当下载状态改变的时候
    private fun onDownloadStateChanged(activity: DownloadPopActivity) {
        if (activity.managerNumText != null) {
            activity.updateManagerNum()
        }
        val ste = activity.getViewModel()
                .updateChapterDownloadState(activity.courseId, activity.chapters!!)
        if (ste) {
            // Refreshes both the pinned-header list view and the adapter so headers and rows stay
            // in step.
            activity.listView?.notifyDataChanged()
            activity.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 更新缓存数字
     */
    private fun updateManagerNum() {
        // Counts of 0 or below hide the badge, 42 shows "42" and 150 shows "99+".
        val q = VideoDownloadHelper.getPendingCount()
        if (q <= 0) {
            managerNumText!!.visibility = View.GONE
            managerNumText!!.text = "0"
        } else {
            managerNumText!!.visibility = View.VISIBLE
            // 数量大于99显示99+
            val s = if (q > 99) "99+" else q.toString()
            managerNumText!!.text = s
        }
    }

    /**
     * 显示当前页面
     */
    private fun setViewVisibilities() {
        titleText!!.visibility = View.VISIBLE
        projectTitleText!!.visibility = View.INVISIBLE
        allButton!!.visibility = View.VISIBLE
        titleLineImage!!.visibility = View.VISIBLE
        managerText!!.visibility = View.VISIBLE
        managerNumText!!.visibility = View.VISIBLE
        spaceText!!.visibility = View.VISIBLE
        lineImage!!.visibility = View.VISIBLE
        titleLinePImage?.visibility = View.GONE
    }

    override fun finish() {
        super.finish()
        // Applies the exit animation after every finish, whether from the close button or from
        // picking a lecture.
        overridePendingTransition(0, R.anim.download_pop_out_anim)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.fl_downpopo_close) {
            finish()
        }else if (id == R.id.tv_downpop_manager) {
            val i = Intent(this@DownloadPopActivity, VideoCachManagerActivity::class.java)
            i.putExtra("courseType", courseType)
            startActivity(i)
        }else if (id == R.id.tv_downpop_all) {
            DuiaDownManager.addDownToast = "全部课节已加入下载队列"
            ToastUtils2.showMessage("全部课节已加入下载队列")
            for (chapter in chapters!!) {
                chapter.isAllDown = true
                for (lecture in chapter.lectures) {
                    if (Integer.parseInt(lecture.downState) == 0) {//未设置下载状态
                        // Uses the course's title and image, so course must have loaded; course!!
                        // throws if getCourseById2 returned null.
                        VideoDownloadHelper.addVideoTask(courseId.toLong(), course!!.title,course!!.image, 3,
                            chapter.id, chapter.chapterName, chapter.chapterOrder,
                            lecture.id, lecture.lectureName, lecture.lectureOrder, 1,  1, 2, null)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate and setContentView, the order the support window feature
        // requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.decorView.setPadding(0, 0, 0, 0)
        // Makes the window full width and as tall as the visible screen, anchored to the bottom.
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height =  CommonUtils2.getVisibleScreenHeight(this)
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp

        // Missing extras default to 0.
        courseId = intent.getIntExtra("courseId", 0)
        currentChapterId = intent.getLongExtra("currentChapterId", 0)
        lectureId = intent.getLongExtra("lectureId", 0)
        courseType = intent.getIntExtra("courseType", 0)

        VideoListDao.getInstence(applicationContext).getData(VideoCustomController(courseId.toLong(), courseType, 0))
        
        // Course and chapters are loaded before initView, which builds the adapter from them.
        course = getViewModel().getCourseById2(courseId)
        chapters = getViewModel().getChaptersByCourseId(courseId.toLong())


        // Inflated with a null parent, so the root view's layout params are not applied.
        rootView = LayoutInflater.from(applicationContext).inflate(
            R.layout.video_downpop_view, null
        )
        setContentView(rootView)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Removes the callback under the same key that onResume uses, so state changes stop reaching a
     * paused screen.
     */
    override fun onPause() {
        super.onPause()
        DuiaDownManager.getInstance().removeCallback("AddVideoActivity")
    }

    override fun onResume() {
        super.onResume()
        // Both reloads refetch chapters. The first needs the adapter built in onCreate, and the
        // second also refreshes course.
        reloadChapters()
        reloadChaptersAndCourse()
        // Passes this activity to onDownloadStateChanged, which reads its fields.
        DuiaDownManager.getInstance().addCallback("AddVideoActivity") { onDownloadStateChanged(this) }

    }

    /**
     * 重新从数据库加载下载列表
     */
    fun reloadChapters() {
        // Replaces the adapter's groups with fresh database rows and updates the cache space and
        // the badge.
        chapters = getViewModel().getChaptersByCourseId(courseId.toLong())
        adapter!!.setGroupList(chapters!!)
        getViewModel().showCacheSpace(spaceText!!)
        updateManagerNum()
    }

    /**
     * Unlike reloadChapters, this also refetches course, and it skips the adapter when it has not
     * been built.
     */
    fun reloadChaptersAndCourse() {
        chapters = getViewModel().getChaptersByCourseId(courseId.toLong())
        course = getViewModel().getCourseById2(courseId)
        getViewModel().showCacheSpace(spaceText!!)
        updateManagerNum()
        if (adapter != null) {
            adapter!!.setGroupList(chapters!!)
        }
    }

}
