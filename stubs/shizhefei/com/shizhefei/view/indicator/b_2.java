// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk IndicatorViewPager of the older API (b_2).
package com.shizhefei.view.indicator;

public class b_2 extends IndicatorViewPager {
    public b_2(Indicator indicator, androidx.viewpager.widget.ViewPager viewPager) {
        super(indicator, viewPager);
    }

    public b_2(Indicator indicator, android.support.v4.view.ViewPager viewPager) {
        super(indicator, viewPager);
    }
}
