// Stand-in for ViewPagerIndicator (com.shizhefei, not served): a bar made from a layout, as large as that layout asks.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LayoutBar implements ScrollBar {
    private final View view;
    private final Gravity gravity;

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        this.gravity = gravity;
    }

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    @Override
    public int getHeight(int tabHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null && lp.width > 0 ? lp.width : tabWidth;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}
