package com.evdanix.posters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.posters.model.PosterBean;

/**
 * The splash poster's skip button: a ring that empties over the countdown with the seconds left in it. When the
 * time is up, or when it is tapped, the callback hears that the poster has cooled down.
 */
public class CircleProgress extends View {

    /** Told once when the splash poster is done: by the countdown (poster null) or by a tap on the poster. */
    public interface CoolDownCallback {
        void isCoolDown(boolean isCoolDown, PosterBean posterBean);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long durationMillis;
    private long startMillis;
    private boolean running;
    private CoolDownCallback callback;
    private boolean done;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#00C693"));
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(v -> finish(null));
    }

    public void setCoolDownCallback(CoolDownCallback callback) {
        this.callback = callback;
    }

    /** Starts the countdown of the given seconds. */
    public void start(int seconds) {
        durationMillis = seconds * 1000L;
        startMillis = SystemClock.uptimeMillis();
        running = true;
        done = false;
        invalidate();
        postDelayed(this::tick, 100);
    }

    private void tick() {
        if (!running) {
            return;
        }
        if (SystemClock.uptimeMillis() - startMillis >= durationMillis) {
            finish(null);
        } else {
            invalidate();
            postDelayed(this::tick, 100);
        }
    }

    /** Ends the countdown and tells the callback once; a tapped poster is handed on. */
    public void finish(PosterBean posterBean) {
        running = false;
        if (!done) {
            done = true;
            if (callback != null) {
                callback.isCoolDown(true, posterBean);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        long left = running ? Math.max(0, durationMillis - (SystemClock.uptimeMillis() - startMillis)) : 0;
        float sweep = durationMillis == 0 ? 0 : 360f * left / durationMillis;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        canvas.drawText((left + 999) / 1000 + " 跳过", getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
