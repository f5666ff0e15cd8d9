/*
 * Shows one course's downloaded videos as chapter groups in a pinned-header expandable list, with
 * an edit mode for picking lectures to delete in bulk. Course extras from the intent feed a
 * download popup, a DAO fetch and a LiveData subscription on DownloadViewModel, and each emission
 * refills the adapter. findView must bind the views before initDataAfterView creates the adapter,
 * and the adapter must exist before initListener can attach its callbacks. Selection lives in the
 * isCheck flags of the adapter's DownChapters and Lecture objects. The activity mirrors it in
 * isAllChecked and checkedCount, which onClick, the adapter callbacks and updateEditState all read
 * and reset.
 */
package com.evdanix.duiavideomodule.down

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evdanix.duiavideomiddle.bean.DownChapters
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.DownloadChapterListAdapter
import com.evdanix.duiavideomodule.view.DownloadPopupWindow
import com.evdanix.duiavideomodule.viewmodel.CourseDownloadViewModel
import com.evdanix.duiavideomodule.viewmodel.DownloadViewModel
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController

/**
 * 已下载视频列表页。
 *
 * 展示当前课程已下载的视频，按章节分组。支持：
 * - 点击视频条目直接跳转到视频播放页；
 * - “编辑”进入批量选择模式，勾选任意条目后可批量删除；
 * - “更多”弹出下载下拉面板。
 *
 * 章节数据来源于 [DownloadViewModel]。
 */
class VideoDownloadedActivity : DActivity(), ViewModelStoreOwner {

    // ==================== Intent 参数 ====================
    private var courseId: Long = 0
    /**
     * Defaults to 0 when the extra is absent, and is passed unchanged into every
     * VideoCustomController and into the popup.
     */
    private var courseType: Int = 0
    private var courseName: String? = null

    // ==================== 根容器 ====================
    private lateinit var mddContainer: ConstraintLayout

    // ==================== 自定义标题栏 ====================
    private lateinit var backLayout: FrameLayout
    private lateinit var titleView: TextView
    private lateinit var moreLayout: ConstraintLayout

    // ==================== 编辑模式相关 ====================
    private lateinit var editView: TextView
    /**
     * Flipped only by the edit button and after a delete; updateEditState reads it to choose
     * between showing and hiding the edit controls.
     */
    private var isEditing: Boolean = false
    private lateinit var editLineImage: ImageView
    private lateinit var allView: TextView
    private lateinit var maskImage: ImageView
    private lateinit var deleteView: TextView
    /**
     * Set from the adapter's selection callback and flipped by the select-all button; it decides
     * whether that button reads "全选" or "取消".
     */
    private var isAllChecked: Boolean = false      // 是否处于"全选"状态

    // ==================== 列表 ====================
    private var chapterAdapter: DownloadChapterListAdapter? = null
    /**
     * Assigned in findView; initDataAfterView dereferences it with !!, so it throws if views were
     * not bound first.
     */
    private var chapterListView: HeaderPinnedExpandableListView? = null

    // ==================== 内部状态 ====================

    /** 删除后列表为空时置位，退出编辑模式时据此关闭页面 */
    private var finishAfterDelete: Boolean = false

    /** 当前勾选的视频数量，用于删除按钮上的计数显示 */
    private var checkedCount: Int = 0

    /** 下载下拉面板 */
    var downloadPopup: DownloadPopupWindow? = null

    /**
     * Used only as a constructor argument for the download popup.
     */
    private val videoListViewModel: CourseDownloadViewModel by viewModels()

    /**
     * Resolved lazily through ViewModelProvider scoped to this activity, so repeated access
     * returns the same instance.
     */
    private val downloadedViewModel: DownloadViewModel by lazy {
        ViewModelProvider(this)[DownloadViewModel::class.java]
    }

    override fun getCreateViewLayoutId() = R.layout.video_activity_downloaded

