package chartdata;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import chartmodel.GradientColor;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Interface that represents a data set.
 *
 */
public interface IDataSet<T extends Entry> {

    /**
     * Use this method to tell the data set that the underlying data has changed.
     */
    void calcMinMax();

    /**
     * Calculates the minimum and maximum values between the given x-values.
     *
     * @param fromX the x-value to start the calculation from
     * @param toX the x-value to which the calculation should go
     */
    void calcMinMaxX(float fromX, float toX);

    /**
     * Returns the minimum y-value this DataSet holds.
     *
     * @return float
     */
    float getYMin();

    /**
     * Returns the maximum y-value this DataSet holds.
     *
     * @return float
     */
    float getYMax();

    /**
     * Returns the minimum x-value this DataSet holds.
     *
     * @return float
     */
    float getXMin();

    /**
     * Returns the maximum x-value this DataSet holds.
     *
     * @return float
     */
    float getXMax();

    /**
     * Returns the number of entries the DataSet holds.
     *
     * @return int
     */
    int getEntryCount();

    /**
     * Returns the entry object found for the given index (not x-value!)
     *
     * @param index
     * @return
     */
    T getEntryForIndex(int index);

    /**
     * Returns the Entry object found for the given x-value.
     *
     * @param xValue the x-value
     * @param closestToY If there are multiple y-values for the specified x-value,
     *                   the one closest to the given y-value will be returned.
     * @return the Entry on the given x-index
     */
    T getEntryForXValue(float xValue, float closestToY);

