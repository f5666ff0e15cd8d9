package chartdata;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Interface that represents a data set holding BarEntry objects.
 */
public interface IBarDataSet extends IEntryDataSet<BarEntry> {

    /**
     * Returns the color used for drawing bar shadows.
     *
     * @return the shadow color
     */
    int getBarShadowColor();

    /**
     * Returns the width used for drawing bar borders.
     *
     * @return the bar border width
     */
    float getBarBorderWidth();

    /**
     * Returns the color used for drawing bar borders.
     *
     * @return the bar border color
     */
    int getBarBorderColor();

    /**
     * Returns the alpha value used for drawing the highlight.
     *
     * @return the highlight alpha value
     */
    int getHighLightAlpha();

    /**
     * Returns the labels used for the different value-stacks.
     *
     * @return the labels of the stack-entries
     */
    String[] getStackLabels();

    /**
     * Returns whether this DataSet is stacked.
     *
     * @return whether this DataSet is stacked
     */
    boolean isStacked();

    /**
     * Returns the number of bars stacked upon another in this DataSet.
     *
     * @return the stack size
     */
    int getStackSize();
}
