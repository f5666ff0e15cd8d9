package com.evdanix.opencourse.other;

/**
 * A click on a row of the open course list. type: 0 the row (detail), 1 the subscribe button,
 * 2 the live button, 3 the replay button, 4 the red packet.
 */
public interface OpenCourseItemListener {
    void OnItemClick(int position, Object object, int type);
}
