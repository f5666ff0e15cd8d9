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

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private c_2.b_2 adapter;
    private c_2.e_2 transitionListener;
    private c_2.d_2 itemSelectListener;
    private c_2.c_3 itemClickListener;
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
    public void setAdapter(c_2.b_2 adapter) {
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
                    if (itemClickable && (itemClickListener == null || !itemClickListener.a(v, position))) {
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
                transitionListener.a(tab, i, i == position ? 1f : 0f);
            }
        }
        if (before != position && itemSelectListener != null && position < getChildCount()) {
            preSelect = before;
            itemSelectListener.a(getChildAt(position), position, before);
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

    public void f(int position, boolean anim) {
        setCurrentItem(position, anim);
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    public int getPreSelectItem() {
        return preSelect;
    }

    @Override
    public c_2.b_2 getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setOnTransitionListener(c_2.e_2 listener) {
        transitionListener = listener;
        select(current, current);
    }

    public c_2.e_2 getOnTransitionListener() {
        return transitionListener;
    }

    @Override
    public void setOnItemSelectListener(c_2.d_2 listener) {
        itemSelectListener = listener;
    }

    public c_2.d_2 getOnItemSelectListener() {
        return itemSelectListener;
    }

    public void setOnIndicatorItemClickListener(c_2.c_3 listener) {
        itemClickListener = listener;
    }

    public c_2.c_3 getOnIndicatorItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void setItemClickable(boolean clickable) {
        itemClickable = clickable;
    }

    public boolean i() {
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

    @Override
    public View e(int position) {
        return getItemView(position);
    }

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
