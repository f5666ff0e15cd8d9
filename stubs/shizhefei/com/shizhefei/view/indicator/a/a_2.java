// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk OnTransitionTextListener of the older API (a.a_2).
package com.shizhefei.view.indicator.a;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class a_2 extends OnTransitionTextListener {
    public a_2 a(int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        return this;
    }

    public a_2 a(float selectSize, float unSelectSize) {
        setSize(selectSize, unSelectSize);
        return this;
    }
}
