/*
 * Shows the user's cached video courses in a list, with a strip above it for the download
 * currently in progress, and an edit mode for selecting and deleting whole courses. Course lists
 * and the current task come from DownloadViewModel LiveData into `courses` and `currentTask`. A
 * DuiaDownManager callback redraws the strip whenever download state changes. `onResume` reloads
 * both sources, but only when not editing. `isEditing`, `isAllChecked`, `checkedCount` and
 * `finishAfterDelete` drive the edit toolbar. Each change to `isEditing` must be followed by
 * `updateEditWidget`, which resets the selection and syncs the adapter.
 */
package com.evdanix.duiavideomodule.down

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.duiavideomiddle.utils.FileSizeUtils
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.VideoCacheManagerAdapter
import com.evdanix.duiavideomodule.viewmodel.DownloadViewModel
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils

/**
 * 缓存管理界面
 */
class VideoCachManagerActivity : DActivity(), ViewModelStoreOwner {
    /**
     * Bound once in findView; because they are lateinit, reading any of them before findView runs
     * throws.
     */
    lateinit var backLayout: FrameLayout
    lateinit var editText: TextView
    lateinit var downloadingLayout: ConstraintLayout
    lateinit var courseImage: ImageView
    lateinit var downloadingNum: TextView
    lateinit var progressBar: CircleProgressBar
    lateinit var lectureName: TextView
    lateinit var sizeText: TextView
    lateinit var cacheList: RecyclerView
    lateinit var spaceText: TextView
    lateinit var editLine: ImageView
    lateinit var allText: TextView
    lateinit var delText: TextView
    lateinit var noDataText: TextView
    lateinit var maskImage: ImageView

    /**
     * Lazy, so the provider is first asked when initDataBeforeView observes it; the ViewModel is
     * scoped to this activity and survives rotation.
     */
    private val viewModel: DownloadViewModel by lazy {
        ViewModelProvider(this).get(DownloadViewModel::class.java)
    }


    /**
     * Null until initView; every `adapter?.` call made before that does nothing, so the check
     * listener in initListener only attaches if initView has already run.
     */
    private var adapter: VideoCacheManagerAdapter? = null
    /**
     * Flipped by the edit button and after a delete; while true, onResume skips reloading and taps
     * on the downloading strip are ignored.
     */
    private var isEditing = false
    private var isAllChecked = false
    /**
     * Set when a delete leaves no courses; updateEditWidget then shows the empty state if no task
     * is running. Cleared whenever courses arrive again.
     */
    private var finishAfterDelete = false
    /**
     * Last task reported by the ViewModel or re-queried in the 400 branch; null hides the
     * downloading strip.
     */
    private var currentTask: DownTaskEntity? = null
    private var courseType: Int = 0

    /**
     * Shared by the LiveData observer, the 400 branch and the download callback; its contents are
     * replaced in place. It is set to null in onDestroy, so later `courses?.` calls do nothing.
     */
    var courses: MutableList<DownCourse>? = mutableListOf()
    /**
     * Mirrors the adapter's selection count and is pushed back through setCheckedCount; delete
     * only acts when it is above zero.
     */
    private var checkedCount = 0
    override fun findView(p0: View?, p1: Bundle?) {
        backLayout = findViewById(R.id.video_fl_mc_back)
        editText = findViewById(R.id.video_tv_mc_edit)
        downloadingLayout = findViewById(R.id.video_cl_mc_downloading)
        courseImage = findViewById(R.id.video_iv_mc_courseimg)
        downloadingNum = findViewById(R.id.video_tv_mc_downloadingnum)
        progressBar = findViewById(R.id.video_pb_mc_progressbar)
        lectureName = findViewById(R.id.video_tv_mc_lecturename)
        sizeText = findViewById(R.id.video_tv_mc_size)
        cacheList = findViewById(R.id.video_rv_mc_cachelist)
        spaceText = findViewById(R.id.video_tv_mc_space)
        editLine = findViewById(R.id.video_iv_mc_editline)
        allText = findViewById(R.id.video_tv_mc_all)
        delText = findViewById(R.id.video_tv_mc_del)
        noDataText = findViewById(R.id.video_tv_mc_nodata)
        maskImage = findViewById(R.id.video_iv_mc_zhezhao)

    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.video_activity_cachemanager
    }

