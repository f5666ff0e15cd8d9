// Stand-in for ViewPagerIndicator (com.shizhefei, not served): a coloured bar as wide as the selected tab's text.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class TextWidthColorBar implements ScrollBar {
    private final ScrollBar bar;
    private final Indicator indicator;

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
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

    /**
     * An empty body in this stub, so the bar doesn't blend its width between two tabs' text widths
     * during a swipe, unlike the library's.
     */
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
