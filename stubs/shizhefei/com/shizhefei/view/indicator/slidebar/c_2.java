// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk bars of the older API under one name (c_2): a bar made
// from a layout (context, layout, gravity), or a coloured bar as wide as the selected tab's text
// (context, indicator, colour, height).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class c_2 implements b_2, d_2 {
    private final ScrollBar bar;
    private final Indicator indicator;

    public c_2(Context context, int layoutId, d_2.a_2 gravity) {
        bar = new LayoutBar(context, layoutId, Gravity.valueOf(gravity.name()));
        indicator = null;
    }

    public c_2(Context context, Indicator indicator, int color, int height) {
        bar = new ColorBar(context, color, height);
        this.indicator = indicator;
    }

    @Override
    public int getHeight(int tabHeight) {
        return bar.getHeight(tabHeight);
    }

    @Override
    public int getWidth(int tabWidth) {
        View tab = indicator == null ? null : indicator.getItemView(indicator.getCurrentItem());
        if (tab instanceof TextView) {
            TextView text = (TextView) tab;
            return Math.min(tabWidth, (int) text.getPaint().measureText(text.getText().toString()));
        }
        return bar.getWidth(tabWidth);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public View getSlideView() {
        return bar.getSlideView();
    }

    @Override
    public Gravity getGravity() {
        return bar.getGravity();
    }
}
