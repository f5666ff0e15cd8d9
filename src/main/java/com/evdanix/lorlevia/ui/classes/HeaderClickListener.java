/*
 * Routes a tap on a class header to an activity, reading the header state, card, class and next
 * lesson from whichever of the two hosts the listener was built with. The static openStudentCard
 * builds the student-card intent. The missing-card dialog's OK button also calls it, so both
 * routes pass the same extras. Each click reads the host's fields again, so it acts on the state
 * that updateHeader last stored.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.classes.Lesson;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;

/**
 * The class header's tap (the timetable's or the reminders'), by the state updateHeader set: 0 fill in the
 * student card, 1 enter the live lesson, 4 ask to return from suspension; the other states only inform.
 */
class HeaderClickListener implements View.OnClickListener {
    /**
     * Exactly one of these two is non-null, depending on the constructor used; onClick tests
     * fragment first and otherwise uses warn.
     */
    final CursorFragment fragment;
    final ClassWarnFragment warn;

    HeaderClickListener(CursorFragment fragment) {
        this.fragment = fragment;
        this.warn = null;
    }

    HeaderClickListener(ClassWarnFragment warn) {
        this.fragment = null;
        this.warn = warn;
    }

    /**
     * Shortcut for the timetable host that passes its own card and current class.
     */
    static void openStudentCard(CursorFragment fragment) {
        openStudentCard(fragment, fragment.card, fragment.currentClasses);
    }

    static void openStudentCard(Fragment host, StudentCard card, Classes classes) {
        Intent intent = new Intent(host.getActivity(), StudentCardPupActivity.class);
        // A null card or class just leaves out its extras; for example, a first card entry with a
        // known class carries only the three class extras.
        if (card != null) {
            intent.putExtra("ARG_STUDENTID", card.getStudentId());
            intent.putExtra("card", card);
        }
        if (classes != null) {
            intent.putExtra("class_name", classes.getClassName());
            intent.putExtra("class_type", classes.getClassTypeName());
            intent.putExtra("class_code", classes.getClassNo());
        }
        host.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // host is the fragment that starts the activities, and each field read below takes the
        // same source.
        Fragment host = fragment != null ? fragment : warn;
        Lesson nextLesson = fragment != null ? fragment.nextLesson : warn.nextLesson;
        // Values other than 0, 1 and 4 reach default and the tap has no effect.
        switch (fragment != null ? fragment.headerNext : warn.headerNext) {
            case 0:
                openStudentCard(host, fragment != null ? fragment.card : warn.card,
                        fragment != null ? fragment.currentClasses : warn.currentClasses);
                break;
            case 1:
                Intent live = new Intent(host.getActivity(), CourseLivingActivity.class);
                // The live screen receives only the next lesson's live URL.
                live.putExtra("url", nextLesson.getLiveUrl());
                host.startActivity(live);
                break;
            case 4:
                Intent back = new Intent(host.getActivity(), RehabilitationPupActivity.class);
                // The class id travels under ARG_CLASSID, the same key the privilege screen uses
                // when it opens the re-entry page.
                back.putExtra("ARG_CLASSID", fragment != null ? fragment.currentClassId : warn.currentClassId);
                host.startActivity(back);
                break;
            default:
                break;
        }
    }
}
