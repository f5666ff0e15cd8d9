/*
 * Shows the video download task list, with a button to start or pause all tasks and an edit mode
 * for deleting several tasks at once. Tasks are loaded from DownloadViewModel before the views are
 * built, then handed to VideoDownloadingAdapter in initView. The adapter's callbacks keep the
 * toolbar labels in step with the checked items. The flags isEdit, isAllChoice, selectCount and
 * allStartState hold the toolbar state, and updateEditMode resets them when edit mode ends. While
 * the activity is resumed, a DuiaDownManager callback runs refreshDownloadState, and onPause
 * removes it using the same key.
 */
package com.evdanix.duiavideomodule.down

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiavideomiddle.bean.DownloadTask
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.VideoDownloadingAdapter
import com.evdanix.duiavideomodule.viewmodel.DownloadViewModel
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.bindingClick
import com.evdanix.tool_core.helper.ToastUtils2

class VideoDownloadingActivity : DActivity() {

    private lateinit var backLayout: FrameLayout
    private lateinit var editLayout: TextView
    private lateinit var listView: RecyclerView
    private lateinit var startLine: ImageView
    private lateinit var allStartText: TextView
    private lateinit var spaceText: TextView
    private lateinit var selectAllText: TextView
    private lateinit var deleteText: TextView
    private lateinit var noDataText: TextView
    private var isEdit: Boolean = false
    private var isAllChoice: Boolean = false
    /**
     * Set after a deletion when no task is left, so that updateEditMode finishes the activity
     * instead of staying on an empty list.
     */
    private var isDeleteExit: Boolean = false
    private var selectCount: Int = 0
    private var myadapter: VideoDownloadingAdapter? = null
    private val mDownloadViewModel by lazy { ViewModelProvider(this).get(DownloadViewModel::class.java) }
    private val mVideoDownloadingViewList = arrayListOf<DownloadTask>()
    /**
     * When true, the button reads pause-all and a click marks tasks as waiting. When false, it
     * reads start-all and a click starts every download.
     */
    private var allStartState = true
    override fun findView(root: View?, savedInstanceState: Bundle?) {
        backLayout = findViewById(R.id.video_fl_mdd_back)
        editLayout = findViewById(R.id.video_tv_mdd_edit)
        listView = findViewById(R.id.video_rv_mdd_list)
        startLine = findViewById(R.id.video_iv_mdd_startline)
        allStartText = findViewById(R.id.video_tv_mdd_allstart)
        spaceText = findViewById(R.id.video_tv_mdd_space)

        selectAllText = findViewById(R.id.video_tv_mdd_all)
        deleteText = findViewById(R.id.video_tv_mdd_del)
        noDataText = findViewById(R.id.video_tv_mc_nodata)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.video_activity_downloading

    override fun initDataAfterView() {
        allStartText.text = if (allStartState) {
            "全部暂停"
        } else {
            "全部开始"
        }

    }

    override fun initDataBeforeView() {
        mVideoDownloadingViewList.clear()
        mVideoDownloadingViewList.addAll(mDownloadViewModel.toDownloadTasks())
        // True if any task has status 200 or 100. For example, statuses [300, 100] give true, so
        // the button starts as pause-all. This must run before initDataAfterView, which reads the
        // flag to set the label.
        allStartState = mVideoDownloadingViewList.firstOrNull { it.status == 200 || it.status == 100 } != null
    }

    override fun initListener() {
        backLayout.bindingClick(this)
        editLayout.bindingClick(this)
        allStartText.bindingClick(this)
        selectAllText.bindingClick(this)
        deleteText.bindingClick(this)

        // myadapter is created in initView, so this safe call registers nothing if initListener
        // runs before the adapter exists.
        myadapter?.setOnCheckListener(object : VideoDownloadingAdapter.DownloadingListener {

            override fun onCheckedCountChanged(count: Int) {
                // A count equal to the list size counts as all selected, so 3 of 3 checked
                // switches the label to cancel. An empty list with a count of 0 also counts as all
                // selected.
                isAllChoice = count >= myadapter!!.data.size
                selectCount = count
                selectAllText.text = if (isAllChoice)"取消" else "全选"
                deleteText.text =  if (count > 0) "删除($count)" else "删除"
            }

            override fun onDownloadStarted() {
                // This check looks only at status 200, unlike initDataBeforeView, which also
                // accepts 100.
                if (myadapter!!.data.firstOrNull { it.status == 200 } == null) {
                    allStartState = false
                    allStartText.setText("全部开始")
                } else {
                    allStartState = true
                    allStartText.setText("全部暂停")
                }

            }
        })


    }

    override fun initView(root: View?, savedInstanceState: Bundle?) {
        val mLinearLayoutManager = LinearLayoutManager(applicationContext)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        listView.layoutManager = mLinearLayoutManager
        myadapter = VideoDownloadingAdapter()
        listView.adapter = myadapter
        myadapter?.addData(mVideoDownloadingViewList)
        mDownloadViewModel.showSpaceUsage(spaceText)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears all checks and the selection count, and finishes the activity itself if
        // isDeleteExit is set.
        updateEditMode()
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.video_fl_mdd_back -> {
                updateEditMode()
                finish()
            }
            R.id.video_tv_mdd_edit -> {
                isEdit = !isEdit
                updateEditMode()
            }
            R.id.video_tv_mdd_allstart -> {
                if (!allStartState) {
                    VideoDownloadHelper.startAllVideoDownloads(this@VideoDownloadingActivity)
                } else {
                    VideoDownloadHelper.markCourseTasksWaitingAsync(null)
                }
            }
            R.id.video_tv_mdd_all -> {
                // Writes isCheck on every adapter item, then passes the resulting count to the
                // adapter so its own counter matches this screen's.
                isAllChoice = !isAllChoice
                selectAllText.text = if (isAllChoice)"取消" else "全选"

                myadapter?.data?.forEach {
                    it.isCheck = isAllChoice
                }

                myadapter?.notifyDataSetChanged()

                if (isAllChoice) {
                    selectCount = myadapter!!.data.size
                    deleteText.text = "删除($selectCount)"
                } else {
                    selectCount = 0
                    deleteText.text = "删除"
                }
                myadapter?.setCheckedCount(selectCount)
            }

            R.id.video_tv_mdd_del -> {
                // With nothing selected, a toast is shown and the delete step stops here.
                if (selectCount <= 0) {
                    ToastUtils2.showShortFormat("请选择需要编辑的视频")
                    return
                }
                // Works on a copy of all items. Checked items are removed from the copy while the
                // adapter's own list is iterated, so the list being walked is never changed during
                // the loop.
                var lstkyDelete: MutableList<DownloadTask> = arrayListOf<DownloadTask>()
                lstkyDelete.clear()
                lstkyDelete.addAll(myadapter!!.data)
                myadapter?.data?.forEach {
                    if (it.isCheck) {
                        VideoDownloadHelper.deleteTasksByUrlAsync(it.courseId, it.downUrl.toLong())
                        lstkyDelete.remove(it)
                    }
                }
                // For example, if both of 2 items are checked, the copy ends up empty,
                // isDeleteExit becomes true, and the updateEditMode call below finishes the
                // activity.
                isDeleteExit = lstkyDelete.size <= 0
                deleteText.text = "删除"
                myadapter?.replaceData(lstkyDelete)
                // leave edit mode after deleting
                isEdit = !isEdit
                // isEdit was true while deleting, so after the toggle this runs the non-edit
                // branch that resets the selection.
                updateEditMode()
            }
        }
    }


