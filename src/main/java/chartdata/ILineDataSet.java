package chartdata;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Line sets are fillable, so they carry fill color, alpha and drawable alongside the mode, circle,
 * dash and cubic settings below.
 */
public interface ILineDataSet extends IFillableDataSet<Entry> {

    /**
     * Returns the drawing mode for this line dataset
     *
     * @return
     */
    LineDataSet.Mode getMode();

    /**
     * Returns the intensity of the cubic lines.
     *
     * @return
     */
    float getCubicIntensity();

    /**
     * Deprecated; the drawing mode returned by getMode carries the same choice.
     */
    @Deprecated
    boolean isDrawCubicEnabled();

    /**
     * Deprecated; the drawing mode returned by getMode carries the same choice.
     */
    @Deprecated
    boolean isDrawSteppedEnabled();

    /**
     * Returns the size of the drawn circles.
     *
     * @return
     */
    float getCircleRadius();

    /**
     * Returns the hole radius of the drawn circles.
     *
     * @return
     */
    float getCircleHoleRadius();

    /**
     * Returns the color at the given index of the DataSet's circle-colors.
     *
     * @param index
     * @return
     */
    int getCircleColor(int index);

    /**
     * Returns the number of colors in this DataSet's circle-colors.
     *
     * @return
     */
    int getCircleColorCount();

    /**
     * Color of the hole inside each circle, used when circle holes are drawn.
     */
    int getCircleHoleColor();

    /**
     * Returns true if drawing circles for this DataSet is enabled, false if not
     *
     * @return
     */
    boolean isDrawCirclesEnabled();

    /**
     * Returns true if drawing the circle-holes is enabled, false if not.
     *
     * @return
     */
    boolean isDrawCircleHoleEnabled();

    /**
     * Returns the DashPathEffect that is used for dashed lines.
     *
     * @return
     */
    DashPathEffect getDashPathEffect();

    /**
     * Returns true if the dashed-line effect is enabled, false if not.
     *
     * @return
     */
    boolean isDashedLineEnabled();

    /**
     * Returns the formatter used for filling the line surface.
     *
     * @return
     */
    com.github.mikephil.charting.formatter.IFillFormatter getFillFormatter();
}
