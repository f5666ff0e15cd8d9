/*
 * Supplies the three tabs of an IndicatorViewPager. Each tab is a centred TextView labelled from
 * TABS. Each page is a new MyClassData4Fragment that receives its tab index in its arguments. The
 * index into TABS and the fragment's index argument are the same number, so 0, 1 and 2 stand for
 * all, system and special in both places.
 */
package com.evdanix.banji.ui.myclass.adapter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.myclass.view.MyClassData4Fragment;

/** The VIP class list's three tabs: every class, the system courses (course type 0), the special ones (1). */
public class MyClassPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Label string resources in tab order; getCount and every position derive from this array's
     * length.
     */
    private static final int[] TABS = {R.string.banji_myclass_tab_all, R.string.banji_myclass_tab_system,
            R.string.banji_myclass_tab_special};

    public MyClassPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses convertView when it is already a TextView; otherwise a new one is created in the
        // container's context.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(TABS[position]);
        return tab;
    }

    @Override
    public Object getFragmentForPage(int position) {
        // Every call builds a fresh fragment, and the index it is given is the page position.
        MyClassData4Fragment page = new MyClassData4Fragment();
        Bundle args = new Bundle();
        args.putInt(MyClassData4Fragment.INTENT_INT_INDEX, position);
        page.setArguments(args);
        return page;
    }
}
