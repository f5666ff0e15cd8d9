/*
 * Listens to a download popup. A selection change opens a flow-download popup over the player
 * layout, and a lecture pick sends the same action-701 event to Flutter as the other chapter
 * listeners. A dismiss request is ignored here.
 */
package com.evdanix.duiavideomodule

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomodule.view.DownloadPopupWindow
import com.evdanix.duiavideomodule.view.FlowDownloadPopWindow

class ChapterSelectListenerWithFlowDownload(
    private val activity: DuiaVideoPlayerActivity,
    private val popupWindow: DownloadPopupWindow
) : DownloadPopupWindow.DownloadPopupListener {

    override fun onSelectionChanged(index: Int) {
        // 显示 FlowDownloadPopWindow
        val downloadPopup = FlowDownloadPopWindow(activity)
        // The index is passed back only when the flow popup closes, so the download window updates
        // its count after the user leaves the flow popup.
        downloadPopup.setOnDismissListener {
            popupWindow.onCountChanged(index)
        }
        downloadPopup.showPopup(activity.findViewById<ConstraintLayout>(R.id.activity_detail_player))
    }

    override fun onDismissRequest() {
        // 不做任何操作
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
        // Both the view model and the sink are null-checked, so the event is skipped silently when
        // either is missing.
        val eventSink = flutterViewModel?.likesSinkForPlay
        eventSink?.success(map)
    }
}
