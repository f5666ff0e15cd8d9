/*
 * A SurfaceView whose height follows its width through a ratio read from the MySurfaceView_ratio
 * attribute, so the view keeps a fixed width-to-height shape.
 */
package com.evdanix.banji.ui.devicecheck.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.evdanix.banji.R;

public class MySurfaceView extends SurfaceView {


    /**
     * Width divided by height. It is 0 when the attribute is absent, which turns the resizing off.
     */
    private float ratio;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MySurfaceView);

        //根据自定义属性的名称获取自定义属性
        ratio = a.getFloat(R.styleable.MySurfaceView_ratio,0);
        // The TypedArray is recycled once the value has been read, as the platform requires.
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 1080 with a ratio of 1.5 gives 1080 / 1.5 + 0.5 = 720.5,
        // which the int cast truncates to 720, so adding 0.5 rounds to the nearest pixel. Any
        // other width mode passes the parent's height spec through unchanged.
        int newHeightSpec = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With an exact width and a positive ratio, the height is width / ratio
        super.onMeasure(widthMeasureSpec,
                newHeightSpec == MeasureSpec.EXACTLY && ratio > 0 ?
                        MeasureSpec.makeMeasureSpec((int)(width / ratio + 0.5f), MeasureSpec.EXACTLY)
                        : heightMeasureSpec
        );


    }
}
