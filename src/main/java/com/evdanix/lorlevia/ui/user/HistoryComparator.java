/*
 * Orders history newest first by comparing b's visit time to a's, so a visit at 2000 sorts before
 * one at 1000.
 */
package com.evdanix.lorlevia.ui.user;

import com.evdanix.lorlevia.entity.business.video.CourseHistory;

import java.util.Comparator;

/** The latest visit first (visit times are epoch milliseconds). */
class HistoryComparator implements Comparator<CourseHistory> {
    final CourseHistoryActivity activity;

    HistoryComparator(CourseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(CourseHistory a, CourseHistory b) {
        // Each visit time must parse as a long, or Long.parseLong throws NumberFormatException.
        return Long.compare(Long.parseLong(b.getVisitTime()), Long.parseLong(a.getVisitTime()));
    }
}
