/*
 * Supplies an indicator pager with one page: a CollectFragment for the given user. The uid and
 * user type go to the fragment as the "uid" and "ut" arguments, and the tab shows no title.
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
import com.evdanix.community.ui.replay.collect.view.CollectFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CollectPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private  long uid;
    private  Context context;
    private int userType;
    public CollectPagerAdapter(FragmentManager fm, Context context, long uid, int uT) {
        super(fm);
        this.context = context;
        this.uid = uid;
        this.userType = uT;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Position is ignored; each call builds a new fragment with the same arguments.
        CollectFragment firstFragment = new CollectFragment();
        Bundle  bundle2 = new Bundle();
        bundle2.putLong("uid",uid);
        bundle2.putInt("ut",userType);
        firstFragment.setArguments(bundle2);
        return firstFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_view_tab_top, container, false);
        }
        // The cast expects the tab layout's root view to be a TextView; a reused convertView is
        // kept as it is.
        TextView textView = (TextView) convertView;
        textView.setText("");
        return textView;
    }

}
