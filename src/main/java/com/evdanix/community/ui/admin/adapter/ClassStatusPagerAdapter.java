/*
 * Supplies the two admin tabs: a title view for each tab and, for each page, an InClassFragment
 * whose arguments carry the user id and a status flag.
 */
package com.evdanix.community.ui.admin.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.community.R;
import com.evdanix.community.ui.admin.InClassFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class ClassStatusPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Context context;
    /**
     * The array length sets the tab count, so the titles and the status mapping in
     * getFragmentForPage must stay in step.
     */
    private String[] tabTitles = {"开启中", "已关闭"};
    private int userId;

    public ClassStatusPagerAdapter(FragmentManager fm,Context context,int userId) {
        super(fm);
        this.context = context;
        this.userId = userId;
    }


    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment f = null;
        Bundle bundle;
        // Position 0 gets status 1 and any other position gets status 0. The int user id is stored
        // as a long under "uid" to match the getLong call in InClassFragment.
        if(position == 0){
            f = new InClassFragment();
            bundle = new Bundle();
            bundle.putLong("uid",userId);
            bundle.putInt("s",1);
        }else{
            f = new InClassFragment();
            bundle = new Bundle();
            bundle.putLong("uid",userId);
            bundle.putInt("s",0);
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A reused tab view keeps its inflated layout, and the cast below needs the layout's
            // root to be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.community_admin_view_tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabTitles[position]);
        return convertView;
    }
}
