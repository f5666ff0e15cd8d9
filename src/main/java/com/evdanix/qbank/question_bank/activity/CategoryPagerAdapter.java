/*
 * Feeds the category screen's pager from the activity's tabTitles array, which gives both the page
 * count and the page titles. getItem builds the chapter fragment for position 0 and the
 * official-question fragment for position 1. Any later position gets the homework fragment. Each
 * new instance is stored in the matching activity field.
 */
package com.evdanix.qbank.question_bank.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.qbank.question_bank.fragment.ChapterExerciseFragment;
import com.evdanix.qbank.question_bank.fragment.HomeworkFragment;
import com.evdanix.qbank.question_bank.fragment.OfficialQuesFrament;

/**
 * The category screen's pages, one a title: chapter practice, past papers, homework (the screen keeps each
 * page it made, to hand it the title bar's taps).
 */
class CategoryPagerAdapter extends FragmentPagerAdapter {
    private final CourseCategoryActivity activity;

    CategoryPagerAdapter(CourseCategoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for the position, so
        // each activity field holds the instance it last created.
        if (position == 0) {
            activity.fragment_zj = new ChapterExerciseFragment();
            return activity.fragment_zj;
        } else if (position == 1) {
            activity.fragment_zt = new OfficialQuesFrament();
            return activity.fragment_zt;
        }
        activity.fragment_jt = new HomeworkFragment();
        return activity.fragment_jt;
    }
}
