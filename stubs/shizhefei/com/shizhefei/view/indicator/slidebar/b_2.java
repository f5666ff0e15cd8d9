// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk ScrollBar of the older API (b_2), with its gravity (a_2).
package com.shizhefei.view.indicator.slidebar;

public interface b_2 extends ScrollBar {
    enum a_2 {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }
}
