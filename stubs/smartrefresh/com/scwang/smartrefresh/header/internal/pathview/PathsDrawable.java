// Stand-in for SmartRefreshLayout's PathsDrawable (com.scwang.smartrefresh.header, not served): a drawable of
// vector paths in one colour; the forum's load-more footer only holds one, so it draws nothing of its own.
package com.scwang.smartrefresh.header.internal.pathview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PathsDrawable extends Drawable {
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
