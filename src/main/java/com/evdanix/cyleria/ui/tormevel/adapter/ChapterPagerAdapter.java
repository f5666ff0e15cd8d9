/*
 * Feeds a tab indicator and its pager from one list of chapters, where the same position indexes
 * both the tab title and the page fragment. Each page gets its chapter, its position, the shared
 * learning parameters and the list type as arguments. A null list counts as zero, so no tab or
 * page is then asked for.
 */
package com.evdanix.cyleria.ui.tormevel.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.ui.tormevel.view.ChapterFragmentNew;

import java.util.List;

/**
 * A class's chapters as tabs: each tab is the chapter's name, each page a ChapterFragmentNew with
 * the chapter, its position, the class's learning parameters and the page type (course or work).
 */
public class ChapterPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<ChapterBean> chapters;
    private final LearnParamBean learnParam;
    private final int type;

    public ChapterPagerAdapter(FragmentManager fragmentManager, List<ChapterBean> chapters, LearnParamBean learnParam, int type) {
        super(fragmentManager);
        this.chapters = chapters;
        this.learnParam = learnParam;
        this.type = type;
    }

    @Override
    public int getCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Tab views are recycled: a passed-in view is only relabelled, and a new one is inflated
        // only when none is given. The inflated layout's root must be a TextView for the cast
        // below to work.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.ai_view_tab_top, container, false);
        }
        ((TextView) convertView).setText(chapters.get(position).getChapterName());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        ChapterFragmentNew fragment = new ChapterFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable("chapter", chapters.get(position));
        args.putInt("position", position);
        args.putSerializable("learnParamBean", learnParam);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
