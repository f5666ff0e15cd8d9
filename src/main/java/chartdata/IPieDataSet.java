/*
 * Declares what a pie renderer reads: slice spacing, selection shift, placement of x and y values,
 * value-line color, two lengths and width, and switches for entry labels and slices under the
 * hole.
 */
package chartdata;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieDataSet;

public interface IPieDataSet extends IDataSet<PieEntry> {

    float getSliceSpace();

    float getSpaceBetweenSlices();

    float getSelectionShift();

    PieDataSet.ValuePosition getXValuePosition();

    PieDataSet.ValuePosition getYValuePosition();

    boolean isUsingSliceColorAsValueLine();

    int getValueLineColor();

    float getValueLineLength1();

    float getValueLineLength2();

    float getValueLineWidth();

    boolean isDrawEntryLabelsEnabled();

    boolean isDrawSlicesUnderHole();

}
