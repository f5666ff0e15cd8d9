/*
 * Declares the fill settings a renderer reads for filled areas: color, alpha, line width, an
 * optional drawable and an on/off switch.
 */
package chartdata;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/**
 * A DataSet that can be rendered with "fill"-logic.
 */
public interface IFillableDataSet<T extends Entry> extends ILineRadarDataSet<T> {

    int getFillColor();

    int getFillAlpha();

    float getFillLineWidth();

    void setDrawFilled(boolean enabled);

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

}
