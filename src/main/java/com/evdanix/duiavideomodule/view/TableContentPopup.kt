/*
 * Shows a side popup over the video player that lists chapters and their lectures, in one of two
 * modes chosen by isDown. In download mode it shows a title bar with a download-all button, a
 * download-manager link and a pending-count badge. It also registers a download-queue callback
 * that keeps the badge and chapter states current. Otherwise it shows a plain lecture list
 * scrolled to the current lecture. The content view is inflated once and the popup window is built
 * on the first show, so later calls reconfigure the same views and reuse the window.
 */
package com.evdanix.duiavideomodule.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evdanix.duiadown.DuiaDownManager
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.adapter.LectureListAdapter
import com.evdanix.duiavideomodule.adapter.TableDownVideoAdapter
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity
import com.evdanix.duiavideomodule.viewmodel.CourseDownloadViewModel
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2

class TableContentPopup(val videoPlayer: DuiaVideoPlayer, var isDown: Boolean, var courseId: Long, var courseDownloadViewModel: CourseDownloadViewModel) {

    /**
     * Inflated on first access with the player as parent for layout params but not attached; lazy
     * evaluation means the context property below is already set by then.
     */
    val contentView: View by lazy {
            LayoutInflater.from(context).inflate(R.layout.dialog_table_content_hor, videoPlayer, false)
    }

    private var context: Context = videoPlayer.context

    /**
     * Shows the pending task count on the badge, capped as text, so 5 shows "5", 120 shows "99+",
     * and 0 hides the badge.
     */
    private fun updateDownCount(num: TextView) {
        if (VideoDownloadHelper.getPendingCount() > 0) {
            num.visibility = View.VISIBLE
            num.text = if (VideoDownloadHelper.getPendingCount() > 99) "99+" else VideoDownloadHelper.getPendingCount().toString()
        } else {
            num.visibility = View.GONE
        }
    }

