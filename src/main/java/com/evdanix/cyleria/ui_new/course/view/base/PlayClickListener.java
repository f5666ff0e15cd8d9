/*
 * Handles the play button of the recent-playback panel. It resets the fragment's panel animation
 * and sets it to null, then posts a PlayDelayRunnable on the panel that starts the stored course
 * and chapter after 200 ms.
 */
package com.evdanix.cyleria.ui_new.course.view.base;

import android.view.View;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.tool_core.base.Callbacks;

class PlayClickListener implements Callbacks.ClickListener {
    final ClassBaseFragment fragment;
    final CourseBean course;
    final ChapterBean chapter;

    PlayClickListener(ClassBaseFragment fragment, CourseBean course, ChapterBean chapter) {
        this.fragment = fragment;
        this.course = course;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        if (fragment.lastWatchAnim != null) {
            fragment.lastWatchAnim.reset();
            fragment.lastWatchAnim = null;
        }
        fragment.getLastWatchLayout().postDelayed(new PlayDelayRunnable(this), 200);
    }
}