    /**
     * Returns true only when it has finished the activity. The callers shown here ignore the
     * return value.
     */
    private fun updateEditMode(): Boolean {
        if (isEdit) {
            showEditingState()
        } else {
            isAllChoice = false
            showNormalState()
            myadapter?.data?.forEach { it.isCheck = false }
            deleteText.text = "删除"
            selectAllText.text = "全选"
            myadapter?.setCheckedCount(0)
            selectCount = 0
            if (isDeleteExit) {
                finish()
                return true
            }
        }
        // Skipped on the finish path, because that branch returns early.
        myadapter?.setEditMode(isEdit)
        return false
    }

    //编辑状态
    private fun showEditingState() {
        spaceText.visibility = View.INVISIBLE
        allStartText.visibility = View.INVISIBLE
        startLine.visibility = View.INVISIBLE
        selectAllText.visibility = View.VISIBLE
        deleteText.visibility = View.VISIBLE
        editLayout.text = "完成"
    }

    //非编辑状态
    private fun showNormalState() {
        spaceText.visibility = View.VISIBLE
        allStartText.visibility = View.VISIBLE
        startLine.visibility = View.VISIBLE
        selectAllText.visibility = View.GONE
        deleteText.visibility = View.GONE
        editLayout.text = "编辑"
    }

    // Called by the download manager; refreshes the list and the "start/pause all" button
    private fun refreshDownloadState() {
        val tasks = myadapter!!.data
        // The list, the space usage and the button are redrawn only when syncDownloadStatus
        // reports a change.
        val hasChanged = mDownloadViewModel.syncDownloadStatus(tasks)
        if (hasChanged) {
            Log.e("VideoTask", "downloading changeVideoDownState:  " + mDownloadViewModel.isAllDownloaded())
            mDownloadViewModel.showSpaceUsage(spaceText)
            myadapter?.notifyDataSetChanged()
            // The button shows pause-all as long as any task is not yet downloaded.
            allStartState = !mDownloadViewModel.isAllDownloaded()
            allStartText.setText(if (allStartState) "全部暂停" else "全部开始")
            val lstkyDelete = myadapter!!.data
            // Closes the screen once the adapter holds no tasks.
            if (lstkyDelete.size <= 0) {
                finish()
            }
        }
    }

    private fun showEmptyState() {
        noDataText.visibility = View.VISIBLE
        editLayout.setEnabled(false)
        allStartText.visibility = View.INVISIBLE
        startLine.visibility = View.INVISIBLE
        editLayout.setTextColor(resources.getColor(R.color.video_mc_edit_noenable_txt))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The key is built from the class's simple name exactly as in onResume, so it yields the
        // same string and removes that registration.
        DuiaDownManager.getInstance().removeCallback(this::class.java.simpleName.hashCode().toString())
    }

    override fun onResume() {
        super.onResume()
        // Registering here and removing in onPause limits refreshes to the time the activity is in
        // the foreground.
        DuiaDownManager.getInstance().addCallback(this::class.java.simpleName.hashCode().toString()) {
            refreshDownloadState()
        }
    }
}
