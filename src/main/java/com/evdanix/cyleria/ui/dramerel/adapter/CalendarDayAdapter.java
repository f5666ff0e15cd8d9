/*
 * Draws a month as one 40dp TextView per CalendarDayBean and keeps the selection as year, month
 * and day numbers rather than a position. Each change of data or selection redraws all cells, then
 * showSelected passes the matching bean to the listener; setDakaFinished only redraws. Today's
 * date is read once in the constructor, and months run from 1 to 12.
 */
package com.evdanix.cyleria.ui.dramerel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.entity.CalendarDayBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The study calendar's month grid: one cell per day (blank for day 0), the selected day marked,
 * days with lessons in bold, signed-in days ticked. Tapping a day selects it and hands it to the
 * listener, as does a new selection or new data that holds the selected day.
 */
public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.DayHolder> {

    public interface OnDayClickListener {
        void showDayDetail(CalendarDayBean bean);
    }

    private final Context context;
    private final List<CalendarDayBean> days = new ArrayList<>();
    private OnDayClickListener listener;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean dakaFinished;
    /**
     * Read once in the constructor and never updated; they drive isToday and the first selection.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    public CalendarDayAdapter(Context context) {
        this.context = context;
        Calendar today = Calendar.getInstance();
        todayYear = today.get(Calendar.YEAR);
        // Calendar numbers months from 0, so 1 is added to match the beans' 1-to-12 months.
        todayMonth = today.get(Calendar.MONTH) + 1;
        todayDay = today.get(Calendar.DAY_OF_MONTH);
        selectedYear = todayYear;
        selectedMonth = todayMonth;
        selectedDay = todayDay;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CalendarDayBean> list) {
        days.clear();
        if (list != null) {
            days.addAll(list);
        }
        // Redraw first, then report the selected day from the new list; when the list lacks it,
        // the listener is not called.
        notifyDataSetChanged();
        showSelected();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<CalendarDayBean> getDays() {
        return days;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        // All cells are redrawn so the old selection loses its mark, then the listener gets the
        // new day's bean if the list holds it.
        notifyDataSetChanged();
        showSelected();
    }

    /** Whether today's sign-in is done; today's cell is ticked when it is. */
    public void setDakaFinished(boolean dakaFinished) {
        this.dakaFinished = dakaFinished;
        notifyDataSetChanged();
    }

    /**
     * Reports only the first bean matching the selected date; with no listener nothing is
     * searched.
     */
    private void showSelected() {
        if (listener == null) {
            return;
        }
        for (CalendarDayBean bean : days) {
            if (isSelected(bean)) {
                listener.showDayDetail(bean);
                return;
            }
        }
    }

    private boolean isSelected(CalendarDayBean bean) {
        // The day != 0 test keeps blank cells from matching, so a selection with day 0 marks and
        // reports nothing.
        return bean.getDay() != 0 && bean.getYear() == selectedYear && bean.getMonth() == selectedMonth
                && bean.getDay() == selectedDay;
    }

    private boolean isToday(CalendarDayBean bean) {
        return bean.getYear() == todayYear && bean.getMonth() == todayMonth && bean.getDay() == todayDay;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        final CalendarDayBean bean = days.get(position);
        TextView view = holder.dayView;
        // Blank cells clear text, background and click listener, since a recycled holder may still
        // carry a real day's.
        if (bean.getDay() == 0) {
            view.setText("");
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setOnClickListener(null);
            return;
        }
        // Today counts as signed once setDakaFinished(true) was called, even if its bean is not;
        // day 15 then reads "15✓".
        boolean signed = bean.isSigned() || (dakaFinished && isToday(bean));
        view.setText(signed ? bean.getDay() + "✓" : String.valueOf(bean.getDay()));
        view.setTypeface(null, bean.isHasCourse() ? Typeface.BOLD : Typeface.NORMAL);
        boolean selected = isSelected(bean);
        // Selected: gold background and black text. Otherwise days with lessons get gold text and
        // the rest dark gray, on no background.
        view.setBackgroundColor(selected ? Color.parseColor("#D3AF62") : Color.TRANSPARENT);
        view.setTextColor(selected ? Color.BLACK : (bean.isHasCourse() ? Color.parseColor("#D3AF62") : Color.DKGRAY));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through setSelectedDate redraws and reports the day, so a tap and an
                // outside call behave the same.
                setSelectedDate(bean.getYear(), bean.getMonth(), bean.getDay());
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayView;

        DayHolder(TextView itemView) {
            super(itemView);
            dayView = itemView;
        }
    }
}
