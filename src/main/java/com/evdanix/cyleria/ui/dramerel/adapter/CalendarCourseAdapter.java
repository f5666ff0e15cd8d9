/*
 * Shows a day's lessons as one TextView row each, built in code without a layout file. setData
 * replaces the rows, and each bound row posts its own CalendarCourseBean on the event bus when
 * tapped.
 */
package com.evdanix.cyleria.ui.dramerel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.entity.CalendarCourseBean;
import com.evdanix.tool_core.helper.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons of the selected calendar day: time, class and lesson name. A tap posts the lesson
 * on the event bus, where the calendar screen opens it.
 */
public class CalendarCourseAdapter extends RecyclerView.Adapter<CalendarCourseAdapter.CourseHolder> {
    private final Context context;
    private final List<CalendarCourseBean> courses = new ArrayList<>();

    public CalendarCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list; null leaves it empty, and each call redraws
     * every row.
     */
    public void setData(List<CalendarCourseBean> list) {
        courses.clear();
        if (list != null) {
            courses.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12dp turned into pixels by screen density, e.g. density 3 gives 36 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
        final CalendarCourseBean bean = courses.get(position);
        // Start and end time, two spaces and the class type name, then the lesson name on a second
        // line; the getters' values are shown unformatted.
        holder.textView.setText(bean.getStartTime() + "-" + bean.getEndTime() + "  " + bean.getClassTypeName()
                + "\n" + bean.getCourseName());
        // Set on every bind, so a recycled row posts the bean now at its position, not an earlier
        // one.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        CourseHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
