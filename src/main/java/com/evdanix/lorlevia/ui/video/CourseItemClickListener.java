/*
 * Turns a tap on a course row into a play request, reading the course from the activity's courses
 * list at the tapped position, so that list must match the adapter's rows.
 */
package com.evdanix.lorlevia.ui.video;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

/** A course chosen in the list plays through the program's course player. */
class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final CourseListActivity activity;

    CourseItemClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Course course = activity.courses.get(position);
        VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(course.getId(), 0, 1));
    }
}
