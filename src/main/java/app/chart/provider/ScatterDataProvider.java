package app.chart.provider;

import com.github.mikephil.charting.data.ScatterData;

/**
 * Interface that provides everything there is to know about the ScatterData.
 */
public interface ScatterDataProvider extends BarLineScatterCandleBubbleDataProvider {

    /**
     * Scatter-typed accessor; visibility, transformer and data queries come from the base
     * interface.
     */
    ScatterData getScatterData();
}