    /**
     * Returns the Entry object found for the given x-value.
     *
     * @param xValue the x-value
     * @param closestToY If there are multiple y-values for the specified x-value,
     *                   the one closest to the given y-value will be returned.
     * @param rounding   determine whether to round up/down/closest if there is no
     *                   Entry matching the provided x-value
     * @return the Entry on the given x-index
     */
    T getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);

    /**
     * Returns all Entry objects found for the given x-value.
     *
     * @param xValue the x-value
     * @return the Entry objects found for the given xValue
     */
    List<T> getEntriesForXValue(float xValue);

    /**
     * Returns the index of the provided Entry within the DataSet object.
     *
     * @param e
     * @return
     */
    int getEntryIndex(T e);

    /**
     * Returns the index of an Entry, specified by its x- and y-value.
     *
     * @param x the x-value of the Entry to look for
     * @param y the y-Value of the Entry to look for
     * @param rounding determine whether to round up/down/closest if there is no
     *        Entry matching the provided x-value
     * @return the index of the Entry
     */
    int getEntryIndex(float x, float y, DataSet.Rounding rounding);

    /**
     * Takes an int index, unlike getEntryIndex, which takes an Entry or an x and y pair.
     */
    int getIndexInEntries(int index);

    /**
     * Adds an Entry to the DataSet dynamically.
     *
     * @param e the Entry to add
     * @return
     */
    boolean addEntry(T e);

    /**
     * Removes an Entry from the DataSet dynamically.
     *
     * @param e the Entry to remove
     * @return
     */
    boolean removeEntry(T e);

    /**
     * Removes the Entry object at the given x-value from the DataSet.
     *
     * @param xValue the x-value of the entry to remove
     * @return
     */
    boolean removeEntryByXValue(float xValue);

    /**
     * Removes the Entry object at the given index from the DataSet.
     *
     * @param index the index of the entry to remove
     * @return
     */
    boolean removeEntry(int index);

    /**
     * Removes the first Entry of this DataSet.
     *
     * @return
     */
    boolean removeFirst();

    /**
     * Removes the last Entry of this DataSet.
     *
     * @return
     */
    boolean removeLast();

    /**
     * Checks if this DataSet contains the specified Entry.
     * Returns true if so, false if not.
     *
     * @param e the entry to check
     * @return
     */
    boolean contains(T e);

    /**
     * Removes all values from this DataSet.
     */
    void clear();

    /**
     * Returns the label string that describes the DataSet.
     *
     * @return
     */
    String getLabel();

    /**
     * Sets a new label for the DataSet.
     *
     * @param label
     */
    void setLabel(String label);

    /**
     * Returns the axis this DataSet should be plotted against.
     *
     * @return
     */
    com.github.mikephil.charting.components.YAxis.AxisDependency getAxisDependency();

    /**
     * Sets the axis this DataSet should be plotted against.
     *
     * @param dependency
     */
    void setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency dependency);

    /**
     * Returns the color at the given index.
     *
     * @param index
     * @return
     */
    int getColor(int index);

    /**
     * Returns all colors specified for this DataSet.
     *
     * @return
     */
    List<Integer> getColors();

    /**
     * Returns true if y-value drawing is enabled, false if not
     *
     * @return
     */
    boolean isDrawValuesEnabled();

    /**
     * Set whether to draw y-values or not.
     *
     * @param enabled
     */
    void setDrawValues(boolean enabled);

    /**
     * Set whether to draw the icons or not.
     *
     * @param enabled
     */
    void setDrawIcons(boolean enabled);

    /**
     * Read back after setDrawIcons; getIconsOffset shifts where the icons are drawn.
     */
    boolean isDrawIconsEnabled();

    /**
     * The setter paired with getIconsOffset; it applies to icons only when drawing icons is
     * enabled.
     */
    void setIconsOffset(com.github.mikephil.charting.utils.MPPointF offset);

    /**
     * Returns the offset last passed to setIconsOffset.
     */
    com.github.mikephil.charting.utils.MPPointF getIconsOffset();

    /**
     * Set the visibility of this DataSet.
     *
     * @param visible
     */
    void setVisible(boolean visible);

    /**
     * Returns true if this DataSet is visible, false if not.
     *
     * @return
     */
    boolean isVisible();

    /**
     * Returns true if this DataSet is highlight enabled, and false if not.
     *
     * @return
     */
    boolean isHighlightEnabled();

    /**
     * Sets a custom ValueFormatter for this DataSet.
     *
     * @param f
     */
    void setValueFormatter(ValueFormatter f);

    /**
     * Returns true if a custom ValueFormatter is needed, false if not.
     *
     * @return
     */
    boolean needsFormatter();

    /**
     * Returns the formatter used for this DataSet.
     *
     * @return
     */
    ValueFormatter getValueFormatter();

    /**
     * Returns the form drawn next to each value-label.
     *
     * @return
     */
    com.github.mikephil.charting.components.Legend.LegendForm getForm();

    /**
     * Sets the text-color for the value drawing of this DataSet.
     *
     * @param color
     */
    void setValueTextColor(int color);

    /**
     * Sets the text-colors for the value drawing of this DataSet.
     *
     * @param textColors
     */
    void setValueTextColors(List<Integer> textColors);

    /**
     * Sets the typeface for the value drawing of this DataSet.
     *
     * @param tf
     */
    void setValueTypeface(Typeface tf);

    /**
     * Sets the size for the value labels of this DataSet.
     *
     * @param size
     */
    void setValueTextSize(float size);

    /**
     * Returns the text color of the value of the index.
     *
     * @param index
     * @return
     */
    int getLabelColor(int index);

    /**
     * Size of the form next to each value label; getForm chooses its shape.
     */
    float getFormSize();

    /**
     * Line width used when the form is drawn as a line.
     */
    float getFormLineWidth();

    /**
     * Dash effect for a line-type form, kept apart from any dash effect on the data lines
     * themselves.
     */
    DashPathEffect getFormLineDashEffect();

    /**
     * Read-back of setValueTextSize; it applies to every value label in the set.
     */
    float getValueTextSize();

    /**
     * Read-back of setValueTypeface; it applies to every value label in the set.
     */
    Typeface getValueTypeface();

    /**
     * A single text color, while getLabelColor(index) reads a per-index color from the list given
     * to setValueTextColors.
     */
    int getValueTextColor();

    /**
     * Unlike addEntry, this inserts in x order. The x-value lookups with rounding up, down or
     * closest depend on entries being sorted by x.
     */
    void addEntryOrdered(T entry);

    /**
     * The setter paired with isHighlightEnabled; while it is false, entries of this set are not
     * highlighted.
     */
    void setHighlightEnabled(boolean enabled);

    /**
     * A single color, as against getColor(index) and getColors, which read per-index colors.
     */
    int getColor();

    /**
     * Gradient counterpart of getColor(), for a single gradient across the set.
     */
    GradientColor getGradientColor();

    /**
     * Gradient counterpart of getColor(index), for a per-index gradient.
     */
    GradientColor getGradientColor(int index);

    /**
     * Gradient counterpart of getColors, returning the full gradient list.
     */
    List<GradientColor> getGradientColors();

}
