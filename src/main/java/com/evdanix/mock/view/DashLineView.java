/*
 * Draws one dashed line, along the top edge when orientation is 0 and down the left edge
 * otherwise. The constructors read the styled attributes first and then set up a shared stroke
 * paint whose dash pattern alternates lineSpace drawn pixels with blankSpace empty ones. The
 * stroke width is set only after layout, from the measured height or width, so the line fills the
 * view's thickness. onDraw strokes a path from the origin to the far edge with that paint. Without
 * attributes, the colour and both dash lengths stay zero.
 */
package com.evdanix.mock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evdanix_mock.R;

public class DashLineView extends View {

    private Paint paint = new Paint();
    /**
     * 0 draws horizontally along the top edge; any other value draws vertically along the left
     * edge.
     */
    private int orientation = 0;
    private Path path = new Path();
    private int lineSpace;
    private int blankSpace;
    private int lineColor;
    private Context context;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before readAttributes runs, because both it and dpToPx read this field.
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    private void initPaint() {
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        //1,设置虚线的间隔和点的长度
        paint.setPathEffect(new DashPathEffect(new float[]{lineSpace, blankSpace}, 0));

        //2,设置线的宽度
        post(new Runnable() {

            @Override
            public void run() {
                // Posted because measured sizes are still zero in the constructor; by the time
                // this runs, layout has measured the view, so a horizontal line gets the view's
                // height as its thickness and a vertical one its width.
                if (orientation == 0) {
                    paint.setStrokeWidth(getMeasuredHeight());
                } else {
                    paint.setStrokeWidth(getMeasuredWidth());
                }
            }
        });

    }

    private void readAttributes(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DashLineView);
        orientation = typedArray.getInteger(R.styleable.DashLineView_orientation, 0);
        lineColor = typedArray.getInteger(R.styleable.DashLineView_line_color, Color.WHITE);
        // Both dash lengths default to 5dp, converted to whole pixels by dpToPx.
        lineSpace = typedArray.getDimensionPixelOffset(R.styleable.DashLineView_line_space, dpToPx(5));
        blankSpace = typedArray.getDimensionPixelOffset(R.styleable.DashLineView_blank_space, dpToPx(5));
        typedArray.recycle();
    }

    public int dpToPx(float dpValue) {
        // applyDimension scales by screen density and the cast truncates: 5dp at density 2.75
        // gives 13.75, returned as 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.moveTo(0, 0);
        if (orientation == 0) {
            path.lineTo(getWidth(), 0);
        } else {
            path.lineTo(0, getHeight());
        }
        canvas.drawPath(path, paint);
    }
}
