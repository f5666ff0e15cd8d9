/*
 * Declares fill settings plus a highlight circle for radar data sets: an on/off switch, fill and
 * stroke colors, stroke alpha and width, and inner and outer radii.
 */
package chartdata;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet extends IFillableDataSet<RadarEntry> {

    boolean isDrawHighlightCircleEnabled();

    void setDrawHighlightCircleEnabled(boolean enabled);

    int getHighlightCircleFillColor();

    int getHighlightCircleStrokeColor();

    int getHighlightCircleStrokeAlpha();

    float getHighlightCircleInnerRadius();

    float getHighlightCircleOuterRadius();

    float getHighlightCircleStrokeWidth();
}
