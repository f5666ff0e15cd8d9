package app.chart.provider;

import com.github.mikephil.charting.data.BarData;

/**
 * Interface that provides everything there is to know about the BarData.
 */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {

    /**
     * Bar-typed data accessor; the untyped getData comes from the base interface.
     */
    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();

    boolean isHighlightFullBarEnabled();
}
