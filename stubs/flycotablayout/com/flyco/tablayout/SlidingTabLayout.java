// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served): a scrolling row of tabs, one per
// page of the ViewPager it is set to, the current one selected; it keeps the current tab in its saved state under
// "mCurrentTab" and takes it back on restore.
package com.flyco.tablayout;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // A ViewPager with no adapter gives an empty row of tabs in this stub, whereas
        // FlycoTabLayout's setViewPager throws IllegalStateException when the ViewPager or its
        // adapter is null.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabsContainer.addView(tab);
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        select(index);
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Selecting only flags the tab views here; FlycoTabLayout also restyles the titles and draws
     * an indicator under the current tab.
     */
    private void select(int index) {
        currentTab = index;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            if (currentTab != 0 && tabsContainer.getChildCount() > 0) {
                select(currentTab);
            }
        }
        super.onRestoreInstanceState(state);
    }
}
