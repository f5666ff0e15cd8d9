package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The player's pause picture: an image view whose drawing of a bitmap recycled meanwhile is skipped instead of
 * crashing the player.
 */
public class TryOnDrawImageView extends AppCompatImageView {
    public TryOnDrawImageView(Context context) {
        super(context);
    }

    public TryOnDrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            Log.w("TryOnDrawImageView", "drawing skipped: " + e.getMessage());
        }
    }
}
