/*
 * Draws a grey circle, then repaints its lower part green up to the level set by setProgress,
 * which stores the value and redraws.
 */
package com.example.duia.olqbank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The report's circle, filled from below up to the right rate (0 to 100). */
public class WaveSView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WaveSView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.rgb(0x2E, 0x9E, 0x52));
        canvas.save();
        // The clip's top is the circle's bottom minus progress percent of its diameter. On a
        // 200×200 view r is 100, so progress 25 gives 100+100-50 = 150 and the bottom 50 px turn
        // green; progress 0 puts the top at the bottom and fills nothing.
        canvas.clipRect(0, getHeight() / 2f + r - 2 * r * progress / 100f, getWidth(), getHeight());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        canvas.restore();
    }
}
