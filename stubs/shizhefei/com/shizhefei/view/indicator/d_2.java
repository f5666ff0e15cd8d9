// Stand-in for ViewPagerIndicator (com.shizhefei, not served): the shrunk IndicatorViewPager of the older API (d_2), with its
// page-change listener (g_2).
package com.shizhefei.view.indicator;

public class d_2 extends IndicatorViewPager {
    private g_2 listener2;

    public d_2(Indicator indicator, androidx.viewpager.widget.ViewPager viewPager) {
        super(indicator, viewPager);
    }

    public d_2(Indicator indicator, android.support.v4.view.ViewPager viewPager) {
        super(indicator, viewPager);
    }

    public void setOnIndicatorPageChangeListener(g_2 listener) {
        listener2 = listener;
    }

    @Override
    protected void pageChanged(int before, int now) {
        super.pageChanged(before, now);
        if (listener2 != null) {
            listener2.a(before, now);
        }
    }

    public interface g_2 {
        void a(int preItem, int currentItem);
    }
}
