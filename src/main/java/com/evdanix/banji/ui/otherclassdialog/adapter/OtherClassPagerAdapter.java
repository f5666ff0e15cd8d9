package com.evdanix.banji.ui.otherclassdialog.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.banji.ui.otherclassdialog.view.OtherClassFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.model.VipClassEntity;

/** The other classes' dialog: the classes of the same class type that may be sat in on, running (page 0) and finished (1). */
public class OtherClassPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private static final String[] TITLES = {"进行中", "已结束"};
    private final VipClassEntity classBean;

    public OtherClassPagerAdapter(FragmentManager fragmentManager, VipClassEntity classBean) {
        super(fragmentManager);
        this.classBean = classBean;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(TITLES[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle args = new Bundle();
        args.putInt("pageTag", position);
        args.putInt("classId", classBean.getId().intValue());
        OtherClassFragment fragment = new OtherClassFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
