// Stand-in for MPAndroidChart's legend (not served): only switched on or off by the app.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /** The form drawn beside a legend entry (LegendForm). */
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

}
