/*
 * Draws its image as a bordered circle (type 0) or a bordered rounded rectangle (type 1). In type
 * 0, onMeasure forces a square of the smaller side plus twice the border. In type 1, onSizeChanged
 * or setImageType build an outer rect for the border and an inner rect inset by the border width.
 * Each onDraw rebuilds a BitmapShader from the current drawable and scales it through
 * shaderMatrix, so the image fills the shape. onDraw then paints the border shape first and the
 * image shape on top. Setters convert dp to px and trigger a redraw or relayout.
 */
package com.evdanix.lorlevia.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角/圆形 ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * Border width in px, converted from dp by setBorder.
     */
    public int borderWidth;
    @ColorInt
    public int borderColor;

    private int imageType;
    private int cornerRadius;
    /**
     * Image circle size in px, set in onMeasure for type 0 only.
     */
    private int diameter;
    public Matrix shaderMatrix;

    /**
     * Only built for type 1; they stay null while the view is a circle.
     */
    public RectF outerRect;
    public RectF innerRect;
    public BitmapShader bitmapShader;
    public Paint imagePaint;
    public Paint borderPaint;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a measured size of 100x80 with a 4px border gives diameter 80 and a final size
        // of 88x88.
        if(imageType == 0){
            diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(diameter + borderWidth *2, diameter + borderWidth *2);
        }
    }

    /**
     * 类型 1：先画边框圆角矩形，再画内部图片圆角矩形
     * 类型 0：先画边框圆，再画同心的图片圆
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // The shader is rebuilt on every draw, so a changed drawable or size is picked up without
        // extra calls.
        updateShader();
        if(imageType == 1){
            canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, borderPaint);
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, imagePaint);
        } else {
            // With diameter 80 and border 4: _r = 40 and borderRadius = 44. The border circle has
            // radius 44 around (44, 44), and the image circle has radius 40 on the same center.
            int _r = diameter / 2;
            int borderRadius = _r + borderWidth;
            canvas.drawCircle(borderRadius, borderRadius, borderRadius, borderPaint);
            canvas.drawCircle(borderRadius, borderRadius, _r, imagePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only type 1 builds these rects here; setImageType builds them when type 1 is set.
        if(imageType == 1) {
            // 整个视图区域（边框）
            outerRect = new RectF(0, 0, w, h);
            // 向内缩进边框宽度（图片）
            innerRect = new RectF(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
        }
    }

    /**
     * Scales the bitmap so it covers the shape. The CLAMP tile mode only affects pixels beyond the
     * bitmap's edges.
     */
    private void updateShader() {
        // 获取资源中的图片
        Bitmap bitmap = getBitmapFromDrawable(getDrawable());

        // 放大/缩小比例
        float scale = 1;

        // 着色器，超出部分拉伸边缘像素
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 初始化图片大小（比例)
        if(imageType == 0){
            // 先获取最小值
            int minSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // 初始化大小
            scale = 1.0f * diameter / minSize;
        } else if(imageType == 1) {
            // 图片尺寸与视图尺寸不一致时
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // 取宽、高缩放比例中的较大者
                scale = Math.max((getWidth() * 1.0f) / bitmap.getWidth(), (getHeight() * 1.0f) / bitmap.getHeight());
            }
        }
        // 设置缩放比例
        shaderMatrix.setScale(scale, scale);
        // 设置着色器矩阵
        bitmapShader.setLocalMatrix(shaderMatrix);
        // 渲染到画笔上
        imagePaint.setShader(bitmapShader);
    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable without intrinsic size reports -1 here, so at least 1 pixel is used.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // 圆角
    public void setCornerRadius(int cornerRadius) { // dp
        // Converts dp to px and redraws only when the px value changes.
        int rpx = dpToPx(cornerRadius);
        if (this.cornerRadius != rpx) {
            this.cornerRadius = rpx;
            invalidate(); // 重新绘制canvas
        }
    }

    // 宽线宽
    public void setBorder(int border) { // dp
        // Only invalidates; it does not request a new layout.
        int bpx = dpToPx(border);
        if (this.borderWidth != bpx) {
            this.borderWidth = bpx;
            invalidate();
        }
    }

    // 线颜色
    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    // 圆角类型
    public void setImageType(int type){
        // The comparison uses the raw argument, before any coercion. Any value other than 0 or 1
        // becomes 0. For example, setting 5 while at 1 switches to a circle.
        if(this.imageType != type){
            this.imageType = type;
            if(this.imageType != 1 && this.imageType != 0){
              this.imageType = 0;
            }
            if (this.imageType == 1) {
                outerRect = new RectF(0, 0, getWidth(), getHeight());
                innerRect = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
            }
            // requestLayout makes onMeasure apply the square sizing rule again for type 0.
            requestLayout();
        }
    }

    /**
     * dp 转 px
     *
     * @param dp dp
     * @return 像素
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    protected RoundImageView() {
        super(null);
    }

    /** As layouts make it: a circle with no border, its paints and matrix ready for drawing. */
    public RoundImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        shaderMatrix = new Matrix();
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