    /**
     * Created on the first showPopWindow call and reused afterwards.
     */
    var popWindow: CommonPopWindow? = null
    fun showPopWindow(context: Context, videoLecture: List<Chapters>, lectureId: Long, listener: LectureSelectListener) {
        Debuger.printfLog("showPopWindow")
        val tableList = contentView.findViewById<HeaderPinnedExpandableListView>(R.id.table_content_list)
        val flagLayout = contentView.findViewById<ConstraintLayout>(R.id.table_content_titlebar)
        val flagTv = contentView.findViewById<TextView>(R.id.table_project_title)
        // If lectureId is not found, chapterId, group and child all stay 0, so the list scrolls to
        // the first lecture of the first chapter.
        var chapterId: Long = 0
        var group = 0
        var child = 0
        // locate the chapter and position of the current lecture
        for (i in videoLecture.indices) {
            for (j in videoLecture[i].lectures.indices) {
                if (videoLecture[i].lectures[j].id == lectureId) {
                    chapterId = videoLecture[i].id
                    group = i
                    child = j
                    // The break only leaves the inner loop, so if the id appears in a later
                    // chapter too, that later match is the one kept.
                    break
                }
            }
        }
        if (isDown) {
            //添加下载任务
            val course = courseDownloadViewModel.getCourseById2(courseId.toInt())
            val downAllTv = contentView.findViewById<TextView>(R.id.video_table_down_all)
            val downList = contentView.findViewById<TextView>(R.id.video_table_down_manager)
            val downNum = contentView.findViewById<TextView>(R.id.video_table_down_mnum)
            // Height 0 with top and bottom tied to the parent (id 0) makes the list fill the space
            // between its margins, 60dp from the top and 10dp from the bottom here.
            var params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            params.topToTop = 0
            params.leftToLeft = 0
            params.bottomToBottom = 0
            params.topMargin = CommonUtils2.dpToPx(60f)
            params.bottomMargin = CommonUtils2.dpToPx(10f)
            tableList.layoutParams = params
            flagLayout.visibility = View.VISIBLE
            flagTv.visibility = View.GONE
            updateDownCount(downNum)
            var adapter = TableDownVideoAdapter(context, videoLecture, lectureId, chapterId, course, tableList)
            tableList.setAdapterWithExpand(adapter, false)
            adapter.notifyDataSetChanged()
            // Converts adapter positions back into the chapter id and lecture id passed to the
            // listener.
            adapter.setOnChildClickListener(object : TableDownVideoAdapter.OnChildClickListener {
                override fun onChildClick(groupPosition: Int, childPosition: Int) {
                    listener.onLectureSelected(videoLecture[groupPosition].id, videoLecture[groupPosition].lectures[childPosition].id)
                }
            })
            // Marks every chapter as fully downloaded and queues only lectures whose downState is
            // 0, so lectures already queued or downloaded are not added twice.
            BindingClickHelper.subscribeClicks(downAllTv) {
                for (chapters in videoLecture) {
                    chapters.isAllDown = true
                    DuiaDownManager.addDownToast = "全部课节已加入下载队列"
                    for (lecture in chapters.lectures) {
                        if (lecture.downState.toInt() == 0) {
                            VideoDownloadHelper.addVideoTask(courseId, course.title, course.image, 3,
                                    chapters.id, chapters.chapterName, chapters.chapterOrder,
                                    lecture.id, lecture.lectureName, lecture.lectureOrder,
                                    1,
                                    1,
                                    2,
                                    null)
                        }
                    }
                }
            }
            // Rotates the player first, then dismisses the popup and opens the cache manager 500
            // ms later rather than immediately.
            BindingClickHelper.subscribeClicks(downList) {
                videoPlayer.toggleOrientation()
                Handler().postDelayed({
                    popWindow?.dismiss()
                    this.context.startActivity(Intent(this.context, VideoCachManagerActivity::class.java))
                }, 500)

            }
            // refresh the pending count and chapter states whenever the download queue changes
            DuiaDownManager.getInstance().addCallback("AddFullPopVideo"){
                if (downNum != null) {
                    updateDownCount(downNum)
                }
                if(courseDownloadViewModel.updateChapterDownloadState(courseId.toInt(), videoLecture)) {
                    tableList.notifyDataChanged()
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            // Non-download mode hides the download title bar, shows the plain title and leaves a
            // 30dp bottom margin.
            var params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            params.topToTop = 0
            params.leftToLeft = 0
            params.bottomToBottom = 0
            params.topMargin = CommonUtils2.dpToPx(60f)
            params.bottomMargin = CommonUtils2.dpToPx(30f)
            tableList.layoutParams = params
            flagLayout.visibility = View.GONE
            flagTv.visibility = View.VISIBLE
            val adapter = LectureListAdapter(context, videoLecture, lectureId, chapterId, tableList)
            tableList.setAdapter(adapter)
            adapter.notifyDataSetChanged()
            // Scrolls to the lecture located by the search loop above.
            tableList.setSelectionPosition(group, child)
            adapter.setOnChildClickListener { groupPosition, childPosition ->
                listener.onLectureSelected(videoLecture[groupPosition].id, videoLecture[groupPosition].lectures[childPosition].id)
            }
        }
        // The dismiss listener is attached only when the window is first built, and on every
        // dismissal it restarts the player's timer and removes the queue callback.
        if (popWindow == null) {
            popWindow = CommonPopWindow.Builder(this.context)
                .setFocusable(false)
                .setView(contentView)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .size(minOf(ConvertUtils.dp2px(380F), ScreenUtils.getScreenWidth()), ScreenUtils.getScreenHeight())
                .setOnDismissListener{ videoPlayer.restartTimerTask()
                    DuiaDownManager.getInstance().removeCallback("AddFullPopVideo")
                }
                .create()
        }
        // Stops the player's auto-hide timer while the popup is open; dismissal restarts it.
        videoPlayer.cancelDismissTimerNow()
        popWindow?.update()
        // Anchored to the content view of the activity that hosts the player's context.
        popWindow?.show(CommonUtil.scanForActivity(this.context).findViewById(android.R.id.content), 4, 4, 0, 0, false)
    }

    /**
     * Receives the chapter id and lecture id of a lecture tapped in either mode.
     */
    interface LectureSelectListener {
        fun onLectureSelected(chapterId: Long, lectureId: Long)
    }
}
