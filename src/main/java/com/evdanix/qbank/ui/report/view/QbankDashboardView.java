package com.evdanix.qbank.ui.report.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.evdanix.qbank.utils.NumberFormatter;

/**
 * Gauge drawn as a ring of rounded ticks, a brighter run of ticks for progress, and the value text
 * with a unit suffix; the ticks are spaced evenly over sweepAngle, starting at startAngle.
 */
public class QbankDashboardView extends View {
    /**************************************************定制
     * ******************************************************/
    private float arcWidthDp = 5.5f;//弧线的粗细
    /**
     * Control-point distance as a fraction of arcWidth; this value makes each cubic segment close
     * to a quarter circle, so every tick has round ends.
     */
    private float bezierKappa = 0.55191505f;
    private static final float DEFAULT_START_ANGLE = 165f;//默认的起始角度
    private static final float DEFAULT_SWEEP_ANGLE = 210f;//默认的总共的绘制角度
    /**
     * With DEFAULT_VALUES {0,100}, segmentCount is 2 and tickCount is 2 + 1*20 = 22, so each tick
     * is 210/21 = 10 degrees apart.
     */
    private static final int DEFAULT_SEGMENT_GAP = 20;//默认两个跳动之间线的个数。
    private static final long DEFAULT_ANIM_DURATION = 2500L;
    private static final int DEFAULT_TEXT_SPACING = 7;
    private static final float VALUE_TEXT_SIZE = 50;//文字的默认大小

    private static final int VALUE_TEXT_COLOR = Color.WHITE;
    private static final float UNIT_TEXT_SIZE = 13;
    private static final int UNIT_TEXT_COLOR = Color.WHITE;
    private static final String UNIT_TEXT = "分";
    private static final int MIN_PADDING_DP = 10;
    private static final int DEFAULT_SIZE_DP = 250;
    /**
     * Default values for ticks
     */
    private static final double[] DEFAULT_VALUES = new double[]{0,100};
    /**************************************************Current
     * ******************************************************/
    private static final int ARC_COLOR = Color.argb(0x78, 0xff, 0xff, 0xff);
    /**
     * Same white as ARC_COLOR but more opaque, so progress ticks stand out over the base ticks
     * they are drawn on.
     */
    private static final int PROGRESS_COLOR = Color.argb(0xc8, 0xff, 0xff, 0xff);
    //文字和圆环之间最小的距离
    protected int textSpacing;
    protected int viewWidth;
    protected int viewHeight;
    protected float padding;
    private float centerY;
    private float arcWidth;
    protected int center;
    private Paint arcPaint;
    private Paint progressPaint;
    protected Paint valueTextPaint;
    protected Paint unitTextPaint;

    /****************************************************Angle related
     * ****************************************************/
    protected float startAngle;
    protected float sweepAngle;
    /****************************************************tick related
     * ****************************************************/
    //线的默认最大值,最小值
    protected double maxValue;
    protected double minValue;
    protected double[] segmentValues;
    //分段节点的个数
    protected int segmentCount;
    //两个节点之间线的个数。
    protected int segmentGap;
    //总共线的个数，segmentCount+(segmentCount-1)*segmentGap个数
    protected int tickCount;
    protected float segmentSweep;
    //每一个tick的绘制角度
    protected float tickSweep;
    /*****************************************************Value related
     * *****************************************************/
    //当前显示的值
    private double currentValue;
    //当前走动的角度
    private float animatedProgress;
    /*****************************************************Animation related
     * *****************************************************/
    //动画时长
    private long animDuration;

    private Path arcPath;

    public QbankDashboardView(Context context) {
        this(context, null);
    }

