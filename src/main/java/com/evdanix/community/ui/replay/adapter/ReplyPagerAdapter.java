/*
 * Runs a two-tab pager. The titles array gives both the page count and the tab text.
 * getFragmentForPage builds a new fragment for each page, carrying the user id and user type given
 * to the constructor. The ViewPager indicator calls getViewForTab to draw each tab label.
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
import com.evdanix.community.ui.replay.myreply.view.MyReplyFragment;
import com.evdanix.community.ui.replay.replyme.view.ReplyMeFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class ReplyPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The order must match getFragmentForPage: index 0 is the MyReplyFragment page, and index 1 is
     * the ReplyMeFragment page.
     */
    private String[] titles = {"我的回复","回复我的"};
    private Context context;
    private long userId;
    private int userType;
    public ReplyPagerAdapter(FragmentManager fm, Context context, long uid, int ut) {
        super(fm);
        this.userId = uid;
        this. userType = ut;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Any position other than 0 gives a ReplyMeFragment. Both kinds receive a fresh Bundle
        // under the same "uid" and "ut" keys, which the fragments must read back by those names.
        Fragment fragment;
        Bundle bundle;
        if (position == 0) {
            fragment = new MyReplyFragment();
            bundle = new Bundle();
        } else {
            fragment = new ReplyMeFragment();
            bundle = new Bundle();
        }
        bundle.putLong("uid", userId);
        bundle.putInt("ut", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // An existing convertView is reused. A new one is inflated without attaching it to the
        // container, and its root must be a TextView for the cast to succeed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_view_tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        return convertView;
    }


}
