package app.chart.provider;

import com.evdanix.github.mikephil.charting.data.LineData;

/**
 * Interface that provides everything there is to know about the LineData.
 */
public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {

    LineData getLineData();

    /**
     * Takes the same axis argument type as getTransformer and isInverted.
     */
    com.evdanix.github.mikephil.charting.components.f_2 getAxis(com.evdanix.github.mikephil.charting.components.f_2.a_2 axis);
}