    public QbankDashboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QbankDashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Runs two animators of the same duration and interpolator: one for the progress angle, one
     * for the displayed number. Only the value animator invalidates, which also redraws the angle
     * as it changes.
     */
    private void animateProgress(double newValue, float newAngle, boolean fromZero) {
        // With fromZero false, both animations continue from what is currently shown instead of
        // jumping back to the start.
        ValueAnimator progressAnim = ValueAnimator.ofFloat(fromZero ? 0 : animatedProgress, newAngle);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.setDuration(animDuration);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedProgress = (float) animation.getAnimatedValue();
            }
        });
        progressAnim.start();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(
                fromZero ? (float) minValue : (float) currentValue,
                (float) newValue);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Converts through the float's string form so the double holds the short decimal
                // value, not the float's extra binary digits.
                currentValue = Double.valueOf(String.valueOf(animation.getAnimatedValue()));
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 把值转换成对应的角度。
     *
     * @param value the value
     * @return the corresponding angle
     */
    private double valueToAngle(final double value) {
        if (value <= minValue) {
            return 0;
        }
        if (value >= maxValue) {
            return sweepAngle;
        }

        //因为需要能画多段，所以需要找到目标点所处的段
        final int segmentIndex = findSegmentIndex(value);
        // -1 only happens when no boundary is greater than value; the early returns already cover
        // values at or past the ends. This branch interpolates currentValue, not value.
        if (segmentIndex == -1) {
            return (currentValue - minValue) / (maxValue - minValue) * sweepAngle;
        } else {
            //找到了含有目标点的段，那么目标点的角度就是，<当前之前(i - 1)分段的总角度〉 + 〈目标点在当前分段总值的百分比映射到当前分段的总角度〉
            float segmentAngle = segmentSweep;
            int preSegmentIndex = segmentIndex - 1;
            // findSegmentIndex returns the first boundary above value, and value > minValue =
            // segmentValues[0], so the index is at least 1 and preSegmentIndex is valid. Example
            // with {0,60,100} and value 80: index 2, fraction (80-60)/(100-60) = 0.5, angle
            // segmentSweep*1.5.
            double valuePercentOfSegment = (value - segmentValues[preSegmentIndex]) / (segmentValues[preSegmentIndex + 1] - segmentValues[preSegmentIndex]);
            return segmentAngle * preSegmentIndex + segmentAngle * valuePercentOfSegment;
        }
    }

    /**
     * 寻找段,也就是传入的值正好在某一段。
     *
     * @param value 传入的值
     * @return the segment index
     */
    private int findSegmentIndex(final double value) {
        // Expects the boundaries in ascending order, because the first one greater than value is
        // taken as the end of its segment.
        if (segmentValues != null && segmentValues.length > 0) {
            for (int i = 0; i < segmentValues.length; i++) {
                if (segmentValues[i] > value) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Method to initialize stuff.
     */
    private void initialize() {
        textSpacing = dpToPx(DEFAULT_TEXT_SPACING);

        //default values
        segmentValues = DEFAULT_VALUES;
        minValue = segmentValues[0];
        maxValue = segmentValues[segmentValues.length - 1];
        startAngle = DEFAULT_START_ANGLE;
        sweepAngle = DEFAULT_SWEEP_ANGLE;
        animDuration = DEFAULT_ANIM_DURATION;

        // Number of boundary points, not segments; recalculateSteps divides by segmentCount - 1.
        segmentCount = DEFAULT_VALUES.length;
        segmentGap = DEFAULT_SEGMENT_GAP;

        //calculate steps for ticks
        recalculateSteps();

        //prepare text paints
        valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        valueTextPaint.setTextSize(spToPx(VALUE_TEXT_SIZE));
        valueTextPaint.setColor(VALUE_TEXT_COLOR);

        unitTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitTextPaint.setTextAlign(Paint.Align.LEFT);
        unitTextPaint.setTextSize(spToPx(UNIT_TEXT_SIZE));
        unitTextPaint.setColor(UNIT_TEXT_COLOR);

        setupPaints();
    }


    // Builds the rounded tick shape from four cubic Bezier curves
    private void updateArcPath() {
        // A tick is a closed rounded shape centred on the view's x axis, 2*arcWidth wide and
        // 3*arcWidth tall, starting at centerY. Its top and bottom are half-ellipses joined by the
        // side curves; the sides are not straight lines.
        HorizontalControlPoints topCps = new HorizontalControlPoints(center, centerY + (arcWidth) * 0);
        HorizontalControlPoints bottomCps = new HorizontalControlPoints(center, centerY + (arcWidth) * 3);
        VerticalControlPoints leftCps = new VerticalControlPoints(center - (arcWidth), centerY + (arcWidth));
        VerticalControlPoints rightCps = new VerticalControlPoints(center + (arcWidth), centerY + (arcWidth));
        arcPath = new Path();
        arcPath.moveTo(topCps.center.x, topCps.center.y);
        arcPath.cubicTo(topCps.right.x, topCps.right.y,
                rightCps.top.x, rightCps.top.y,
                rightCps.center.x, rightCps.center.y);
        arcPath.cubicTo(rightCps.bottom.x, rightCps.bottom.y,
                bottomCps.right.x, bottomCps.right.y,
                bottomCps.center.x, bottomCps.center.y);
        arcPath.cubicTo(bottomCps.left.x, bottomCps.left.y,
                leftCps.bottom.x, leftCps.bottom.y,
                leftCps.center.x, leftCps.center.y);
        arcPath.cubicTo(leftCps.top.x, leftCps.top.y,
                topCps.left.x, topCps.left.y,
                topCps.center.x, topCps.center.y);
    }


    class HorizontalControlPoints {
        PointF left = new PointF();
        PointF center = new PointF();
        PointF right = new PointF();

        HorizontalControlPoints(float centerX, float centerY) {
            center.x = centerX;
            center.y = centerY;
            left.x = centerX - arcWidth * bezierKappa;
            left.y = centerY;
            right.x = centerX + arcWidth * bezierKappa;
            right.y = centerY;
        }

        public void setY(float y) {
            left.y = y;
            center.y = y;
            right.y = y;
        }
    }

    class VerticalControlPoints {
        PointF top = new PointF();
        PointF center = new PointF();
        PointF bottom = new PointF();

        VerticalControlPoints(float centerX, float centerY) {
            center.x = centerX;
            center.y = centerY;
            top.x = centerX;
            top.y = centerY - arcWidth * bezierKappa;
            bottom.x = centerX;
            bottom.y = centerY + arcWidth * bezierKappa;
        }

        public void setX(float x) {
            top.x = x;
            center.x = x;
            bottom.x = x;
        }
    }


    /**
     * Method to resolve view size.
     *
     * @param measureSpec          the measure spec for view
     * @param defaultContentSizeDp the default size in px when mode is not EXACTLY
     * @return the view size
     */
    private int resolveMeasuredSize(int measureSpec, int defaultContentSizeDp) {
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        switch (specModel) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultContentSizeDp, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // The "Dp" name aside, callers pass a value already in pixels. AT_MOST caps it
                // at the allowed size.
                result = defaultContentSizeDp;
                break;
        }
        return result;
    }

    /**
     * Method to calculate steps of each segment
     */
    private void recalculateSteps() {
        //ticks count is segment count plus the gap ticks between segments (both customizable)
        tickCount = segmentCount + (segmentCount - 1) * segmentGap;
        //sweep angle of one segment and of one tick
        segmentSweep = sweepAngle / (segmentCount - 1);
        // tickCount - 1 gaps between tickCount ticks, so the first tick lies at startAngle and the
        // last at startAngle + sweepAngle. A segmentCount of 1 would divide by zero.
        tickSweep = sweepAngle / (tickCount - 1);
    }

    /**
     * Method to convert dp to px
     *
     * @param dp the desired dp
     * @return the respective px value
     */
    protected int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Draw ticks on canvas
     *
     * @param canvas     the parent canvas
     * @param startAngle the start angle
     * @param sweep      the angle sweep
     */
    protected void drawTicks(Canvas canvas, float startAngle, float sweep) {
        if (tickCount == 0) {
            return;
        }
        //save initial canvas matrix
        canvas.save();
        //rotate to start angle
        canvas.rotate(startAngle - 270, center, center);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawPath(arcPath, arcPaint);
            //rotate by the angle of one tick
            canvas.rotate(tickSweep, center, center);
        }
        //put initial canvas matrix
        canvas.restore();
    }

    public double getMax() {
        return maxValue;
    }

    public double getMin() {
        return minValue;
    }

    public double getValue() {
        return currentValue;
    }

    /**
     * Draw progress on canvas
     *
     * @param canvas     the parent canvas
     * @param startAngle the progress start angle
     * @param sweep      the progress sweep angle
     */
    protected void drawProgress(Canvas canvas, float startAngle, float sweep) {
        if (sweep <= 0) {
            return;
        }
        //save initial canvas matrix
        canvas.save();
        //rotate to start angle
        canvas.rotate(startAngle - 270, center, center);
        // Counts every tick whose position is within the sweep, including the first one at angle
        // 0; rounding down means progress lights ticks in whole steps.
        int tickCount = (int) (sweep / tickSweep) + 1;
        for (int i = 0; i < tickCount; i++) {
            canvas.drawPath(arcPath, progressPaint);
            //rotate by the angle of one tick
            canvas.rotate(tickSweep, center, center);
        }
        //put initial canvas matrix
        canvas.restore();
    }


    /**
     * Draw value text
     *
     * @param canvas the parent canvas
     * @param value  the value
     */
    protected void drawValueText(Canvas canvas, double value) {
        String valueText = NumberFormatter.formatOneDecimal(value);
        float valueX = center;
        float valueY = center + textSpacing * 2;
        // Positions are derived from the value's text bounds. The value text is drawn centred at
        // unitTextPointX, and the unit is drawn to its right, 5dp beyond half its width. The
        // unit's baseline is set from the value's text height so the two texts line up at the top.
        float unitTextPointX = valueX - getTextWidth(unitTextPaint, UNIT_TEXT)/2;
        float valueTextPointX = unitTextPointX+getTextWidth(valueTextPaint, valueText)/2+ dpToPx(5);
        float valueTextPointY = valueY - getTextHeight(valueTextPaint, valueText);
        float unitTextPointY = valueTextPointY + getTextHeight(unitTextPaint, UNIT_TEXT);
        canvas.drawText(valueText, unitTextPointX, valueY, valueTextPaint);
        canvas.drawText(UNIT_TEXT, valueTextPointX, unitTextPointY, unitTextPaint);
    }

    protected float getTextHeight(Paint paint,String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
    protected float getTextWidth(Paint paint,String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    protected void updateGeometry(float left, float top, float right, float bottom) {
        // Only the top padding is used. It sets where the tick shape begins, so the ring's outer
        // edge sits padding pixels from the top of the view.
        centerY = top;
        updateArcPath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw ticks
        drawTicks(canvas, startAngle, sweepAngle);

        //draw progress
        drawProgress(canvas, startAngle, animatedProgress);

        //draw value text
        drawValueText(canvas, currentValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rawWidth = dpToPx(DEFAULT_SIZE_DP);
        int rawHeight = dpToPx(DEFAULT_SIZE_DP);

        //find the max of all paddings
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()),
                Math.max(getPaddingRight(), getPaddingBottom()));
        // At least MIN_PADDING_DP, even when every padding is 0, so that tick tops are never
        // clipped.
        padding = Math.max(dpToPx(MIN_PADDING_DP), padding);

        //width resolving
        rawWidth = resolveMeasuredSize(widthMeasureSpec, rawWidth);
        //height resolving
        rawHeight = resolveMeasuredSize(heightMeasureSpec, rawHeight);
        setMeasuredDimension(rawWidth, rawHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        center = w / 2;
        // Geometry is built from the width only; center is also used as the vertical rotation
        // centre, so a view taller than it is wide leaves unused space.
        updateGeometry(padding, padding, w - padding, w - padding);
    }

    protected void setupPaints() {
        // arcWidth has to be set before the first onSizeChanged builds arcPath from it.
        arcWidth = dpToPx(arcWidthDp);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(ARC_COLOR);
        arcPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(PROGRESS_COLOR);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Set start angle and sweep angle values.
     *
     * @param startAngle the start angle to set
     * @param sweepAngle the sweep angle to set
     */
    public void setAngleRange(float startAngle, float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;

        // Tick spacing depends on sweepAngle, so it must be recomputed. An arc already drawn at
        // the old progress angle is not rescaled to match.
        recalculateSteps();
        postInvalidate();
    }

    /**
     * Set stroke width of arc
     *
     * @param width the desired width
     */
    public void setArcCalibrationSize(int width) {
        arcWidth = dpToPx(width);
        updateArcPath();
        postInvalidate();
    }

    /**
     * Set arc color
     *
     * @param color the desired color
     */
    public void setArcColor(@ColorInt int color) {
        arcPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Set the value animation duration
     *
     * @param duration the desired animation duration
     */
    public void setProgressAnimTime(long duration) {
        this.animDuration = duration;
    }

    /**
     * Set the progress color
     *
     * @param color the desired color
     */
    public void setProgressColor(@ColorInt int color) {
        this.progressPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Set spacing between ticks and value text
     *
     * @param spacing desired spacing in dp
     */
    public void setTextSpacing(int spacing) {
        this.textSpacing = dpToPx(spacing);
        postInvalidate();
    }

    /**
     * 设置刻度的大小和贝塞尔控制点系数
     *
     * @param arcWidthDp  tick size in dp
     * @param bezierKappa control point factor of the tick curves
     */
    public void setArcWidth(float arcWidthDp, float bezierKappa) {
        this.arcWidthDp = arcWidthDp;
        this.arcWidth = dpToPx(arcWidthDp);
        this.bezierKappa = bezierKappa;
        // arcPath is rebuilt here so the new size and kappa take effect on the next draw.
        updateArcPath();
        postInvalidate();
    }


    public void setSegmentValues(double[] segmentValues, int segmentGap) {
        // Invalid input is ignored and the earlier segments and range stay. Only the two end
        // values are checked for order.
        if (segmentValues == null || segmentValues.length < 2
                || segmentValues[0] >= segmentValues[segmentValues.length - 1]) {
            return;
        }
        this.segmentCount = segmentValues.length;
        this.segmentGap = segmentGap;
        // The steps depend only on segmentCount and segmentGap, so calling this before the array
        // is assigned still works.
        recalculateSteps();
        this.segmentValues = segmentValues;
        minValue = this.segmentValues[0];
        maxValue = this.segmentValues[this.segmentValues.length - 1];
        postInvalidate();
    }


    public void setValueInRange(double minValue, double maxValue) {
        // Despite the names, the first argument is the value shown; the range becomes 0..maxValue
        // with 23 gap ticks.
        setValue(minValue, true, true, new double[]{0, maxValue}, 23);
    }

    public void setValue(double value, boolean animate, boolean fromZero, double[] segmentValues, int segmentGap) {

        setSegmentValues(segmentValues, segmentGap);

        // Clamped to the range just set, so the number shown never goes past the ends of the ring.
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }

        final double newAngle = valueToAngle(value);

        if (animate) {
            animateProgress(value, (float) newAngle, fromZero);
        } else {
            currentValue = value;
            animatedProgress = (float) newAngle;
            postInvalidate();
        }
    }

    /**
     * Set unit text style
     *
     * @param size  unit text size in sp
     * @param color unit text color
     */
    public void setUnitTextStyle(float size, @ColorInt int color) {
        unitTextPaint.setTextSize(spToPx(size));
        unitTextPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Set value text style
     *
     * @param size  value text size in sp
     * @param color value text color
     */
    public void setValueTextStyle(float size, @ColorInt int color) {
        valueTextPaint.setTextSize(spToPx(size));
        valueTextPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Method to convert sp to px
     *
     * @param sp the desired sp
     * @return the respective px value
     */
    protected int spToPx(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

}
