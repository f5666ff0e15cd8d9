/*
 * Declares what a candlestick renderer reads from a data set: paint styles and colors for rising,
 * falling and neutral candles, shadow settings and bar spacing.
 */
package chartdata;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends ILineRadarDataSet<CandleEntry> {

    Paint.Style getIncreasingPaintStyle();

    Paint.Style getDecreasingPaintStyle();

    int getNeutralColor();

    int getIncreasingColor();

    int getDecreasingColor();

    float getShadowWidth();

    int getShadowColor();

    float getBarSpace();

    boolean isShowCandleBar();

    boolean isShadowEnabled();
    
}
