package com.evdanix.cyleria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning report's ring: one arc per kind of study time, each as long as its share of the
 * total and drawn in the first colour given for it, on a grey track.
 */
public class CircularProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Float> progress = new ArrayList<>();
    private List<? extends List<Integer>> colors = new ArrayList<>();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0xFFEBEEF5);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
    }

    /** The times of each segment, and for each the colours to draw it with (the first is used). */
    public void setProgressData(List<Float> progress, List<? extends List<Integer>> colors) {
        this.progress = progress != null ? progress : new ArrayList<Float>();
        this.colors = colors != null ? colors : new ArrayList<List<Integer>>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, track);
        float total = 0;
        for (Float p : progress) {
            total += p != null ? p : 0;
        }
        if (total <= 0) {
            return;
        }
        float start = -90;
        for (int i = 0; i < progress.size(); i++) {
            float sweep = 360 * (progress.get(i) != null ? progress.get(i) : 0) / total;
            List<Integer> c = i < colors.size() ? colors.get(i) : null;
            arc.setColor(c != null && !c.isEmpty() && c.get(0) != null ? c.get(0) : 0xFF47C88A);
            canvas.drawArc(bounds, start, sweep, false, arc);
            start += sweep;
        }
    }
}
