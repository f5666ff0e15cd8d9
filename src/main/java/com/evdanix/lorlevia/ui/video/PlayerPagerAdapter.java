/*
 * Supplies the player's three tabs, each built for the activity's courseId; the lecture tab's
 * fragment is kept in lectureList so the player's server handler can push chapters and the playing
 * id into it.
 */
package com.evdanix.lorlevia.ui.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.lorlevia.R;

/** The player's pages under the video: the course's introduction, its lectures and its comments. */
class PlayerPagerAdapter extends FragmentPagerAdapter {
    private final CoursePlayerActivity activity;
    /**
     * Null until the pager first asks for page 1, so readers must check for null.
     */
    CourseLectureListFragment lectureList;

    PlayerPagerAdapter(CoursePlayerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CourseIntroducFragment.newInstance(activity.courseId);
        } else if (position == 1) {
            lectureList = CourseLectureListFragment.newInstance(activity.courseId);
            return lectureList;
        }
        return CourseCommentFragment.newInstance(activity.courseId);
    }

    @Override
    public int getCount() {
        // Fixed at three; getItem and getPageTitle treat any position past 1 as the comments tab.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.course_player_tab_introduc
                : position == 1 ? R.string.course_player_tab_lectures : R.string.course_player_tab_comments);
    }
}
