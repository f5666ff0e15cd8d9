/*
 * A plain view fills itself with a background color and then cuts a transparent circle out of one
 * corner. The color and the corner come from XML attributes. onDraw paints into an off-screen
 * bitmap, erases a circle centered on the chosen corner using CLEAR mode, and copies the bitmap to
 * the screen. onMeasure keeps exact sizes and otherwise falls back to the screen width, and to the
 * view's own height or the screen height.
 */
package com.evdanix.cyleria.ui_new.course_home.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.evdanix.cyleria.R;
import com.evdanix.library.duia_utils.DensityUtils;

/**
 * 在某一角挖出圆形区域的背景view
 */
public class RadiusOtherView extends View {

    /**
     * Holds the CLEAR mode; it is created once, together with mCirclePaint.
     */
    private PorterDuffXfermode porterDuffXfermode;
    /**
     * Canvas over the off-screen bitmap; a new one replaces it on each draw.
     */
    private Canvas temp;
    private Paint mBackgroundPaint,icPaint;
    private Paint mCirclePaint;
    /**
     * The corner to cut: 1 is bottom right, 2 bottom left, 3 top right, and the attribute defaults
     * to 1. Any other value leaves the circle's center at the top-left corner (0,0).
     */
    private int rectType;
    /**
     * backGround color
     */
    @ColorInt
    private int bgColor;

    public RadiusOtherView(Context context) {
        super(context);
        init(context, null);
    }

    public RadiusOtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attributes are read only when the view is inflated from XML, with defaults of color
     * cl_f6f6f6 and type 1.
     */
    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusOtherView);
            bgColor = a.getColor(R.styleable.RadiusOtherView_radiusOtherColor, ContextCompat.getColor(getContext(),R.color.cl_f6f6f6));
            rectType = a.getInt(R.styleable.RadiusOtherView_radiusOtherType,1);
            a.recycle();
        }
    }

    /**
     * invalidate() may only be called on the UI thread, so calls from other threads go through
     * postInvalidate() instead.
     */
    private void invalidateView() {
        // invalid view
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * An EXACTLY size is kept as it is. AT_MOST takes the smaller of the offered size and a
     * fallback, and UNSPECIFIED takes the fallback. The fallback is the current height once the
     * view has been laid out, else the screen height. Example: AT_MOST 500 px before any layout on
     * a 1920 px tall screen gives 500.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // layout_height传递具体数值
        } else {
            // layout_height 是wrap_content 或未指定
            int fatherHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            if (specMode == MeasureSpec.AT_MOST) {
                // wrap_content
                specSize = Math.min(fatherHeight, specSize);
            } else {
                // 未指定
                specSize = fatherHeight;
            }
        }
        return specSize;
    }

    /**
     * Follows the same rules as measureHeight, but the fallback is always the screen width. For
     * example, UNSPECIFIED on a screen 1080 px wide gives 1080.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // layout_width传递具体数值
        } else {
            // layout_width 是wrap_content 或未指定
            int fatherWidth = DensityUtils.getScreenWidth(getContext());
            if (specMode == MeasureSpec.AT_MOST) {
                // wrap_content
                specSize = Math.min(fatherWidth, specSize);
            } else {
                // 未指定
                specSize = fatherWidth;
            }
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bitmap.createBitmap throws on a zero size, so drawing is skipped while the width or
        // height is still 0.
        if(canvas.getWidth() <= 0 || canvas.getHeight() <= 0){
            return;
        }
        // CLEAR erases to transparent only inside this bitmap, so once the bitmap is drawn
        // normally the hole shows whatever lies behind the view.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        temp = new Canvas(bitmap);
        Paint bg = new Paint();
        bg.setColor(bgColor);
        temp.drawRect(0, 0, temp.getWidth(), temp.getHeight(), bg);
        // The erasing paint is built on the first draw and reused after that.
        if (mCirclePaint == null) {
            mCirclePaint = new Paint();
            porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            mCirclePaint.setXfermode(porterDuffXfermode);
            mCirclePaint.setAntiAlias(true);
        }
        // Circle center; it stays (0,0) when rectType is outside 1–3.
        float x = 0;
        float y = 0;
        switch (rectType) {
            case 1://右下角
                x = getWidth();
                y = getHeight();
                break;
            case 2://左下角
                x = 0;
                y = getHeight();
                break;
            case 3://右上角
                x = getWidth();
                y = 0;
                break;
        }
        // The radius equals the width, so the cut reaches along the bottom or top edge to the far
        // corner. For a 100×60 view of type 1, the center is (100,60) with radius 100, and the
        // circle touches the point (0,60).
        temp.drawCircle(x,y, getWidth(), mCirclePaint);
        // draw icon bitmap
        if (icPaint == null) {
            icPaint = new Paint();
            PorterDuffXfermode srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
            icPaint.setXfermode(srcOverXfermode);
            icPaint.setAntiAlias(true);
        }
        // Copies the finished bitmap, hole included, onto the view's canvas at its top-left
        // corner.
        canvas.drawBitmap(bitmap, 0, 0, bg);

        // Freed right after use, since a new bitmap is made on every draw.
        bitmap.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The results are plain pixel sizes, not measure specs, even though they are stored back
        // into the spec parameters.
        widthMeasureSpec = measureWidth(widthMeasureSpec);
        heightMeasureSpec = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
