package com.evdanix.lorlevia.ui.classes;

import android.content.Intent;
import android.view.View;

/**
 * The timetable header's tap, by the state updateHeader set: 0 fill in the student card, 1 enter the live
 * lesson, 4 ask to return from suspension; the other states only inform.
 */
class HeaderClickListener implements View.OnClickListener {
    final CursorFragment fragment;

    HeaderClickListener(CursorFragment fragment) {
        this.fragment = fragment;
    }

    static void openStudentCard(CursorFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), StudentCardPupActivity.class);
        if (fragment.card != null) {
            intent.putExtra("ARG_STUDENTID", fragment.card.getStudentId());
            intent.putExtra("card", fragment.card);
        }
        if (fragment.currentClasses != null) {
            intent.putExtra("class_name", fragment.currentClasses.getClassName());
            intent.putExtra("class_type", fragment.currentClasses.getClassTypeName());
            intent.putExtra("class_code", fragment.currentClasses.getClassNo());
        }
        fragment.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (fragment.headerNext) {
            case 0:
                openStudentCard(fragment);
                break;
            case 1:
                Intent live = new Intent(fragment.getActivity(), CourseLivingActivity.class);
                live.putExtra("url", fragment.nextLesson.getLiveUrl());
                fragment.startActivity(live);
                break;
            case 4:
                Intent back = new Intent(fragment.getActivity(), RehabilitationPupActivity.class);
                back.putExtra("ARG_CLASSID", fragment.currentClassId);
                fragment.startActivity(back);
                break;
            default:
                break;
        }
    }
}