    /**
     * View 绑定后的初始化（findViewById 完成后）：
     * 设置标题、创建并绑定列表适配器。
     */
    override fun initDataAfterView() {
        titleView.text = courseName
        // The adapter is created only here, so any chapter emission that arrives before this point
        // finds chapterAdapter null and is dropped by the safe call.
        chapterAdapter = DownloadChapterListAdapter(chapterListView!!)
        chapterListView?.setIsNeedGroupListener(false)
        chapterListView?.setAdapter(chapterAdapter)
    }

    /**
     * 数据初始化（在 View 绑定前执行）：
     * - 从 Intent 读取课程参数，并以其调用 [VideoListDao] 获取数据；
     * - 尚未创建时初始化 [DownloadPopupWindow]；
     * - 订阅 ViewModel 的已下载章节列表，向适配器填充数据并展开所有章节。
     */
    override fun initDataBeforeView() {
        // Missing extras fall back to 0L, null and 0; courseId stays a Long here and is narrowed
        // with toInt wherever an Int is required.
        courseId = intent.getLongExtra("courseId", 0L)
        courseName = intent.getStringExtra("courseName")
        courseType = intent.getIntExtra("courseType", 0)
        // The return value is not used; the controller carries video id 0 alongside the course id
        // and type.
        VideoListDao.getInstence(applicationContext).getData(VideoCustomController(courseId, courseType, 0))

        // 尚未创建时初始化下载下拉面板
        if (downloadPopup == null)
            // The null guard keeps an existing popup and its listener if this method runs again.
            downloadPopup = DownloadPopupWindow(this, courseId.toInt(), courseType, 0, true, videoListViewModel, 0L, null)

        // 订阅已下载章节列表；数据变化时刷新适配器并展开所有章节
        downloadedViewModel.getChapters().observe(this) { list ->
            chapterAdapter?.setData(list)
            // Expanding after every emission keeps all chapter groups open whenever fresh data
            // replaces the old list.
            chapterListView?.expandAll(chapterAdapter)
        }
        // The observer is registered before the load is requested, so the result of this load
        // reaches it.
        downloadedViewModel.loadChapters(courseId)
    }

    /**
     * 注册监听器：
     * - 各顶部控件（返回、编辑、更多、全选、删除）的点击；
     * - 章节适配器的条目点击与勾选回调；
     * - 下载下拉面板的回调：关闭面板并跳转播放。
     */
    override fun initListener() {
        // Every control passes this activity as the handler, so all taps end up in onClick, which
        // dispatches on the view id.
        BindingClickHelper.subscribeClicks(backLayout, this)
        BindingClickHelper.subscribeClicks(editView, this)
        BindingClickHelper.subscribeClicks(moreLayout, this)
        BindingClickHelper.subscribeClicks(allView, this)
        BindingClickHelper.subscribeClicks(deleteView, this)

        // Registered through a safe call, so nothing is attached if the adapter has not been
        // created yet.
        chapterAdapter?.setListener(object : DownloadChapterListAdapter.ChapterSelectListener {
            override fun onLectureSelected(chapterId: Int, chapterOrder: Int, videoId: Long, path: String) {
                // 点击条目直接跳转播放
                VideoTransferHelper.getInstance().gotoVideoPlay(
                    VideoCustomController(courseId, videoId, courseType, 0))
            }
            override fun onSelectionChanged(count: Int, hasSelection: Boolean) {
                val chapters = chapterAdapter?.getGroupList()!!
                // "All checked" is judged by comparing the selected count with the total number
                // of lectures across all chapter groups.
                isAllChecked = count >= chapters.sumOf { it.lectures.size }
                allView.text = if (isAllChecked) "取消" else "全选"
                checkedCount = count

                // Example: a count of 3 shows "删除(3)", while a count of 0 shows plain "删除".
                deleteView.text = if (count > 0) "删除($checkedCount)" else "删除"
            }
        })

        downloadPopup?.setListener(object : DownloadPopupWindow.DownloadPopupListener {
            override fun onDownloadProgress(progress: Long, lectureId: Long) {
                // The progress value is ignored; the popup closes and playback opens for the
                // reported lecture id.
                downloadPopup?.dismiss()
                // 跳转到对应视频播放
                VideoTransferHelper.getInstance().gotoVideoPlay(
                    VideoCustomController(courseId, lectureId, courseType, 0))

            }
            override fun onSelectionChanged(groupPosition: Int) {
            }
            override fun onDismissRequest() {
            }
        })
    }

