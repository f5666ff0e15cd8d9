/*
 * Builds the two pages shown for a class the user sits in on. Tab views are centred TextViews
 * labelled from TITLES. Each page fragment gets a new Bundle filled from the values given to the
 * constructor. Both pages receive classId and skuId. The schedule page also gets the class's
 * display fields, the interview tag and isSitInOnLesson set to true, and the homework page gets
 * the schedule id.
 */
package com.evdanix.banji.ui.otherclass.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.banji.ui.schedule.view.CourseFragment;
import com.evdanix.banji.ui.work.view.WorkFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/** A class sat in on: its schedule (page 0) and its homework (page 1). */
public class OtherClassPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Tab labels in page order. getCount returns their length, so a third title would add a page,
     * and getFragmentForPage would give it the homework fragment.
     */
    private static final String[] TITLES = {"课程表", "作业"};
    private final int classId;
    private final int skuId;
    private final int classScheduleId;
    private final int interviewTag;
    private final int classTypeId;
    private final String className;
    private final String classImg;
    private final String classNo;

    /**
     * Stores the arguments as they are. The strings are passed on later as given, nulls included.
     */
    public OtherClassPagerAdapter(FragmentManager fragmentManager, int classId, int skuId, int classScheduleId, int interviewTag,
                                  int classTypeId, String className, String classImg, String classNo) {
        super(fragmentManager);
        this.classId = classId;
        this.skuId = skuId;
        this.classScheduleId = classScheduleId;
        this.interviewTag = interviewTag;
        this.classTypeId = classTypeId;
        this.className = className;
        this.classImg = classImg;
        this.classNo = classNo;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses convertView only when it is already a TextView; otherwise it builds a new one
        // from the container's context.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(TITLES[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new Bundle on each call, so no two pages share an argument object.
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        args.putInt("skuId", skuId);
        Fragment fragment;
        if (position == 0) {
            args.putInt("classTypeId", classTypeId);
            args.putString("className", className);
            args.putString("classImg", classImg);
            args.putString("classNo", classNo);
            // Keys mix case (InterviewTag and ClassScheduleId next to classId). Bundle lookups are
            // case-sensitive, so keep the exact spelling.
            args.putInt("InterviewTag", interviewTag);
            args.putBoolean("isSitInOnLesson", true);
            fragment = new CourseFragment();
        } else {
            args.putInt("ClassScheduleId", classScheduleId);
            fragment = new WorkFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }
}
