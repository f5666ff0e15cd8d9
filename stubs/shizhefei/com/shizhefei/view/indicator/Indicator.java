// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the tab strip that an IndicatorViewPager drives.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator extends c_2 {
    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int position, boolean anim);

    void setItemClickable(boolean clickable);

    View getItemView(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    abstract class IndicatorAdapter extends c_2.b_2 {
    }

    interface OnTransitionListener extends c_2.e_2 {
        void onTransition(View view, int position, float selectPercent);

        @Override
        default void a(View view, int position, float selectPercent) {
            onTransition(view, position, selectPercent);
        }
    }

    interface OnItemSelectedListener extends c_2.d_2 {
        void onItemSelected(View selectItemView, int select, int preSelect);

        @Override
        default void a(View selectItemView, int select, int preSelect) {
            onItemSelected(selectItemView, select, preSelect);
        }
    }
}
