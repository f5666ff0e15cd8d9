/*
 * Each lesson row shows a label from the qbank_old_lesson string formatted with position + 1, and
 * how many entries its course list holds followed by a unit. The label comes from the position,
 * not from the lesson, so the list's order sets the numbering.
 */
package com.evdanix.qbank.question_bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.bean.Kemu_jtzy_ResInfo;

import java.util.ArrayList;
import java.util.List;

/** The homework lessons of a subject: each one's number and how many papers it holds. */
public class CourseAdapter extends BaseAdapter {
    private final Context context;
    private final List<Kemu_jtzy_ResInfo> lessons;

    public CourseAdapter(Context context, List<Kemu_jtzy_ResInfo> lessons) {
        this.context = context;
        // A null list is taken as empty.
        this.lessons = lessons != null ? lessons : new ArrayList<Kemu_jtzy_ResInfo>();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the lesson's id.
        return lessons.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.qbank_item_homework_paper, parent, false);
        }
        Kemu_jtzy_ResInfo lesson = lessons.get(position);
        // A null course list counts as 0; e.g. a course list of 4 entries shows "4" with the unit.
        int papers = lesson.getCourseList() == null ? 0 : lesson.getCourseList().size();
        ((TextView) convertView.findViewById(IdRes.qbank_homework_paper_name))
                .setText(context.getString(com.evdanix.lorlevia.R.string.qbank_old_lesson, position + 1));
        ((TextView) convertView.findViewById(IdRes.qbank_homework_paper_count)).setText(papers + "套");
        return convertView;
    }
}