    override fun initDataAfterView() {
        // Starts empty; the observers in initDataBeforeView switch to the data state once
        // something arrives.
        showEmptyState()
        // The key is the class's simple name hashed to a string; onDestroy removes the callback
        // with the same expression, so both must stay identical.
        DuiaDownManager.getInstance().addCallback(VideoCachManagerActivity::class.java.simpleName.hashCode().toString()) {
            refreshDownloadingState()
            // With nothing pending the strip is hidden; the empty state is shown only if no
            // finished courses are listed either.
            if (VideoDownloadHelper.getPendingCount() <= 0) {
                hideDownloading()
                if (courses.isNullOrEmpty()) {
                    showEmptyState()
                }
            }
        }
    }

    override fun initDataBeforeView() {
        // Defaults to 0 when absent; it is only forwarded to VideoDownloadedActivity on a course
        // click.
        courseType = intent.getIntExtra("courseType", 0)
        viewModel.getCourses().observe(this) {
            courses?.clear()
            courses?.addAll(it)
            // A non-empty list enables the edit button and clears finishAfterDelete. An empty one
            // shows the empty state only when no download is pending, so a running download stays
            // visible.
            if (!courses.isNullOrEmpty()) {
                finishAfterDelete = false
                showDataState()
                editText.isEnabled = true
                editText.setTextColor(resources.getColor(R.color.video_mc_edit_enable_txt))
                adapter?.replaceData(courses!!)
            } else {
                if (VideoDownloadHelper.getPendingCount() <= 0) {
                    showEmptyState()
                }
            }

        }
        viewModel.getCurrentTask().observe(this) {
            currentTask = it
            Log.e("Videotask","downTmp:"+currentTask+"  ")
            // The strip needs both a task and a positive pending count; otherwise it falls back to
            // the empty state or just hides the strip.
            if (currentTask != null && VideoDownloadHelper.getPendingCount() > 0) {
                showDataState()
                showDownloadingView()
                refreshDownloadingState()
            } else {
                if(courses.isNullOrEmpty()) showEmptyState() else hideDownloading()
            }
        }
    }


    override fun initListener() {
        BindingClickHelper.subscribeClicks(backLayout, this@VideoCachManagerActivity)
        BindingClickHelper.subscribeClicks(editText, this@VideoCachManagerActivity)
        BindingClickHelper.subscribeClicks(downloadingLayout, this@VideoCachManagerActivity)
        BindingClickHelper.subscribeClicks(allText, this@VideoCachManagerActivity)
        BindingClickHelper.subscribeClicks(delText, this@VideoCachManagerActivity)
        adapter?.setOnCheckListener(object : VideoCacheManagerAdapter.CacheManagerListener {
            override fun onCheckedCountChanged(checkedCount: Int) {
                // For example, with 3 items and 3 checked, isAllChecked becomes true and the
                // select-all button reads 取消; with 2 checked it reads 全选 and delete reads 删除(2).
                isAllChecked = checkedCount >= adapter!!.data.size
                this@VideoCachManagerActivity.checkedCount = checkedCount
                delText.text = if (checkedCount > 0) "删除($checkedCount)" else "删除"
                allText.text = if (isAllChecked) "取消" else "全选"
            }

            override fun onCourseClick(courseId: Long, courseName: String) {
                // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the
                // application context, not from this activity.
                val intent1 = Intent(applicationContext, VideoDownloadedActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("courseId", courseId)
                    putExtra("courseName", courseName)
                    putExtra("courseType", courseType)
                }
                appContext.startActivity(intent1)
            }

        })
    }

