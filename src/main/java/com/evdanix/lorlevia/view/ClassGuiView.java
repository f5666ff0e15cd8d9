/*
 * Draws a full-size dimmed overlay with one transparent circular hole near the bottom-left corner.
 * onMeasure takes its size from the measure specs, falling back to the screen width and the view's
 * current height. onDraw paints the background into an offscreen bitmap, punches the hole with a
 * CLEAR-mode paint and copies the bitmap onto the view canvas. The paints are created on the first
 * draw and reused, while the bitmap and its canvas are rebuilt on every draw.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.library.duia_utils.DensityUtils;

public class ClassGuiView extends View {

    private PorterDuffXfermode clearXfermode;
    private Bitmap bitmap;
    private Canvas bufferCanvas;
    private Paint clearPaint;
    private Paint srcPaint;

    public ClassGuiView(Context context) {
        super(context);
    }

    public ClassGuiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassGuiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 测量 View 的高度
     *
     * @param measureSpec MeasureSpec
     *
     * @return View 的高度
     */
    private int measureHeight(int measureSpec) {
        // Under EXACTLY the spec size is used as is; otherwise the view's current height is taken,
        // capped at the spec size under AT_MOST. Before the first layout getHeight() is 0, so a
        // non-exact spec yields 0 at that point.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {

            result = getHeight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * 测量 View 的宽度
     *
     * @param measureSpec MeasureSpec
     *
     * @return View 的宽度
     */
    private int measureWidth(int measureSpec) {
        // Same rule as the height, but the non-exact fallback is the screen width from
        // DensityUtils: an AT_MOST spec of 600 on a 1080-wide screen gives 600, and an UNSPECIFIED
        // spec gives 1080.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            result = DensityUtils.getScreenWidth(getContext());
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero-width or zero-height canvas would make Bitmap.createBitmap throw, so drawing is
        // skipped until the view has both a width and a height.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) return;
        // The overlay is composed in an offscreen ARGB_8888 bitmap so that the CLEAR circle erases
        // only overlay pixels; the finished bitmap is then drawn over whatever lies beneath the
        // view.
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.cl_b2000000));
        bufferCanvas.drawRect(0, 0, bufferCanvas.getWidth(), bufferCanvas.getHeight(), backgroundPaint);
        // Paints are built lazily on the first draw and kept in fields for later draws.
        if (clearPaint == null) {
            clearPaint = new Paint();
            clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            clearPaint.setXfermode(clearXfermode);
            clearPaint.setAntiAlias(true);
        }

        // Circle centred 108 dp from the left and 24 dp above the bottom edge, radius 19.5 dp;
        // CLEAR sets those pixels fully transparent, leaving a hole in the dim background.
        bufferCanvas.drawCircle(DensityUtils.dip2px(getContext(), 108f), bufferCanvas.getHeight() - DensityUtils.dip2px(getContext(), 24f), DensityUtils.dip2px(getContext(), 19.5f), clearPaint);
        if (srcPaint == null) {
            srcPaint = new Paint();
            srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            srcPaint.setAntiAlias(true);
        }
        // A null paint copies the buffer with default settings; the bitmap is recycled right
        // after, so the next onDraw creates a new one.
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
