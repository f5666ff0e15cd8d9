/*
 * Draws an arc-shaped progress ring: a thin single-colour background arc under a thicker progress
 * arc made of 2.7-degree segments whose colours blend from a start colour to an end colour. The
 * constructor reads the colours, stroke width, start and sweep angles, initial progress and the
 * animation switch from XML attributes. onSizeChanged builds the shared drawing rect, and onDraw
 * paints both arcs. While animating, onDraw advances animProgress by 3 per frame and calls
 * invalidate() until it reaches progress. setProgress only sets the target and lets onDraw catch
 * up.
 */
package com.evdanix.banji.ui.schedule.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.banji.R;

public class ProgressRing extends View {

    /**
     * 控件宽高
     */
    private int viewWidth, viewHeight;

    /**
     * Bounds shared by both arcs; built in onSizeChanged and read by drawBackground and
     * drawProgress.
     */
    private RectF arcRect;

    /** 背景始终颜色和中间颜色 */
    private int bgStartColor, bgMidColor, bgEndColor;

    /** 进度起始颜色和终点颜色 */
    private int progressStartColor, progressEndColor;

    /** 进度 */
    private int progress;

    /** 进度宽度 */
    private float progressWidth;

    /** 弧形起始位置 */
    private int startAngle;

    /** 弧形扫过的角度 */
    private int sweepAngle;

    /**
     * When false, onDraw sets animProgress to progress on every frame, so the ring shows the
     * target at once with no stepping.
     */
    private boolean showAnim;

    /** 每个进度单位对应的弧形扫过的角度 */
    private float sweepPerUnit;

    /** 背景画笔 */
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /** 进度画笔 */
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /** 当前进度值 */
    private int animProgress = 0;

    public ProgressRing(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressRing);
        progressStartColor = typedArray.getColor(R.styleable.ProgressRing_pr_progress_start_color,
            0xFFFFFF00);
        progressEndColor =
            typedArray.getColor(R.styleable.ProgressRing_pr_progress_end_color, progressStartColor);
        bgStartColor =
            typedArray.getColor(R.styleable.ProgressRing_pr_bg_start_color, 0xFFCCCCCC);
        bgMidColor =
            typedArray.getColor(R.styleable.ProgressRing_pr_bg_mid_color, bgStartColor);
        bgEndColor =
            typedArray.getColor(R.styleable.ProgressRing_pr_bg_end_color, bgStartColor);
        progress = typedArray.getInt(R.styleable.ProgressRing_pr_progress, 0);
        progressWidth = typedArray.getDimension(R.styleable.ProgressRing_pr_progress_width, 8f);
        startAngle = typedArray.getInt(R.styleable.ProgressRing_pr_start_angle, 135);
        sweepAngle = typedArray.getInt(R.styleable.ProgressRing_pr_sweep_angle, 270);
        showAnim = typedArray.getBoolean(R.styleable.ProgressRing_pr_show_anim, true);
        typedArray.recycle();

        // Degrees of arc per progress unit, taking progress as 0 to 100; the default 270-degree
        // sweep gives 2.7.
        sweepPerUnit = ((float) (sweepAngle / 100.0));

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        // The background stroke stays at 3 px whatever progressWidth is, so it reads as a thin
        // track beneath the progress stroke.
        bgPaint.setStrokeWidth(3);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The rect is rebuilt whenever the size changes. It is inset by half the stroke width so
        // the stroke is not clipped at the view edges.
        if (arcRect == null || w != oldw || h != oldh) {
            float halfProgressWidth = progressWidth / 2f;
            arcRect = new RectF(getPaddingLeft() + halfProgressWidth, getPaddingTop() + halfProgressWidth,
                    viewWidth - halfProgressWidth - getPaddingRight(), viewHeight - halfProgressWidth - getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showAnim) {
            animProgress = progress;
        }
        drawBackground(canvas);
        drawProgress(canvas);
        // Each frame steps 3 units and invalidates to get another onDraw; going from 0 to a target
        // of 50 takes 17 frames, with the last step from 48 to 51 clamped back to 50.
        if (animProgress < progress) {
            animProgress += 3;
            if (animProgress >= progress) {
                animProgress = progress;
            }
            invalidate();
        }
    }

    private void drawBackground(Canvas canvas) {
        // A rate of 1 makes blendColor return bgEndColor outright, so the background arc is drawn
        // in that one colour.
        bgPaint.setColor(blendColor(1, bgMidColor, bgEndColor));
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgPaint);
    }

    private void drawProgress(Canvas canvas) {
        // Segments are a fixed 2.7 degrees, so the count is the filled arc's degrees divided by
        // 2.7 and truncated; with a 180-degree sweep, progress 100 gives 180 / 2.7 = 66 segments
        // covering 178.2 degrees.
        int segmentCount = (int) ((animProgress * sweepPerUnit / 2.7f));
        for (int i = 0; i < segmentCount; i++) {
            // The rate is the segment's angle offset over the whole sweep, so the gradient spans
            // the full ring rather than just the filled part; with a 270 sweep, segment 50 gets
            // rate 0.5.
            int color = blendColor((float) (i * 2.7) / sweepAngle, progressStartColor, progressEndColor);
            progressPaint.setColor(color);
            canvas.drawArc(arcRect, startAngle + 2.7f * i, 2.7f, false, progressPaint);
        }
    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // The target is stored. onDraw then animates animProgress up toward it; a lower value
        // than the current one jumps straight down without animating.
        this.progress = progress;
        if (animProgress > progress) {
            animProgress = progress;
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 颜色渐变算法
     */
    public int blendColor(float rate, int color1, int color2) {
        if (rate > 1) {
            rate = 1f;
        }
        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int b1 = Color.blue(color1);
        int g1 = Color.green(color1);
        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int b2 = Color.blue(color2);
        int g2 = Color.green(color2);
        return Color.argb((int) (a1 + (a2 - a1) * rate),
                (int) (r1 + (r2 - r1) * rate),
                (int) (g1 + (g2 - g1) * rate),
                (int) (b1 + (b2 - b1) * rate));
    }
}
