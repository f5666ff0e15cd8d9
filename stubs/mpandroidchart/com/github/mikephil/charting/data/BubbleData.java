// Stand-in for MPAndroidChart's BubbleData (not served): the chart data type the app's data-provider interfaces name;
// nothing in the app builds or reads one, so it holds no members.
package com.github.mikephil.charting.data;

public class BubbleData extends BarLineScatterCandleBubbleData {
}
