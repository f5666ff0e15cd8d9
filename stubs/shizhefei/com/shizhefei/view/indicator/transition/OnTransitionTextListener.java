// Stand-in for ViewPagerIndicator (com.shizhefei, not served): colours (and sizes) a tab's text between its
// unselected and selected values by how far the tab is selected.
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor = 0xff000000;
    private int unSelectColor = 0xff888888;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener() {
    }

    /** Sizes in sp. */
    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setSize(selectSize, unSelectSize);
        setColor(selectColor, unSelectColor);
    }

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        return setColor(context.getResources().getColor(selectColorId), context.getResources().getColor(unSelectColorId));
    }

    /** Sizes in sp. */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        // A tab view that is not a TextView gives null in this stub, so onTransition skips that
        // tab, unlike the library, which casts it and throws ClassCastException.
        return tabItemView instanceof TextView ? (TextView) tabItemView : null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView text = getTextView(view, position);
        if (text == null) {
            return;
        }
        text.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (selectSize > 0 && unSelectSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static int blend(int from, int to, float percent) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            result |= (Math.round(a + (b - a) * percent) & 0xff) << shift;
        }
        return result;
    }
}
