/*
 * Builds a five-tab pager for class lists: each tab view is a text label with a fixed width per
 * position, and each page is a new ClassListDataNewFragment that gets its tab index through its
 * arguments. The titles array sets the tab count, the labels and the range of positions the pager
 * asks for.
 */
package com.evdanix.cyleria.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.home.ClassListDataNewFragment;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 班级列表 tab
 */
public class ClassListTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


    /**
     * Tab order here must match the width cases in getViewForTab and the index each page fragment
     * receives, so adding a title adds both a tab and a page.
     */
    private String[] titles = {"全部", "系统班", "VIP题库", "专题课", "最新购买"};
    private Context context;

    public ClassListTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = new ClassListDataNewFragment();
        Bundle args = new Bundle();
        // The position goes in as is, so page 2 gets index 2, which matches the third title.
        args.putInt("intent_int_index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is ignored and a new view is inflated on every call. Passing the container
        // with attachToRoot false gives the view layout params, which the width changes below
        // write to.
        convertView = LayoutInflater.from(context).inflate(R.layout.cyleria_list_tab, container, false);
        // Widths are in dp and converted to pixels per tab, so position 2 gets 70dp. A position
        // outside 0 to 4 keeps the layout's own width.
        switch (position) {
            case 0:
                convertView.getLayoutParams().width = CommonUtils2.dpToPx(80);
                break;
            case 1:
                convertView.getLayoutParams().width = CommonUtils2.dpToPx(64);
                break;
            case 2:
                convertView.getLayoutParams().width = CommonUtils2.dpToPx(70);
                break;
            case 3:
                convertView.getLayoutParams().width = CommonUtils2.dpToPx(64);
                break;
            case 4:
                convertView.getLayoutParams().width = CommonUtils2.dpToPx(80);
                break;
        }
        // The cast relies on the layout's root view being a TextView.
        TextView text = (TextView) convertView;
        text.setText(titles[position]);
        return convertView;
    }

    /**
     * 测量文字的宽度
     *
     * @param textView
     * @return
     */
    private int measureTextWidth(TextView textView) {
        // Returns 0 for a null view. Otherwise it measures the current text with the view's own
        // paint and adds bounds.left to the width, so the result spans from the drawing origin to
        // the right edge: left 2 and width 40 give 42.
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.left + bounds.width();
        return width;
    }
}
