/*
 * Resumes a course from the history list: the tapped entry's course and lecture ids go to the
 * shared VideoTransferHelper instance, through which the player is opened.
 */
package com.evdanix.lorlevia.ui.user;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.video.CourseHistory;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

/** A course chosen in the history plays on from its last lecture, through the program's course player. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final CourseHistoryActivity activity;

    HistoryItemClickListener(CourseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes historyList directly, so the list must carry no header rows and
        // must match what the adapter shows.
        CourseHistory history = activity.historyList.get(position);
        VideoTransferHelper.getInstance().gotoVideoPlay(
                new VideoCustomController(history.getCourseId(), history.getLectureId(), 0, 1));
    }
}
