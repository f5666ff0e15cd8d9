/*
 * Listens to a download popup built for one section. A dismiss request closes the current window
 * and opens a new DownloadPopupWindow for the same section, whose listener is a
 * ChapterSelectListenerWithFlowDownload. A lecture pick sends an action-701 event to Flutter.
 * Selection changes are ignored.
 */
package com.evdanix.duiavideomodule

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomodule.view.DownloadPopupWindow

class ChapterSelectListenerWithPopup(
    private val activity: DuiaVideoPlayerActivity,
    private val popupWindow: DownloadPopupWindow,
    private val sectionInfo: java.util.HashMap<String, Any>
) : DownloadPopupWindow.DownloadPopupListener {

    override fun onSelectionChanged(index: Int) {
        // 不做任何操作
    }

    override fun onDismissRequest() {
        // 关闭当前 popup
        popupWindow.dismiss()

        // 弹出新的 popup
        val viewModel = activity.getCourseDownloadViewModel()
        // sectionInfo must hold an Int under "sectionId". A missing key or another type makes the
        // cast throw, and that happens after the old popup is already dismissed.
        val sectionId = sectionInfo["sectionId"] as Int
        // The course id and course type come from videoController, which must be non-null here, or
        // the non-null assertion throws.
        val newPopup = DownloadPopupWindow(
            activity,
            activity.videoController!!.courseId.toInt(),
            activity.videoController!!.courseType,
            0,
            true,
            viewModel,
            sectionId.toLong(),
            activity.findViewById<DuiaVideoPlayer>(R.id.detail_player)
        )
        // The new listener keeps a reference to newPopup, so count updates go to the visible
        // window.
        newPopup.setListener(
            ChapterSelectListenerWithFlowDownload(activity, newPopup)
        )
        // The new window is anchored to the same root layout that the flow-download popup uses.
        newPopup.showAt(activity.findViewById<ConstraintLayout>(R.id.activity_detail_player))
    }

    override fun onDownloadProgress(chapterId: Long, lectureId: Long) {
        // 通知 flutter 目录项被点击
        val map = linkedMapOf<String, Any>()
        map["action"] = 701  // 点击目录
        map["describe"] = "目录的item被点击了"

        val content = linkedMapOf<String, Any>()
        content["chapter_indext"] = chapterId.toString()
        content["lecture_indext"] = lectureId.toString()
        map["content"] = content

        val flutterViewModel = activity.getFlutterViewModel()
        val eventSink = flutterViewModel?.likesSinkForPlay
        eventSink?.success(map)
    }
}
