/*
 * Gives renderers the chart's BubbleData on top of the shared bar, line, scatter, candle and
 * bubble queries.
 */
package app.chart.provider;

import com.github.mikephil.charting.data.BubbleData;

public interface BubbleDataProvider extends BarLineScatterCandleBubbleDataProvider {

    BubbleData getBubbleData();
}
