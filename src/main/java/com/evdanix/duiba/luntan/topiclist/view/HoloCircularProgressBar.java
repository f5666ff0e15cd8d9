/*
 * Draws a circular countdown: a background ring, a progress arc growing clockwise from 12 o'clock,
 * and a small marker circle at the tip of the arc. Callers set the duration with setCountdownTime
 * and then call startAnimation. That method runs a linear ValueAnimator from 0 to 1, and each
 * frame stores the fraction in angle and invalidates. onDraw turns that fraction into a sweep of
 * angle times 360 degrees. The view is unclickable while a run is active, and the finish listener
 * is called only for a run that ends without being cancelled.
 */
package com.evdanix.duiba.luntan.topiclist.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evdanix.duiba.luntan.R;
import com.evdanix.library.duia_utils.DensityUtils;
import com.tencent.mars.xlog.Log;

public class HoloCircularProgressBar extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint markerStrokePaint;
    private Paint markerFillPaint;
    private Paint textPaint;
    private float offsetAngle;

    public int radius;
    ValueAnimator animator;
    /**
     * Duration in milliseconds; it stays null until setCountdownTime is called, and startAnimation
     * unboxes it, so starting first throws a NullPointerException.
     */
    private Long countdownTime;
    boolean pendingFirstDraw = true;


    public int extraPadding = 0;

    public int backgroundStrokeWidth;
    public int progressStrokeWidth;
    public int markerRadius;
    public int markerStrokeWidth;
    public int markerFillColor;
    public int markerStrokeColor;

    /**
     * Starts as 0, a fully transparent color, so the background ring is invisible until setBjColor
     * or startAnimation supplies a color.
     */
    public int progressBackgroundColor = 0;

    public int progressColor;
    public int textColor;
    public int textSize;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * At density 2 the radius is 92 px and both strokes are 6 px. initPaints copies the colors and
     * stroke widths into Paint objects only here, so later writes to those public fields do not
     * change the painting, except the background color changed through setBjColor or
     * startAnimation. onDraw reads radius and the marker sizes on every frame.
     */
    public HoloCircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        backgroundStrokeWidth = DensityUtils.dip2px(context, 3);

        radius = DensityUtils.dip2px(context, 46);

        progressColor = context.getResources().getColor(R.color.bang_color11);

        progressStrokeWidth = DensityUtils.dip2px(context, 3);

        markerStrokeWidth = 0;
        markerRadius = 0;
        markerFillColor = 0xFF00FF00; // green
        markerStrokeColor = 0xFF00FF00; // green

        textColor = 0;
        textSize = 0;

        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        backgroundPaint.setColor(progressBackgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        markerStrokePaint = new Paint();
        markerStrokePaint.setAntiAlias(true);
        markerStrokePaint.setDither(true);
        markerStrokePaint.setStyle(Paint.Style.STROKE);
        markerStrokePaint.setStrokeWidth(markerStrokeWidth);
        markerStrokePaint.setColor(markerStrokeColor);

        markerFillPaint = new Paint();
        markerFillPaint.setAntiAlias(true);
        markerFillPaint.setDither(true);
        markerFillPaint.setStyle(Paint.Style.FILL);
        markerFillPaint.setColor(markerFillColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * Starts the countdown animation.
     *
     * @param listener Called when the animation has ended, may be null.
     * @param bjColor  The background color of the progress circle.
     */
    public void startAnimation(final OnAnimationFinishedListener listener, int bjColor) {
        // The field and backgroundPaint both take the new color here.
        progressBackgroundColor = bjColor;
        backgroundPaint.setColor(bjColor);
        pendingFirstDraw = true;

        // Cancelling the old animator runs its end listener with its cancelled flag set, so the
        // old finish callback is skipped. That listener also re-enables clicking, which is why
        // setClickable(false) must come after this.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.setClickable(false);

        this.animator = ValueAnimator.ofFloat(0, 1);

        this.animator.setDuration(countdownTime);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setRepeatCount(0);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is a fraction, not degrees: halfway through the duration angle is 0.5,
                // and onDraw draws a 180 degree arc.
                angle = (Float) animation.getAnimatedValue();
                Log.e("currentAngle", angle + "");
                invalidate();
            }
        });
        /**
         * 必须要等动画播放完毕才算这次倒计时结束。
         */
        this.animator.start();
        // The end listener is added after start(); ValueAnimator calls onAnimationEnd on cancel
        // too, so a cancel is recorded and the listener is not called for it.
        this.animator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (listener != null && !cancelled) {
                    listener.onFinished();
                }

                // Runs after both a normal end and a cancel, but clicking comes back only for a
                // positive countdownTime; with 0 the view stays unclickable.
                HoloCircularProgressBar.this.setClickable(countdownTime > 0 ? true : false);
            }


            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    /**
     * The end listener still runs and restores clickability, but the finish callback is not
     * called.
     */
    public void stopAnimation(){
        if(this.animator!=null){
            this.animator.cancel();
        }
    }
    private float angle, extraAngle;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Shifting by half the wider stroke keeps the outer half of the ring inside the view; with
        // 6 px strokes the ring's outer edge lands at 0 instead of -3.
        float halfStroke = Math.max(backgroundStrokeWidth, progressStrokeWidth) / 2f;
        canvas.translate(this.getPaddingLeft() + halfStroke, this.getPaddingTop() + halfStroke);
        //背景圆弧
        canvas.drawCircle(radius, radius, radius, backgroundPaint);
        //进度圆弧
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), -90, angle * 360f, false, progressPaint);
        //计算坐标
        float cos = (float) (Math.sin((float) Math.abs((angle * 360 + offsetAngle) * Math.PI / 180)) * radius + radius);
        float sin = (float) Math.abs((radius - Math.cos((float) Math.abs((angle * 360 + offsetAngle) * Math.PI / 180)) * radius));
        // cos holds the x and sin the y of the arc's end point, measured clockwise from the top.
        // For angle 0.25 and radius 92, theta is 90 degrees, so x is 92 + 92 = 184 and y is |92 -
        // 0| = 92, the 3 o'clock point where the arc ends.
        canvas.drawCircle(cos,
                sin,
                markerRadius, markerStrokePaint);
        canvas.drawCircle(cos,
                sin,
                markerRadius - markerStrokeWidth, markerFillPaint);
        pendingFirstDraw = false;
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY, AT_MOST included, is replaced by an exact size of padding
        // plus diameter plus the wider stroke. With radius 92, 6 px strokes and no padding that
        // gives 190 px, whatever the AT_MOST limit is.
        int width = View.MeasureSpec.getMode(widthMeasureSpec);
        int height = View.MeasureSpec.getMode(heightMeasureSpec);
        int maxStrokeWidth = Math.max(backgroundStrokeWidth, progressStrokeWidth);
        if (width != View.MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingLeft() + this.radius * 2 + maxStrokeWidth + this.getPaddingRight(), View.MeasureSpec.EXACTLY);
        }
        if (height != View.MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + this.radius * 2 + maxStrokeWidth + this.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Unlike writes to the other public color fields, this also updates the Paint and redraws at
     * once.
     */
    public void setBjColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
        backgroundPaint.setColor(progressBackgroundColor);
        invalidate();
    }

    /**
     * Read only by the next startAnimation; an animator that is already running keeps its
     * duration.
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public interface OnAnimationFinishedListener {
        void onFinished();
    }
}
