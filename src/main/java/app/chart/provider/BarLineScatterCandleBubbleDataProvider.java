package app.chart.provider;

/**
 * Base interface of the data providers.
 */
public interface BarLineScatterCandleBubbleDataProvider extends BaseChartProvider {

    /**
     * Transformer and inversion are both chosen per axis, so pass the axis the values belong to.
     */
    com.evdanix.github.mikephil.charting.utils.g_2 getTransformer(com.evdanix.github.mikephil.charting.components.f_2.a_2 axis);

    boolean isInverted(com.evdanix.github.mikephil.charting.components.f_2.a_2 axis);

    /**
     * the lowest x-index (value on the x-axis) that is still visible on the chart.
     */
    int getLowestVisibleXIndex();

    /**
     * the highest x-index (value on the x-axis) that is still visible on the chart.
     */
    int getHighestVisibleXIndex();

    com.evdanix.github.mikephil.charting.data.c_2 getData();

    int getMaxVisibleCount();
}
