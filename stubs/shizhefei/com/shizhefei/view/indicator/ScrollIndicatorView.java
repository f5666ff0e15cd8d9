// Stand-in for ViewPagerIndicator (com.shizhefei, not served): a FixedIndicatorView in a horizontal scroll
// view that keeps the selected tab in sight.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Wraps one FixedIndicatorView in a horizontal scroll view and passes most calls to it; on each
 * selection it posts a smooth scroll that centres the chosen tab. In this stub, page-swipe
 * progress and the pinned-tab setters do nothing, whereas the library moves the bar and strip with
 * a swipe and can pin a tab over the scrolled ones.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView tabs;
    private boolean splitAuto;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new FixedIndicatorView(context);
        addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    @Override
    public void setAdapter(Indicator.IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
    }

    @Override
    public Indicator.IndicatorAdapter getIndicatorAdapter() {
        return tabs.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    @Override
    public void setCurrentItem(int position, boolean anim) {
        tabs.setCurrentItem(position, anim);
        final View tab = tabs.getItemView(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public int getCurrentItem() {
        return tabs.getCurrentItem();
    }

    public int getPreSelectItem() {
        return tabs.getPreSelectItem();
    }

    @Override
    public void setOnTransitionListener(Indicator.OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    public Indicator.OnTransitionListener getOnTransitionListener() {
        return tabs.getOnTransitionListener();
    }

    @Override
    public void setOnItemSelectListener(Indicator.OnItemSelectedListener listener) {
        tabs.setOnItemSelectListener(listener);
    }

    public Indicator.OnItemSelectedListener getOnItemSelectListener() {
        return tabs.getOnItemSelectListener();
    }

    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        tabs.setOnIndicatorItemClickListener(listener);
    }

    public Indicator.OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return tabs.getOnIndicatorItemClickListener();
    }

    @Override
    public void setItemClickable(boolean clickable) {
        tabs.setItemClickable(clickable);
    }

    public boolean isItemClickable() {
        return tabs.isItemClickable();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    public ScrollBar getScrollBar() {
        return tabs.getScrollBar();
    }

    @Override
    public View getItemView(int position) {
        return tabs.getItemView(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    /** Tabs share the width when they fit. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
    }

    public void setPinnedTabView(boolean pinned) {
    }

    public void setPinnedTabBg(Drawable background) {
    }

    public void setPinnedTabBgColor(int color) {
    }

    public void setPinnedTabBgId(int resId) {
    }

    public boolean p() {
        return false;
    }

    public void q(int position, int offset) {
        View tab = tabs.getItemView(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + offset, 0);
        }
    }

    public void r(Drawable drawable, int pinnedTabIndex) {
    }
}
