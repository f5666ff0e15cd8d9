package com.evdanix.kj.kjb.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.SpecialCalendar;
import com.evdanix.kj.kjb.view.BorderText;

/**
 * The daily quiz's history calendar: one month (the current one moved by the offsets) in weeks from Sunday,
 * its days marked by the calendar store of the app type (time yyyyMMdd; ifDoit 1 solved, 2 answered) and today
 * outlined; the other months' days in the first and last week are blank.
 */
public class CalendarGridAdapter extends BaseAdapter {
    private static final int DONE_COLOUR = 0xFF2E7D32;
    private static final int STARTED_COLOUR = 0xFFEF6C00;

    private final SQLiteDatabase db;
    private final Context context;
    private final int showYear;
    private final int showMonth;
    private final int firstWeekday;
    private final int days;
    private final int todayYear;
    private final int todayMonth;
    private final int todayDay;

    public CalendarGridAdapter(SQLiteDatabase db, Context context, Resources resources, int monthOffset,
            int yearOffset, int year, int month, int day, int flag) {
        this.db = db;
        this.context = context;
        int months = (year + yearOffset) * 12 + (month - 1) + monthOffset;
        showYear = Math.floorDiv(months, 12);
        showMonth = Math.floorMod(months, 12) + 1;
        SpecialCalendar calendar = new SpecialCalendar();
        days = calendar.getDaysOfMonth(calendar.isLeapYear(showYear), showMonth);
        firstWeekday = calendar.getWeekdayOfMonth(showYear, showMonth);
        todayYear = year;
        todayMonth = month;
        todayDay = day;
    }

    public int getShowYear() {
        return showYear;
    }

    public int getShowMonth() {
        return showMonth;
    }

    @Override
    public int getCount() {
        return (firstWeekday + days + 6) / 7 * 7;
    }

    /** The day of the month at the position, 0 for a blank. */
    private int dayAt(int position) {
        int day = position - firstWeekday + 1;
        return day >= 1 && day <= days ? day : 0;
    }

    /** The position's date as yyyyMMdd, or null for a blank. */
    public String getDateKey(int position) {
        int day = dayAt(position);
        return day == 0 ? null : String.format("%04d%02d%02d", showYear, showMonth, day);
    }

    @Override
    public Object getItem(int position) {
        return getDateKey(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The day's state in the store: 1 solved, 2 answered, 0 none. */
    private int stateOf(String dateKey) {
        Cursor cursor = db.rawQuery("select ifDoit from Calendar where time=? and groupId=?",
                new String[] {dateKey, String.valueOf(AppSession.getSession().getApp_type())});
        try {
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BorderText cell = convertView instanceof BorderText ? (BorderText) convertView : new BorderText(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
        cell.setGravity(Gravity.CENTER);
        int day = dayAt(position);
        cell.setText(day == 0 ? "" : String.valueOf(day));
        int state = day == 0 ? 0 : stateOf(getDateKey(position));
        cell.setBackgroundColor(state == 1 ? DONE_COLOUR : state == 2 ? STARTED_COLOUR : Color.WHITE);
        boolean today = showYear == todayYear && showMonth == todayMonth && day == todayDay;
        cell.setTextColor(state != 0 ? Color.WHITE : today ? Color.RED : Color.BLACK);
        return cell;
    }
}