    // ==================== 生命周期 ====================

    /**
     * 系统返回键：执行默认返回操作后刷新编辑状态并关闭页面。
     */
    override fun onBackPressed() {
        // Default back handling runs first; the selection flags are then cleared and finish is
        // called explicitly.
        super.onBackPressed()
        updateEditState()
        finish()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The course is reloaded only when the popup is still visible on return; a hidden popup is
        // left untouched.
        if (downloadPopup?.isShowing == true) {
            downloadPopup?.reloadCourse(courseId.toInt())
        }
    }

    // ==================== 事件处理 ====================

    /**
     * 统一点击事件分发：
     * - 编辑：切换编辑模式；
     * - 返回：刷新编辑状态后关闭 Activity；
     * - 更多：非编辑模式下弹出下载下拉面板；
     * - 全选/取消：全选或取消全选当前所有章节下的条目；
     * - 删除：批量删除选中的视频，删后若列表为空则关闭页面。
     */
    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.video_tv_md_edit -> {
                isEditing = !isEditing
                updateEditState()
            }
            R.id.video_fl_md_back -> {
                // Clears selection state before closing; if finishAfterDelete is set,
                // updateEditState has already called finish once.
                updateEditState()
                finish()
            }
            R.id.video_ll_md_more -> {
                if (!isEditing)
                    // While in edit mode the more button does nothing.
                    downloadPopup?.showAt(mddContainer)
            }
            R.id.video_tv_md_all -> {
                isAllChecked = !isAllChecked
                allView.text = if (isAllChecked) "取消" else "全选"
                val chapters = chapterAdapter?.getGroupList()
                if (chapters != null) {
                    // Example: with 3 and 2 lectures, selecting all adds up to 5 and shows
                    // "删除(5)"; deselecting subtracts down to -5, which the else branch below
                    // resets to 0.
                    checkedCount = 0
                    val itt = chapters.iterator()
                    while (itt.hasNext()) {
                        val chapterModel = itt.next()
                        chapterModel.isCheck = isAllChecked
                        // Throws if a chapter has a null lecture list.
                        val lectures = chapterModel.lectures!!
                        lectures.forEach { it.isCheck = isAllChecked }
                        checkedCount += if (isAllChecked) lectures.size else -lectures.size
                    }
                }
                chapterAdapter?.notifyDataSetChanged()
                chapterListView?.notifyDataChanged()

                if (isAllChecked) {
                    chapterAdapter?.setSelectedCount(checkedCount)
                    deleteView.text = "删除($checkedCount)"
                } else {
                    checkedCount = 0
                    chapterAdapter?.setSelectedCount(0)
                    deleteView.text = "删除"
                }

            }
            R.id.video_tv_md_del -> {
                // An empty selection only shows a toast; no list or download task changes.
                if (checkedCount <= 0) {
                    ToastUtils2.showShortFormat("请选择需要编辑的视频")
                    return
                }
                deleteView.text = "删除"

                // A fresh list is built instead of editing the adapter's groups, so the old groups
                // still hold their check flags when updateEditState clears them.
                val newChapters = ArrayList<DownChapters>()
                newChapters.clear()
                val chapterList = chapterAdapter?.getGroupList()
                chapterList?.forEach { chapter ->
                    val chapterModel = DownChapters()
                    chapterModel.isCheck = (chapter.isCheck)
                    chapterModel.chapterId = (chapter.chapterId)
                    chapterModel.chapterOrder = (chapter.chapterOrder)
                    chapterModel.coureseId = chapter.coureseId
                    chapterModel.chapterName = (chapter.chapterName)
                    val newLectures = ArrayList<Lecture>()
                    val lectureList = chapter.lectures
                    // Checked lectures start an async download-task deletion keyed by course id
                    // and lecture id; unchecked ones are copied. Example: chapter [A checked, B]
                    // becomes [B], and a chapter with every lecture checked is dropped.
                    lectureList.forEach { lecture ->
                        if (lecture.isCheck) {
                            VideoDownloadHelper.deleteTasksByUrlAsync(lecture.courseId.toLong(), lecture.id)
                        } else {
                            newLectures.add(lecture)
                        }
                    }
                    chapterModel.lectures = newLectures
                    if (newLectures.isNotEmpty()) {
                        newChapters.add(chapterModel)
                    }
                }
                // True only when every remaining chapter was emptied; updateEditState then closes
                // the page.
                finishAfterDelete = newChapters.isEmpty()
                // The delete button is visible only in edit mode, so this toggle normally leaves
                // edit mode.
                isEditing = !isEditing
                updateEditState()
                // Runs after updateEditState, so the new list is handed to the adapter after its
                // edit mode has been switched off.
                chapterAdapter?.setData(newChapters)
            }
        }
    }

    // ==================== 编辑模式 ====================

    /**
     * 进入编辑模式：
     * 显示标记、全选/删除按钮和遮罩层，将编辑按钮文字改为"完成"。
     */
    private fun showEditMode() {
        // Undone item by item in hideEditMode; the two must stay in step.
        editLineImage.visibility = View.VISIBLE
        allView.visibility = View.VISIBLE
        deleteView.visibility = View.VISIBLE
        editView.text = "完成"
        maskImage.visibility = View.VISIBLE
    }

    /**
     * 退出编辑模式：
     * 隐藏标记、全选/删除按钮和遮罩层，将编辑按钮文字恢复为"编辑"。
     */
    private fun hideEditMode() {
        editLineImage.visibility = View.GONE
        allView.visibility = View.GONE
        deleteView.visibility = View.GONE
        editView.text = "编辑"
        maskImage.visibility = View.GONE
    }

    /**
     * 统一更新编辑状态（进入/退出编辑模式时调用）：
     * - 退出时：全部取消勾选、重置计数器、同步删除按钮和全选按钮文字，并通知适配器数据集变更；
     * - 如果此前标记了"删除后关闭页面"，则关闭 Activity；
     * - 最后将编辑状态同步给适配器。
     */
    private fun updateEditState() {
        // Entering edit mode keeps any current selection; only leaving it clears the state.
        if (isEditing) {
            showEditMode()
        } else {
            isAllChecked = false
            hideEditMode()
            // Clears flags on every chapter and lecture of the adapter's current list, then resets
            // both counters and both button labels.
            chapterAdapter?.getGroupList()?.forEach { chapter ->
                chapter.isCheck = false
                chapter.lectures.forEach { it.isCheck = false }
            }
            checkedCount = 0
            chapterAdapter?.setSelectedCount(0)
            deleteView.text = "删除"
            allView.text = "全选"
            chapterAdapter?.notifyDataSetChanged()
            // finish is reached only on the leaving path and only when the last delete emptied the
            // list.
            if (finishAfterDelete) finish()
        }
        // The adapter is told the new mode on both paths.
        chapterAdapter?.setEditMode(isEditing)
    }

    /**
     * 绑定布局中各界面元素。
     */
    override fun findView(mContentView: View?, savedInstanceState: Bundle?) {
        // Every lateinit view is bound here; touching one before this runs throws
        // UninitializedPropertyAccessException.
        mddContainer = findViewById<ConstraintLayout>(R.id.video_cl_mdd)
        backLayout = findViewById<FrameLayout>(R.id.video_fl_md_back)
        titleView = findViewById<TextView>(R.id.video_tv_md_title)
        editView = findViewById<TextView>(R.id.video_tv_md_edit)
        moreLayout = findViewById<ConstraintLayout>(R.id.video_ll_md_more)
        chapterListView = findViewById<HeaderPinnedExpandableListView>(R.id.video_elv_md_list)

        editLineImage = findViewById<ImageView>(R.id.video_iv_md_editline)
        allView = findViewById<TextView>(R.id.video_tv_md_all)
        deleteView = findViewById<TextView>(R.id.video_tv_md_del)
        maskImage = findViewById<ImageView>(R.id.video_iv_mc_zhezhao)
    }

    override fun initView(mContentView: View?, savedInstanceState: Bundle?) {
    }
}
