/*
 * Backs a two-tab indicator pager. Each page is a new DordaRenCacheFragment whose arguments carry
 * the shared download type and the page index. Each tab is a TextView sized from its own title
 * text. The page count comes from titles, so tabs and pages stay in step.
 */
package com.evdanix.cyleria.ui.addofflinecache.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.addofflinecache.view.DordaRenCacheFragment;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class CachePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] titles = new String[]{"课程", "课件"};

    private Context context;

    private int downType;

    public CachePagerAdapter(FragmentManager fm, Context context, int downType) {
        super(fm);
        this.context = context;
        this.downType = downType;
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    @Override
    public Fragment getFragmentForPage(int position) {
        // A fresh fragment is built on every call. It must read its mode from the "downType" and
        // "index" arguments.
        DordaRenCacheFragment fragment = new DordaRenCacheFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("downType", downType);
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {

        // convertView is ignored, so a new tab view is inflated on every call.
        convertView = LayoutInflater.from(context).inflate(R.layout.cyleria_list_tab, container, false);
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        // The tab width is the text extent times 1.3, plus 30 dp. For example, text 100 px wide
        // gives 130 px plus the 30 dp margin.
        int padding = (int) (measureTabWidth(textView)*1.3f);
        textView.setWidth(padding+ CommonUtils2.dpToPx(30));
        return convertView;
    }

    private int measureTabWidth(TextView tabWidget) {
        if (tabWidget == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = tabWidget.getText().toString();
        tabWidget.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // Adding left to width gives the text's right edge measured from the drawing origin, not
        // just the glyph box width.
        return bounds.left + bounds.width();
    }
}
