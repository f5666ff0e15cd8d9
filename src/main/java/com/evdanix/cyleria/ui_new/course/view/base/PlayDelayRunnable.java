/*
 * When the delayed play click runs, posts a sticky TormeVelEvent with the listener's course and
 * chapter and the fixed values 0 and 1.
 */
package com.evdanix.cyleria.ui_new.course.view.base;

import com.evdanix.cyleria.ui.tormevel.other.TormeVelEvent;
import com.evdanix.tool_core.helper.EventBusHelper;

class PlayDelayRunnable implements Runnable {
    final PlayClickListener listener;

    PlayDelayRunnable(PlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PlayClickListener click = listener;
        EventBusHelper.postSticky(new TormeVelEvent(click.course, click.chapter, 0, 1));
    }
}
