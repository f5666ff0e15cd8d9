// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleData (not served): the common type of the bar, line,
// scatter, candle and bubble chart data that the app's data-provider interfaces return; no member is called.
package com.github.mikephil.charting.data;

public class BarLineScatterCandleBubbleData {
}
