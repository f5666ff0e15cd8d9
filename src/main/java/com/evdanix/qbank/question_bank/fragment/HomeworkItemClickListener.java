/*
 * Turns a tap on the lessons list into a launch of HomeworkListActivity, with the fragment
 * supplying the context and starting the activity.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.activity.HomeworkListActivity;
import com.evdanix.qbank.question_bank.bean.Kemu_jtzy_ResInfo;

/** A lesson's row (the list's header is skipped): its homework papers, by the lesson's list id. */
class HomeworkItemClickListener implements AdapterView.OnItemClickListener {
    private final HomeworkFragment fragment;

    HomeworkItemClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // getItemAtPosition returns whatever the list holds at that position. A header, or
        // anything that is not a lesson, fails this check and the tap does nothing.
        if (item instanceof Kemu_jtzy_ResInfo) {
            Intent intent = new Intent(fragment.context, HomeworkListActivity.class);
            intent.putExtra("id", ((Kemu_jtzy_ResInfo) item).getCourseListid());
            intent.putExtra("title", fragment.getString(com.evdanix.lorlevia.R.string.qbank_old_homework));
            fragment.startActivity(intent);
        }
    }
}
