// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the bar drawn under (or over) the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.view.View;

public interface ScrollBar {
    // The bar's size for a tab of this size.
    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    View getSlideView();

    Gravity getGravity();

    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    /** Draws a bar's view centred on a tab, at the bar's gravity. */
    final class Drawer {
        private Drawer() {
        }

        public static void draw(ScrollBar bar, Canvas canvas, int tabLeft, int tabWidth, int height) {
            View view = bar.getSlideView();
            int w = bar.getWidth(tabWidth);
            int h = bar.getHeight(height);
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
            Gravity gravity = bar.getGravity();
            int top = gravity == Gravity.TOP || gravity == Gravity.TOP_FLOAT ? 0
                    : gravity == Gravity.BOTTOM || gravity == Gravity.BOTTOM_FLOAT ? height - h : (height - h) / 2;
            int save = canvas.save();
            canvas.translate(tabLeft + (tabWidth - w) / 2f, top);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
