/*
 * Draws an image span so that the drawable's vertical center sits on the center of the text's font
 * box, between ascent and descent, instead of on the baseline or line bottom. Only drawing is
 * overridden; size measurement stays with ImageSpan.
 */
package com.evdanix.solsatia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(@androidx.annotation.NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(@androidx.annotation.NonNull Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(@androidx.annotation.NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        // 根据该span中文字的符号来确定其 高/宽中心线，并将本ImageSpan的高/宽中心线与之对齐
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable drawable = getDrawable();
        // y is the baseline and fm.ascent is negative, so the first term is the font box's
        // midpoint. For example, y=100, ascent=-40 and descent=10 give (110+60)/2=85. A drawable
        // with bounds bottom 30 gives 85-15=70, so it spans 70..100 with its center on 85.
        int transY = (y + fm.descent + y + fm.ascent) / 2 -
                drawable.getBounds().bottom / 2;
        // Save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
