/*
 * Shows a class's mock exams in a ListView, one row per ClassMockExamsBean, with the exam's name
 * and its start and end times. The adapter keeps the caller's list as given, so its count and rows
 * always follow that list.
 */
package com.evdanix.banji.ui.mockexam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.mock.entity.ClassMockExamsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of a class's mock exams: the exam's name and its exam time.
 */
public class MockExamAdapter extends BaseAdapter {
    private final Context context;
    private final List<ClassMockExamsBean> list;

    public MockExamAdapter(Context context, List<ClassMockExamsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null: neither this method nor getView checks it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id changes whenever rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // When no recycled row is passed, a new one is inflated with attachToRoot false, so
            // the ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_banji_mock_exam, parent, false);
        }
        ClassMockExamsBean exam = list.get(position);
        // Both times are epoch milliseconds, formatted in the device's default time zone, so a row
        // reads "yyyy-MM-dd HH:mm - yyyy-MM-dd HH:mm".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        ((TextView) convertView.findViewById(R.id.tv_mock_exam_name)).setText(exam.getName());
        ((TextView) convertView.findViewById(R.id.tv_mock_exam_time)).setText(
                format.format(new Date(exam.getExamStartTime())) + " - " + format.format(new Date(exam.getExamEndTime())));
        return convertView;
    }
}
