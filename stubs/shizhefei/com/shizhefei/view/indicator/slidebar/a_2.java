// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk ColorBar of the older API (a_2).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class a_2 extends ColorBar {
    public a_2(Context context, int color, int height) {
        super(context, color, height);
    }
}
