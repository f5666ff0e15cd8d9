/*
 * Handles a lecture pick in the table-of-contents popup by sending an action-701 event with the
 * chapter and lecture ids as strings to the activity's Flutter play sink, then closing the popup.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomodule.view.TableContentPopup

class ChapterSelectListenerWithDismiss(
    private val activity: DuiaVideoPlayerActivity,
    private val popup: TableContentPopup
) : TableContentPopup.LectureSelectListener {

    override fun onLectureSelected(chapterId: Long, lectureId: Long) {
        val map = linkedMapOf<String, Any>()
        map["action"] = 701  // 点击目录
        map["describe"] = "目录的item被点击了"

        val content = linkedMapOf<String, Any>()
        content["chapter_indext"] = chapterId.toString()
        content["lecture_indext"] = lectureId.toString()
        map["content"] = content

        val eventSink = activity.getFlutterViewModel().likesSinkForPlay
        // When no sink is attached, the event is dropped, but the popup is still dismissed.
        eventSink?.success(map)

        popup.popWindow?.dismissPopup()
    }
}
