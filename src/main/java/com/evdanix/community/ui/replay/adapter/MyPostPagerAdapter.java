/*
 * Builds a three-tab indicator pager in which each tab is a MyPostFragment for the given user.
 * Each fragment gets the arguments "type", "uid" and "ut". Position 0 gets type 1, position 1 gets
 * type 2 and any other position gets type 3, so the type follows the order of titles.
 */
package com.evdanix.community.ui.replay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.community.R;
import com.evdanix.community.ui.replay.mypost.view.MyPostFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class MyPostPagerAdapter  extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private  long uid;
    private  Context context;
    private int userType;
    /**
     * Its length sets the tab count and titles[position] labels each tab, so a title added without
     * a matching branch would give the new tab type 3.
     */
    private String[] titles = {"我的提问", "我的同问", "我的帖子"};

    public MyPostPagerAdapter(FragmentManager fm, Context context, long uid, int uT) {
        super(fm);
        this.context = context;
        this.uid = uid;
        this.userType = uT;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a new fragment; the branches differ only in the type argument.
        if (position == 0) {
            MyPostFragment firstFragment = new MyPostFragment();
            Bundle  bundle2 = new Bundle();
            bundle2.putInt("type",1);
            bundle2.putLong("uid",uid);
            bundle2.putInt("ut",userType);
            firstFragment.setArguments(bundle2);
            return firstFragment;
        } else if ((position == 1)) {
            MyPostFragment secondFragment = new MyPostFragment();
            Bundle  bundle2 = new Bundle();
            bundle2.putInt("type",2);
            bundle2.putLong("uid",uid);
            bundle2.putInt("ut",userType);
            secondFragment.setArguments(bundle2);
            return secondFragment;
        } else {
            MyPostFragment secondFragment = new MyPostFragment();
            Bundle  bundle2 = new Bundle();
            bundle2.putInt("type",3);//3:我的帖子
            bundle2.putLong("uid",uid);
            bundle2.putInt("ut",userType);
            secondFragment.setArguments(bundle2);
            return secondFragment;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_view_tab_top, container, false);
        }
        // The cast expects the tab layout's root view to be a TextView; a reused convertView is
        // kept as it is.
        TextView textView = (TextView) convertView;
        // Indexes titles directly, so position must stay below titles.length.
        textView.setText(titles[position]);

        return textView;
    }

}