    override fun initView(p0: View?, p1: Bundle?) {
        adapter = VideoCacheManagerAdapter()
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        cacheList.layoutManager = layoutManager
        cacheList.adapter = adapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the selection state is reset before finish.
        updateEditWidget()
        finish()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.video_fl_mc_back -> {
                updateEditWidget()
                finish()
            }
            R.id.video_tv_mc_edit -> {
                isEditing = !isEditing
                updateEditWidget()
            }
            R.id.video_cl_mc_downloading -> {
                // Opening the downloading list is blocked in edit mode, so taps there only serve
                // selection.
                if (!isEditing) {
                    val intent = (Intent(this@VideoCachManagerActivity, VideoDownloadingActivity::class.java))
                    startActivity(intent)
                }
            }
            R.id.video_tv_mc_all -> {
                // Toggles every item at once. With 5 items, the first tap checks all and shows
                // 删除(5); the second unchecks all and shows 删除.
                isAllChecked = !isAllChecked
                adapter?.data?.forEach {
                    it.isCheck = isAllChecked
                }
                adapter?.notifyDataSetChanged()
                if (isAllChecked) {
                    checkedCount = adapter!!.data.size
                    delText.text = "删除($checkedCount)"
                } else {
                    checkedCount = 0
                    delText.text = "删除"
                }
                adapter?.setCheckedCount(checkedCount)
                allText.text = if (isAllChecked) "取消" else "全选"

            }
            R.id.video_tv_mc_del -> {
                if (checkedCount > 0) {
                    val list = mutableListOf<DownCourse>()
                    list.clear()
                    // Works on a copy so that removing checked items does not modify the list
                    // being iterated.
                    list.addAll(adapter!!.data)
                    adapter?.data?.forEach {
                        if (it.isCheck) {
                            // Each checked course's finished tasks are deleted asynchronously by
                            // course id, while the list updates immediately.
                            VideoDownloadHelper.deleteFinishedCourseTasksAsync(it.courseId)
                            list.remove(it)
                        }
                    }
                    // If every course was deleted, updateEditWidget will show the empty state once
                    // no task is running.
                    finishAfterDelete = list.size <= 0
                    delText.text = "删除"
                    adapter?.replaceData(list)
                    // 删除后退出编辑状态
                    isEditing = !isEditing
                    // isEditing was just flipped to false, so this resets the check flags and
                    // returns the toolbar to normal mode.
                    updateEditWidget()
                } else {
                    ToastUtils2.showShortFormat("请选择需要编辑的视频")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("VideoPlayerTimeTask","onDestroy")
        // After this, `courses?.` calls in late observers or callbacks do nothing.
        this@VideoCachManagerActivity.courses=null
        this@VideoCachManagerActivity.currentTask=null
        // Unregisters with the same key used in initDataAfterView so the download manager stops
        // calling into this destroyed activity.
        DuiaDownManager.getInstance().removeCallback(VideoCachManagerActivity::class.java.simpleName.hashCode().toString())
    }

    // 按状态刷新正在缓存的任务
    private fun refreshDownloadingState() {
        // Without a current task there is nothing to draw: hide the strip and return.
        val downTmp = currentTask ?: let {
            hideDownloading()
            return
        }
        // The views are only updated when copyFromRunningTask returns true for this task.
        if (viewModel.copyFromRunningTask(downTmp)) {
            Glide.with(applicationContext).load(ImageUrlUtils.encodeUrl(downTmp.classImg)).placeholder(R.drawable.video_down_mc_default)
                    .error(R.drawable.video_down_mc_default).apply(RequestOptions.bitmapTransform(RoundedCorners(CommonUtils2.dpToPx(8f)))).into(courseImage)
            lectureName.text = downTmp.skuName
            // Caps the badge at two digits; a pending count of 120 shows "99+", a count of 7 shows
            // "7".
            downloadingNum.text = VideoDownloadHelper.getPendingCount().let { if (it > 99) "99+" else "$it" }
            when (downTmp.status) {
                100 -> {
                    sizeText.text = "待缓存"
                    Glide.with(applicationContext).load(ImageUrlUtils.encodeUrl(downTmp.classImg)).placeholder(R.drawable.video_down_mc_default)
                            .error(R.drawable.video_down_mc_default).apply(RequestOptions.bitmapTransform(RoundedCorners(CommonUtils2.dpToPx(8f)))).into(courseImage)
                    lectureName.text = downTmp.skuName
                }
                200 -> {
                    // Shows bytes so far over total and styles the round progress bar with a 14dp
                    // radius before setting progress.
                    sizeText.setTextColor(resources.getColor(R.color.style_color))
                    sizeText.text = "${FileSizeUtils.formatSize(downTmp.start)}/${FileSizeUtils.formatSize(downTmp.end)}"
                    progressBar.setRadius(CommonUtils2.dpToPx(14f))
                    progressBar.setDefaultColor(resources.getColor(R.color.video_mc_prgress_default))
                    progressBar.setProgressColor(resources.getColor(R.color.style_color))
                    if (downTmp.start <= 0) {
                        progressBar.setProgress(0)
                    } else {
                        // Percent is start * 100 / end with integer math, for example start 30 and
                        // end 120 give 25.
                        progressBar.setProgress((downTmp.start * 100 / downTmp.end).toInt())
                    }
                }
                300 -> {
                    sizeText.setTextColor(resources.getColor(R.color.style_color))
                    sizeText.text = "已暂停"
                    if (downTmp.start <= 0) {
                        progressBar.setProgress(0)
                    } else {
                        progressBar.setProgress((downTmp.start * 100 / downTmp.end).toInt())
                    }
                }
                500 -> {
                    sizeText.setTextColor(resources.getColor(R.color.video_mc_fail_txt))
                    sizeText.text = "缓存失败"
                    progressBar.setProgress(0)
                }
                400 -> {
                    // Reloads everything once a task reaches this status. The strip hides when
                    // nothing is pending; otherwise the next task is queried.
                    if (VideoDownloadHelper.getPendingCount() <= 0) {
                        hideDownloading()
                    } else {
                        // Only the field changes here; the views show the new task on the next
                        // callback.
                        currentTask = viewModel.queryCurrentTask()
                    }
                    viewModel.showSpaceUsage(spaceText)
                    downloadingNum.text = if (VideoDownloadHelper.getPendingCount() <= 99) "${VideoDownloadHelper.getPendingCount()}" else "99+"
                    editText.isEnabled = true
                    editText.setTextColor(resources.getColor(R.color.video_mc_edit_enable_txt))
                    courses?.clear()
                    // Replaces the list with the helper's finished courses so newly cached courses
                    // appear without leaving the screen.
                    courses?.addAll(VideoDownloadHelper.getFinishedCourses().toMutableList())
                    if (!courses.isNullOrEmpty()) finishAfterDelete = false
                    adapter?.replaceData(courses!!)
                }
            }
        }
    }

    private fun showDataState() {
        noDataText.visibility = View.GONE
        spaceText.visibility = View.VISIBLE
    }

    /**
     * 显示默认样式(无编辑状态)
     */
    private fun showNormalMode() {
        editText.text = "编辑"
        allText.visibility = View.GONE
        delText.visibility = View.GONE
        editLine.visibility = View.GONE
        spaceText.visibility = View.VISIBLE
        maskImage.visibility = View.GONE
    }

    /**
     * 显示编辑样式
     */
    private fun showEditingMode() {
        editText.text = "完成"
        allText.visibility = View.VISIBLE
        delText.visibility = View.VISIBLE
        editLine.visibility = View.VISIBLE
        spaceText.visibility = View.INVISIBLE
        maskImage.visibility = View.VISIBLE
    }

    private fun updateEditWidget() {
        Log.e("VideoTask","editWidget" + isEditing)
        // Edit mode only swaps toolbar widgets. Leaving it also unchecks every item, zeroes the
        // counts and resets both button labels.
        if (isEditing) {
            showEditingMode()
        } else {
            showNormalMode()
            isAllChecked = false
            adapter?.data?.forEach {
                it.isCheck = false
            }
            checkedCount = 0
            adapter?.setCheckedCount(checkedCount)
            delText.text = "删除"
            allText.text = "全选"
            adapter?.notifyDataSetChanged()
            if (finishAfterDelete) {
                // After a delete emptied the list, the empty state is shown only when no task is
                // current, so an active download stays visible.
                if (viewModel.queryCurrentTask() == null) {
                    showEmptyState()
                }
            }
        }
        // Called in both branches so the adapter always matches isEditing.
        adapter?.setEditMode(isEditing)
    }

    private fun hideDownloading() {
        downloadingLayout.visibility = View.GONE
    }


    /**
     * 显示无任务的默认状态
     */
    private fun showEmptyState() {
        // Disables the edit button so edit mode cannot start with nothing listed, and hides the
        // downloading strip.
        noDataText.visibility = View.VISIBLE
        spaceText.visibility = View.GONE
        editText.isEnabled = false
        editText.setTextColor(resources.getColor(R.color.video_mc_edit_noenable_txt))
        hideDownloading()
    }

    /**
     * 显示正在下载的任务
     */
    private fun showDownloadingView() {
        downloadingLayout.visibility = View.VISIBLE
        // Hides the editing mask so the strip stays clickable.
        maskImage.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        Log.e("VideoTask","onPause" + isEditing)
    }

    override fun onResume() {
        super.onResume()
        Log.e("VideoTask","onResume" + isEditing)
        // Skips reloading while editing so replaceData does not wipe the user's checked items.
        if (!isEditing) {
            viewModel.refreshCurrentTask()
            viewModel.refreshCourses()
            viewModel.showSpaceUsage(spaceText)
        }
    }
}
