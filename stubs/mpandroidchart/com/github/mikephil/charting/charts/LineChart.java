// Stand-in for MPAndroidChart's LineChart (not served; a renderer, not rebuilt): a View that holds the
// data and axis settings the app gives it and draws the points as a plain polyline with labelled values,
// or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A plain View that draws each data set as a polyline with dots and value labels, scaled to the
 * left axis range. MPAndroidChart's chart is ViewGroup-based and also draws axes, grid, legend and
 * description and handles touch.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private float extraBottomOffset;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This stub colours the whole view, while MPAndroidChart colours only the grid area, and only
     * when grid background drawing is on.
     */
    public void setGridBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Ignored here, whereas MPAndroidChart turns pinch zoom on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = (int) (getHeight() - extraBottomOffset);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(0xFF888888);
            paint.setTextSize(32f);
            canvas.drawText(noDataText, 16f, getHeight() / 2f, paint);
            return;
        }
        float min = axisLeft.minimum != null ? axisLeft.minimum : Math.min(0f, data.yMin);
        float max = axisLeft.maximum != null ? axisLeft.maximum : data.yMax;
        if (max <= min) max = min + 1f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            List<Entry> entries = set.getEntries();
            float xMin = xAxis.minimum != null ? xAxis.minimum : 1f;
            float xMax = Math.max(xAxis.maximum != null ? xAxis.maximum : entries.size(), xMin + 1f);
            float px = 0, py = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = (e.getX() - xMin) / (xMax - xMin) * (w - 40) + 20;
                float y = h - (e.getY() - min) / (max - min) * (h - 40) - 20;
                paint.setColor(set.color);
                paint.setStrokeWidth(set.lineWidth * 2);
                if (i > 0) canvas.drawLine(px, py, x, y, paint);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, set.circleRadius * 2, paint);
                paint.setColor(data.valueTextColor);
                paint.setTextSize(data.valueTextSize * 2);
                canvas.drawText(data.valueFormatter.getFormattedValue(e.getY()), x, y - 12, paint);
                px = x;
                py = y;
            }
        }
    }
}
