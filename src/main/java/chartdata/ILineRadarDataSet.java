package chartdata;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

/**
 * Shared base for line, radar, candle and scatter sets; it adds settings for the highlight
 * indicator lines.
 */
public interface ILineRadarDataSet<T extends Entry> extends IEntryDataSet<T> {

    /**
     * Returns true if vertical highlight indicator lines are enabled (drawn)
     */
    boolean isVerticalHighlightEnabled();

    /**
     * Returns true if horizontal highlight indicator lines are enabled (drawn)
     */
    boolean isDrawHighlightIndicatorsEnabled();

    /**
     * Returns the DashPathEffect that is used for highlighting lines across the dataSet.
     */
    DashPathEffect getHighlightDashPathEffect();

    /**
     * Dash length for the highlight lines, beside the effect from getHighlightDashPathEffect.
     */
    float getHighlightDashLength();

}
