// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the tab strip that an IndicatorViewPager drives,
// with its adapter (IndicatorAdapter) and listeners (item click, item select, transition).
package com.shizhefei.view.indicator;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    void setOnTransitionListener(OnTransitionListener listener);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int position);

    int getCurrentItem();

    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int position, boolean anim);

    void setItemClickable(boolean clickable);

    View getItemView(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The tabs' adapter: a count and a view per tab. */
    abstract class IndicatorAdapter {
        private final List<DataSetObserver> observers = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        public void notifyDataSetChanged() {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }

    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
