package com.evdanix.solsatia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of a like, share, comment or collect button that draws a burst behind it when
 * tapped: a circle that grows to the view's size (outerCircleRadiusProgress 0..1) and is hollowed
 * out from its centre (innerCircleRadiusProgress 0..1) until it is gone. VideoUiUtils animates both.
 */
public class DuiaFlowAnimView extends FrameLayout {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float outerCircleRadiusProgress;
    private float innerCircleRadiusProgress;

    public DuiaFlowAnimView(Context context) {
        this(context, null);
    }

    public DuiaFlowAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuiaFlowAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#FFFF5A5A"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(circlePaint.getColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outerCircleRadiusProgress <= 0 || innerCircleRadiusProgress >= 1) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float outer = max * outerCircleRadiusProgress;
        float inner = outer * innerCircleRadiusProgress;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (inner <= 0) {
            canvas.drawCircle(cx, cy, outer, circlePaint);
        } else {
            // The ring between the inner and the outer radius.
            ringPaint.setStrokeWidth(outer - inner);
            canvas.drawCircle(cx, cy, (outer + inner) / 2f, ringPaint);
        }
    }

    public float getOuterCircleRadiusProgress() {
        return outerCircleRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerCircleRadiusProgress = progress;
        invalidate();
    }

    public float getInnerCircleRadiusProgress() {
        return innerCircleRadiusProgress;
    }

    public void setInnerCircleRadiusProgress(float progress) {
        innerCircleRadiusProgress = progress;
        invalidate();
    }
}
