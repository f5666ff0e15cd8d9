/*
 * Each setter stores its value and calls invalidate(), so the next onDraw picks it up; the
 * resource-id colour setters resolve through ContextCompat and hand an ARGB int to the numeric
 * setters. onDraw fits the bitmap into the largest centred square of the view. It then draws that
 * square once or twice with a shared Paint. Nothing is drawn until an icon is set.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A tab of the older shell's bottom bar: its icon in the unselected colour, with the selected colour laid over it
 * at the tab's alpha (1 selected, 0 not, between while the pager moves). A theme's icon is drawn as it is, with
 * no colours laid over it.
 */
public class MainTabView extends View {
    /**
     * One Paint serves both draws, so onDraw resets its colour filter and alpha before each
     * drawBitmap rather than relying on what the last frame left.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private Bitmap icon;
    /**
     * Starts at 0, so a fresh tab shows only the unselected colour until setIconAlpha is called.
     */
    private float iconAlpha;
    private boolean noAlpha;
    /**
     * Both defaults are opaque ARGB values, not resource ids; setTagColor/setDefColor take ids and
     * convert them.
     */
    private int tagColor = 0xFF000000;
    private int defColor = 0xFF999999;

    public MainTabView(Context context) {
        super(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Bitmap bitmap) {
        icon = bitmap;
        invalidate();
    }

    /**
     * decodeResource returns null when it cannot decode, which leaves the tab blank because onDraw
     * returns early on a null icon.
     */
    public void setIcon(int drawableRes) {
        setIcon(BitmapFactory.decodeResource(getResources(), drawableRes));
    }

    public void setIconAlpha(float alpha) {
        iconAlpha = alpha;
        invalidate();
    }

    public void setIconNoAlpha(boolean noAlpha) {
        this.noAlpha = noAlpha;
        invalidate();
    }

    public void setTagColor(int colorRes) {
        setTagColorNum(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setDefColor(int colorRes) {
        setDefColorNum(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTagColorNum(int color) {
        tagColor = color;
        invalidate();
    }

    public void setDefColorNum(int color) {
        defColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) {
            return;
        }
        // Example: a 100x60 view gives side 60, left 20, top 0, so dest is (20,0,80,60) and the
        // icon stays square.
        int side = Math.min(getWidth(), getHeight());
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        dest.set(left, top, left + side, top + side);
        // This path ignores both colours and iconAlpha, drawing the bitmap's own pixels fully
        // opaque.
        if (noAlpha) {
            paint.setColorFilter(null);
            paint.setAlpha(255);
            canvas.drawBitmap(icon, null, dest, paint);
            return;
        }
        // SRC_IN keeps the bitmap's alpha shape but replaces every visible pixel with the filter
        // colour.
        paint.setColorFilter(new PorterDuffColorFilter(defColor, PorterDuff.Mode.SRC_IN));
        paint.setAlpha(255);
        canvas.drawBitmap(icon, null, dest, paint);
        paint.setColorFilter(new PorterDuffColorFilter(tagColor, PorterDuff.Mode.SRC_IN));
        // The cast truncates: iconAlpha 0.5 gives alpha 127, and 1 gives 255, fully covering the
        // grey layer.
        paint.setAlpha((int) (255 * iconAlpha));
        canvas.drawBitmap(icon, null, dest, paint);
    }
}
