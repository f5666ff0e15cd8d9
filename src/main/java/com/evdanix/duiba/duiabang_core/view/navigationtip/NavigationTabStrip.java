/*
 * Lays out one equal-width TextView per title in a horizontal row and tracks the selected index in
 * a field. When a pager is attached, a tab click only moves the pager, and the pager's
 * page-selected callback then performs the selection. Without a pager, a click selects directly. A
 * selection recolours the tabs through mark and calls the listener's start and end methods back to
 * back with the title and index.
 */
package com.evdanix.duiba.duiabang_core.view.navigationtip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The forum's tab strip: one tab per title; a tab click selects the page of the view pager it is set on,
 * and a page change marks its tab and tells the listener (start, then end of the selection).
 */
public class NavigationTabStrip extends LinearLayout {

    /**
     * Both methods are called one right after the other with the same arguments; nothing runs
     * between them.
     */
    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    /**
     * Never null, because setTitles replaces null with an empty array, so length checks need no
     * null test.
     */
    private String[] titles = new String[0];
    private ViewPager viewPager;
    private OnTabStripSelectedIndexListener listener;
    /**
     * setTitles does not reset this. If the new titles are fewer, no tab matches it and none is
     * highlighted until the next selection.
     */
    private int selected;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        // The old tabs and their click listeners are dropped before the new tabs are built.
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            // A copy of the loop index, because the click lambda needs an effectively final value.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> setTabIndex(index));
            // Width 0 with weight 1 shares the strip's width equally; four tabs get a quarter
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mark();
    }

    public int getTabIndex() {
        return selected;
    }

    public void setTabIndex(int index) {
        // Out-of-range indices are ignored, which includes every index when no titles are set.
        if (index < 0 || index >= titles.length) return;
        // Moving the pager fires onPageSelected, which calls select, so this returns here to avoid
        // selecting twice. When the pager is already on that index, no page event comes, so select
        // runs directly below.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
            return;
        }
        select(index);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager == null) return;
        // Each call adds a listener, and listeners added by earlier calls stay on their pager.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Brings the highlight in line with the pager's current page without notifying the
        // listener.
        selected = pager.getCurrentItem();
        mark();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        selected = index;
        mark();
        // Pager positions are not checked against the titles. A position past the last title is
        // still stored and marked, but it is not reported.
        if (listener != null && index < titles.length) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    /**
     * Colours by child position and casts each child to TextView, as setTitles builds them.
     */
    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? Color.parseColor("#47C88A") : Color.parseColor("#666666"));
        }
    }
}
