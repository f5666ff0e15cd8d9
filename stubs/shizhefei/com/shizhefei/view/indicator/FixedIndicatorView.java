// Stand-in for ViewPagerIndicator (com.shizhefei, not served): a row of equal tabs built from its adapter;
// a tab click selects it, the selected tab is marked selected, the transition listener colours the tabs,
// and the scroll bar is drawn under the selected tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * Lays tabs out as equal-width children, rebuilt from the adapter whenever it reports a change,
 * with the current index pulled back within the new count. Clicks, setCurrentItem and setting the
 * transition listener all go through select, which marks one tab selected, gives the transition
 * listener 1 or 0 for each tab, and redraws so the scroll bar sits under that tab.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private Indicator.IndicatorAdapter adapter;
    private Indicator.OnTransitionListener transitionListener;
    private Indicator.OnItemSelectedListener itemSelectListener;
    private Indicator.OnIndicatorItemClickListener itemClickListener;
    private ScrollBar scrollBar;
    private int current;
    private int preSelect = -1;
    private boolean itemClickable = true;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(Indicator.IndicatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickable && (itemClickListener == null || !itemClickListener.onItemClick(v, position))) {
                        setCurrentItem(position, true);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (current >= count) {
            current = Math.max(0, count - 1);
        }
        select(current, -1);
    }

    private void select(int position, int before) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, i == position ? 1f : 0f);
            }
        }
        if (before != position && itemSelectListener != null && position < getChildCount()) {
            preSelect = before;
            itemSelectListener.onItemSelected(getChildAt(position), position, before);
        }
        invalidate();
    }

    @Override
    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    @Override
    public void setCurrentItem(int position, boolean anim) {
        if (position >= 0 && (position < getChildCount() || adapter == null)) {
            select(position, current);
        }
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    public int getPreSelectItem() {
        return preSelect;
    }

    @Override
    public Indicator.IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setOnTransitionListener(Indicator.OnTransitionListener listener) {
        transitionListener = listener;
        select(current, current);
    }

    public Indicator.OnTransitionListener getOnTransitionListener() {
        return transitionListener;
    }

    @Override
    public void setOnItemSelectListener(Indicator.OnItemSelectedListener listener) {
        itemSelectListener = listener;
    }

    public Indicator.OnItemSelectedListener getOnItemSelectListener() {
        return itemSelectListener;
    }

    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        itemClickListener = listener;
    }

    public Indicator.OnIndicatorItemClickListener getOnIndicatorItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void setItemClickable(boolean clickable) {
        itemClickable = clickable;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public ScrollBar getScrollBar() {
        return scrollBar;
    }

    @Override
    public View getItemView(int position) {
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }

    /**
     * Empty here, unlike the library, where dragging a page moves the scroll bar and feeds the
     * transition listener fractional values between tabs; here both change only when a tab is
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getItemView(current);
        if (scrollBar != null && tab != null) {
            ScrollBar.Drawer.draw(scrollBar, canvas, tab.getLeft(), tab.getWidth(), getHeight());
        }
    }
}
