/*
 * Draws a circular progress ring over a text view: a full outline circle, a gradient arc starting
 * at the top whose sweep is progress percent of 360°, and a small white dot where the arc begins.
 * Progress runs from 0 to 100. It can be set directly, or animated by tickRunnable, which moves it
 * one step every timeMillis / 100 ms, down for COUNT_BACK or up for COUNT, and notifies the
 * listener each step until it leaves the range. start resets progress for the current type and
 * begins ticking, and stopProgress cancels any pending tick.
 */
package com.evdanix.qbank.ui.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.evdanix.qbank.R;

public class QbankCircleShadeProgressbar extends AppCompatTextView {

    private Context context;
    private int outLineColor = Color.BLACK;
    /**
     * Outline stroke width in pixels; onDraw insets the outline circle by half of it.
     */
    private int outLineWidth = ConvertUtils.dp2px(7);
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    /**
     * Starts as a color resource id rather than a color int. onDraw sets it on the paint, but the
     * arc then takes its colors from the gradient shader.
     */
    private int progressColor = R.color.qbank_color_main;
    private int progressLineWidth = ConvertUtils.dp2px(4);
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();
    /**
     * Percent in 0..100; the starting value 100 matches the default COUNT_BACK type.
     */
    private float progress = 100;
    private ProgressType progressType = ProgressType.COUNT_BACK;
    /**
     * Duration of a full run from one end to the other: each of the 100 steps waits timeMillis /
     * 100, for example 60000 ms gives 600 ms per step.
     */
    private long timeMillis = 60 * 1000;

    /**
     * 用于获取绘制区域的临时Rect
     */
    final Rect drawingRect = new Rect();

    /**
     * Last color resolved from inCircleColor for the current drawable state; only a change
     * triggers a redraw.
     */
    private int currentColor;
    private int progressId = 0;
    private ProgressListener listener;
    private int[] gradientColors = new int[]{progressColor, Color.BLUE};

    public QbankCircleShadeProgressbar(Context context) {
        this(context, null);
    }

    public QbankCircleShadeProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QbankCircleShadeProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint.setAntiAlias(true);
    }

    /**
     * Limits a value to 0..100, for example 120 becomes 100 and -5 becomes 0.
     */
    private float clampProgress(float progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    private void resetProgress() {
        switch (progressType) {
            case COUNT_BACK:
                progress = 100;
                break;
            case COUNT:
                progress = 0;
                break;
        }
    }

    /**
     * Stores the value without clamping for either type. updateProgress relies on this and does
     * not invalidate, so the value appears at the next redraw.
     */
    private void setProgressUnchecked(float progressValue) {
        switch (progressType) {
            case COUNT_BACK:
            case COUNT:
                progress = progressValue;
                break;
        }
    }

    private void updateCurrentColor() {
        // States with no matching color resolve to 0.
        int newColor = inCircleColor.getColorForState(getDrawableState(), 0);
        if (currentColor != newColor) {
            currentColor = newColor;
            invalidate();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateCurrentColor();
    }

    public float getProgress() {
        return progress;
    }


    public ProgressType getProgressType() {
        return progressType;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);
        // Radius is half the smaller side, for example 100 for a 300×200 rect. The outline is
        // drawn at realSize - outLineWidth / 2 so its centered stroke stays inside; with a 20 px
        // outline the radius is 90 and the stroke covers 80 to 100.
        int realSize = (drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height()) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), realSize - outLineWidth / 2, paint);
        // For example, progress 25 gives a 90° sweep.
        float sweepAngle = 360 * progress / 100;

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(progressLineWidth);
        paint.setAntiAlias(true);
        // The arc is inset by both line widths from the edges of the drawing rect, so on a
        // non-square view arcRect, and with it the arc, becomes an oval.
        int progressEdgeDistence = progressLineWidth + outLineWidth;
        // The gradient runs diagonally across the inset rect, from its top-left to its
        // bottom-right, and mirrors beyond those ends.
        LinearGradient gradient = new LinearGradient(drawingRect.left + progressEdgeDistence, drawingRect.top + progressEdgeDistence, drawingRect.right - progressEdgeDistence, drawingRect.bottom - progressEdgeDistence,
                context.getResources().getColor(R.color.qbank_daynight_report_02),
                context.getResources().getColor(R.color.qbank_daynight_report_01), Shader.TileMode.MIRROR);
        paint.setShader(gradient);
        arcRect.set(drawingRect.left + progressEdgeDistence, drawingRect.top + progressEdgeDistence, drawingRect.right - progressEdgeDistence, drawingRect.bottom - progressEdgeDistence);
        // A start of -90° puts the arc's beginning at twelve o'clock, and the positive sweep draws
        // it clockwise.
        canvas.drawArc(arcRect, -90f, sweepAngle, false, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The shader is cleared so the 3 dp dot at the arc's top start point is solid white.
        paint.setShader(null);
        canvas.drawCircle(drawingRect.centerX(), drawingRect.top + progressEdgeDistence, SizeUtils.dp2px(3), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and its result is then overwritten by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Any mode other than EXACTLY falls back to ConvertUtils.dp2px(145), even under an AT_MOST bound.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = ConvertUtils.dp2px(145);
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = ConvertUtils.dp2px(145);
        }
        setMeasuredDimension(width, height);
    }


    public void releasePaint() {
        if (paint != null) paint = null;
    }

    public void start() {
        // resetProgress puts progress at 100 for COUNT_BACK or 0 for COUNT before ticking starts.
        resetProgress();
        startProgress();
    }

    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        // The argument is in dp and is converted to pixels here.
        this.outLineWidth = ConvertUtils.dp2px(outLineWidth);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        // This is stored as given, unlike setOutLineWidth, which passes its value through ConvertUtils.dp2px.
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        // Switching type puts progress back at that type's starting value, even during a running
        // animation.
        resetProgress();
        invalidate();
    }

    /**
     * 设置进度总时长
     */
    public void setTimeMillis(long time) {
        // Only ticks scheduled after this call use the new step delay; one already posted keeps
        // its old delay.
        this.timeMillis = time;
        invalidate();
    }

    /**
     * 更新进度
     */
    public void updateProgress(float progress) {
        setProgressUnchecked(progress);
    }

    public void setProgressListener(int id, ProgressListener listener) {
        progressId = id;
        this.listener = listener;
    }

    public void startProgress() {
        // Cancelling first ensures only one tick chain is ever queued.
        stopProgress();
        post(tickRunnable);
    }

    public void stopProgress() {
        removeCallbacks(tickRunnable);
    }

    private Runnable tickRunnable = new Runnable() {

        @Override
        public void run() {
            // Clears any other queued copy, so repeated posts never double the tick rate.
            removeCallbacks(tickRunnable);
            switch (progressType) {
                case COUNT_BACK:
                    progress--;
                    break;
                case COUNT:
                    progress++;
                    break;
            }
            // COUNT_BACK from 1 steps to 0, which is still in range, so the listener gets 0 and
            // one more tick is posted. That tick gives -1, which is clamped back to 0 with no
            // listener call, no redraw and no further post, so ticking stops.
            if (progress >= 0 && progress <= 100) {
                if (listener != null) listener.onProgressChanged(progressId, progress);
                invalidate();
                postDelayed(tickRunnable, timeMillis / 100);
            } else {
                progress = clampProgress(progress);
            }
        }
    };

    public interface ProgressListener {
        /**
         * The id is the one passed to setProgressListener, so a single listener can tell several
         * bars apart.
         */
        void onProgressChanged(int id, float progress);
    }

    public enum ProgressType {
        COUNT, COUNT_BACK
    }
}
