package app.chart.provider;

import com.github.mikephil.charting.data.LineData;

/**
 * Interface that provides everything there is to know about the LineData.
 */
public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {

    LineData getLineData();

    /**
     * Takes the same axis argument type as getTransformer and isInverted.
     */
    com.github.mikephil.charting.components.YAxis getAxis(com.github.mikephil.charting.components.YAxis.AxisDependency axis);
}
