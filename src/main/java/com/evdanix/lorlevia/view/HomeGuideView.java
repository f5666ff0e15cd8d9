/*
 * Draws a full-size dimmed overlay with two transparent circular holes near the top corners, just
 * below the status bar, each paired with a guide image drawn beside it. onDraw composes everything
 * into an offscreen bitmap: background fill, CLEAR-mode circles, then the two images with a
 * SRC_OVER paint, before copying the result to the view canvas. Measuring follows the spec size,
 * falling back to the screen width and the current height.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.utils.CommonUtils2;

public class HomeGuideView extends View {

    private PorterDuffXfermode clearXfermode;
    private Bitmap bitmap;
    private Canvas bufferCanvas;
    private Paint clearPaint;
    private Paint srcPaint;
    private Paint maskPaint;

    public HomeGuideView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }

    /**
     * 在主线程中，并且需要立即显示，用{@link #invalidate()}
     * 在其它线程里用{@link #postInvalidate()}
     */
    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }


    /**
     * 测量 View 的高度
     *
     * @param measureSpec MeasureSpec
     *
     * @return View 的高度
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {

            // Non-exact height falls back to the current height, which is 0 before the first
            // layout, capped at the spec size under AT_MOST.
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
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            // Non-exact width falls back to the screen width, capped at the spec size under
            // AT_MOST.
            result = DensityUtils.getScreenWidth(getContext());
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) return;
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);

        // All vertical positions start below the status bar: each circle centre and each image top
        // sits at the status bar height plus 33 dp.
        int statusBarHeight = CommonUtils2.getStatusBarHeight(getContext());
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.cl_b2000000));
        bufferCanvas.drawRect(0, 0, bufferCanvas.getWidth(), bufferCanvas.getHeight(), backgroundPaint);
        if (clearPaint == null) {
            clearPaint = new Paint();
            clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            clearPaint.setXfermode(clearXfermode);
            clearPaint.setAntiAlias(true);
        }

        // Left hole is centred 48 dp from the left edge, radius 15 dp; the right hole is centred
        // 21 dp in from the screen width, so it follows the screen rather than the view's own
        // width.
        bufferCanvas.drawCircle(DensityUtils.dip2px(getContext(), 48f), statusBarHeight + DensityUtils.dip2px(getContext(), 33f), DensityUtils.dip2px(getContext(), 15f), clearPaint);
        bufferCanvas.drawCircle(DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 21f), statusBarHeight + DensityUtils.dip2px(getContext(), 33f), DensityUtils.dip2px(getContext(), 15f), clearPaint);
        if (srcPaint == null) {
            srcPaint = new Paint();
            srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            srcPaint.setAntiAlias(true);
        }
        // Images are decoded from resources on each draw and placed with their top edge on the
        // circle-centre line: the first 65 dp from the left, the second 124 dp left of the
        // screen's right edge.
        bufferCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.v489_ic_home_guide_sku), DensityUtils.dip2px(getContext(), 65f), statusBarHeight + DensityUtils.dip2px(getContext(), 33f), srcPaint);
        bufferCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.v489_ic_home_guide_zx), DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 124f), statusBarHeight + DensityUtils.dip2px(getContext(), 33f), srcPaint);
        // The buffer is copied with no paint and recycled immediately; the next onDraw builds a
        // new one.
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
