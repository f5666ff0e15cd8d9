/*
 * Draws an icon centred above a single line of text, styled from XML attributes or setters.
 * parseAttributes reads the icon, sizes, text, colour and gap, then builds the text paint and its
 * font metrics. onMeasure derives the wanted size from those values. computeLayout runs lazily on
 * the first draw after each layout reset and places the icon rectangle and text baseline from the
 * measured size. setText clears the cached rectangle and requests a new layout, while the colour
 * setters only repaint.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.library.duia_utils.DensityUtils;

/**
 * 由图片和文字构成的首页视图
 */
public class HomeIconTextView extends View {

    /**
     * Defaults in dp for the icon and gap and in sp for the text, converted to pixels by the field
     * initialisers below.
     */
    private static final float DEFAULT_ICON_SIZE = 30f;
    private static final float DEFAULT_TEXT_SIZE = 13f;
    private static final float DEFAULT_PADDING = 6f;

    private Bitmap icon;
    private String text = "";
    /**
     * Field initialisers run after super(context) returns, so getContext() and getResources() are
     * usable here; parseAttributes may then override these values.
     */
    private int textColor = ContextCompat.getColor(getContext(), R.color.cl_333333);
    private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics());
    private int iconSize = DensityUtils.dip2px(getContext(), DEFAULT_ICON_SIZE);
    private int padding = DensityUtils.dip2px(getContext(), DEFAULT_PADDING);

    private Paint textPaint;
    private Paint paint;
    private Paint.FontMetricsInt fontMetrics;

    /**
     * Cached layout; a null iconRect means computeLayout has to run again on the next draw.
     */
    private Rect iconRect;
    private int textY;
    private int textX;


    public HomeIconTextView(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public HomeIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    /**
     * The repaint is requested only once a layout exists; before that, the first onDraw picks up
     * the new icon anyway.
     */
    public void setIcon(int drawableRes) {
        icon = BitmapFactory.decodeResource(getResources(), drawableRes);
        if (iconRect != null) {
            invalidateView();
        }
    }

    public void setIcon(Bitmap bitmap) {
        icon = bitmap;
        if (iconRect != null) {
            invalidateView();
        }
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeIconTextView);
            int n = a.getIndexCount();
            // Attributes are applied in the TypedArray's index order, so the drawable attribute is
            // converted with whatever iconSize holds at that point in the loop.
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                // 按 R.styleable.HomeIconTextView 中的属性下标解析
                if (attr == 0) {
                    Drawable drawable = a.getDrawable(attr);
                    // Bitmap drawables are used directly; other drawable types are rendered to a bitmap.
                    icon = toBitmap(drawable, iconSize);
                } else if (attr == 1) {
                    iconSize = (int) a.getDimension(attr, iconSize);
                } else if (attr == 2) {
                    text = a.getString(attr);
                } else if (attr == 3) {
                    textColor = a.getColor(attr, textColor);
                } else if (attr == 4) {
                    textSize = (int) a.getDimension(attr, textSize);
                } else if (attr == 5) {
                    // The fallback here is the default padding converted as sp, while the field
                    // default above is converted by dip2px.
                    padding = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_PADDING, getResources().getDisplayMetrics()));
                }
            }
            a.recycle();
        }
        // The paint is built after parsing so it carries the final size and colour; fontMetrics is
        // read from it once and used by both measuring and layout.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        fontMetrics = textPaint.getFontMetricsInt();
    }

    private static Bitmap toBitmap(Drawable drawable, int fallbackSize) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A non-bitmap drawable with no intrinsic size, such as a plain colour, is drawn at
        // fallbackSize by fallbackSize.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallbackSize;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallbackSize;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    private void computeLayout() {
        if (iconRect == null) {
            // The icon is centred horizontally; vertically, fontMetrics.top is negative, so the
            // icon, gap and text block is centred as a whole: with height 102, top -30, gap 12 and
            // icon 60, top = (102 - 30 - 12) / 2 - 30 = 0.
            int left = (getMeasuredWidth() - iconSize) / 2;
            int top = (getMeasuredHeight() + fontMetrics.top - padding) / 2 - iconSize / 2;
            iconRect = new Rect(left, top, left + iconSize, top + iconSize);
            // Text is centred horizontally, and the baseline sits one gap plus the ascent below
            // the icon, e.g. bottom 60, gap 12 and ascent -28 give a baseline at 100.
            textX = (int) (getMeasuredWidth() - textPaint.measureText(text)) / 2;
            textY = iconRect.bottom + padding - fontMetrics.ascent;
        }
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

            // Wanted height is icon, gap and the text's top-to-baseline height plus vertical
            // padding: icon 60, gap 12 and top -30 give 102 with no padding.
            result = iconSize + padding - fontMetrics.top + getPaddingTop() + getPaddingBottom();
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
            // Wanted width is the wider of the icon and the text plus horizontal padding, e.g. a
            // 60 px icon and 80 px of text give 80.
            result = (int) (getPaddingLeft() + getPaddingRight() + Math.max(iconSize, textPaint.measureText(text)));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public String getmText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeLayout();
        // The icon is skipped if none was set through an attribute or setIcon.
        if (icon != null) {
            canvas.drawBitmap(icon, null, iconRect, null);
        }
        canvas.drawText(text, textX, textY, textPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Takes a colour resource id, while setTColorNum takes a resolved colour value; neither
     * changes the size, so only a repaint is requested.
     */
    public void setTColor(@ColorRes int color) {
        textColor = ContextCompat.getColor(getContext(), color);
        textPaint.setColor(textColor);
        invalidateView();
    }

    public void setTColorNum(int colorNum) {
        textColor = colorNum;
        textPaint.setColor(textColor);
        invalidateView();
    }

    /**
     * Text width affects both the measured width and textX, so the cached layout is dropped and a
     * new measure pass is requested before the repaint.
     */
    public void setText(String text) {
        this.text = text;
        iconRect = null;
        requestLayout();
        invalidateView();
    }
}
