/*
 * Declares what bubble renderers read from a data set: largest bubble size and highlight-circle
 * settings.
 */
package chartdata;

import com.github.mikephil.charting.data.BubbleEntry;

public interface IBubbleDataSet extends IEntryDataSet<BubbleEntry> {

    boolean isHighlightCircleEnabled();

    void setHighlightCircleWidth(float width);

    float getMaxSize();

    float getHighlightCircleWidth();

}
