package app.chart.provider;

/**
 * Base interface of the data providers.
 */
public interface BarLineScatterCandleBubbleDataProvider extends BaseChartProvider {

    /**
     * Transformer and inversion are both chosen per axis, so pass the axis the values belong to.
     */
    com.github.mikephil.charting.utils.Transformer getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency axis);

    boolean isInverted(com.github.mikephil.charting.components.YAxis.AxisDependency axis);

    /**
     * the lowest x-index (value on the x-axis) that is still visible on the chart.
     */
    int getLowestVisibleXIndex();

    /**
     * the highest x-index (value on the x-axis) that is still visible on the chart.
     */
    int getHighestVisibleXIndex();

    com.github.mikephil.charting.data.BarLineScatterCandleBubbleData getData();

    int getMaxVisibleCount();
}
