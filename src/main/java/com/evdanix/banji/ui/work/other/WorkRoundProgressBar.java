/*
 * Draws a circular progress indicator: a full background ring in cricleColor, centred status text
 * chosen by textState, and, in the accuracy state, a percentage plus an arc or pie slice from 12
 * o'clock sized by progress/max. Colors switch from the low pair to the high pair once the
 * truncated percentage reaches 60. Progress is stored only while textState is 2, and setTextState
 * clears it for every other state, so the arc and percentage appear only in that state.
 */
package com.evdanix.banji.ui.work.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.banji.R;

/**
 * 带有进度效果的圆形
 */
public class WorkRoundProgressBar extends View {
    /**
     * 进度低于60%时圆弧的颜色
     */
    private int lowProgressColor = 0xFFFF6C6C;
    /**
     * 进度达到60%时圆弧的颜色
     */
    private int highProgressColor = 0xFF47C88A;
    /**
     * Text colors for the percentage label, split at the same 60% threshold as the arc colors;
     * setTextColor2 replaces only the high one.
     */
    private int lowTextColor = 0xFFFF6C6C;
    private int highTextColor = 0xFF22B777;
    /**
     * 类型（0：未做，1：继续，2：正确率，3：未上传）
     */
    private int textState = 0;
    /**
     * 画笔对象
     */
    private Paint paint = new Paint();
    /**
     * 圆环的颜色
     */
    private int cricleColor;
    /**
     * 字体大小
     */
    private float textSize;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * 最大进度
     */
    private int max = 100;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 进度的风格，实心或者空心
     */
    private int stuffStyle;

    public WorkRoundProgressBar(Context context) {
        this(context, null);
    }


    public WorkRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.WorkRoundProgressBar);

        // Attributes absent from XML fall back to red, 15 and 5; the dimension defaults are raw
        // pixels, not scaled by density.
        cricleColor = mTypedArray.getColor(R.styleable.WorkRoundProgressBar_work_roundColor,Color.RED);
        textSize = mTypedArray.getDimension(R.styleable.WorkRoundProgressBar_work_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.WorkRoundProgressBar_work_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.WorkRoundProgressBar_work_max, 100);
        stuffStyle = mTypedArray.getInt(R.styleable.WorkRoundProgressBar_work_stuffstyle,0);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The percentage is truncated, not rounded: 37 of max 50 gives 0.74 × 100 = 74, while 119
        // of 200 gives 59.5 → 59, which still uses the low colors.
        int percent = (int) (((float) progress / (float) max) * 100);
        int centre = getWidth() / 2;
        // Pulling the radius in by half the stroke keeps the ring inside the view: width 100 and
        // roundWidth 10 give centre 50 and radius 45, so the stroke spans 40 to 50 from the
        // centre. The vertical centre also uses width/2, so the ring is centred only in a square
        // view.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        // 画最外层的大圆环
        paint.setColor(cricleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        if(textState==0){  //未做题
            paint.setColor(0xFF999999);
            Rect bounds = new Rect();
            String tips="未做题";
            paint.getTextBounds(tips,0,tips.length(),bounds);
            float x = getMeasuredWidth()/2-bounds.width()/2;
            int baseLineY = getMeasuredHeight()/2;
            // The text's bounds box is centred horizontally, and adding half its height to the
            // mid-height baseline roughly centres the glyphs vertically, since text draws upward
            // from the baseline.
            canvas.drawText(tips,x, baseLineY + bounds.height()/2,paint);
        }else if(textState==1){  //继续
            paint.setColor(0xFF333333);
            Rect bounds = new Rect();
            String tips="继续";
            paint.getTextBounds(tips,0,tips.length(),bounds);
            float x = getMeasuredWidth()/2-bounds.width()/2;
            int baseLineY = getMeasuredHeight()/2;
            canvas.drawText(tips,x, baseLineY + bounds.height()/2,paint);
        }else if(textState==2){   // 正确率
            paint.setColor(0xFF333333);
            // The label's baseline sits 2px above the centre and the percentage's baseline
            // textSize + 2 below it, giving two stacked lines.
            canvas.drawText("正确率", centre - paint.measureText("正确率")/2, centre - 2, paint);
        }else if(textState==3){  //未上传
           paint.setColor(0xFF999999);
            Rect bounds = new Rect();
            String tips="未上传";
            paint.getTextBounds(tips,0,tips.length(),bounds);
            float x = getMeasuredWidth()/2-bounds.width()/2;
            int baseLineY = getMeasuredHeight()/2;
            canvas.drawText(tips,x, baseLineY + bounds.height()/2,paint);
        }

        paint.setStrokeWidth(0);
        if (percent < 60) paint.setColor(lowTextColor); //当进度小于60%的时候显示的颜色
        else paint.setColor(highTextColor); //当进度超过60%的时候显示的颜色
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
        float textWidth = paint.measureText(percent + "%");
        // The percentage is drawn only for the hollow style, because the filled pie is drawn
        // afterwards and would cover it.
        if(textState==2&&percent>=0&&stuffStyle==0) {
            // 画出进度百分比
            canvas.drawText(percent + "%", centre - textWidth / 2, centre +textSize+ 2, paint);
        }
        // 设置进度是实心还是空心
        if (percent > 0) {
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            if (percent < 60) paint.setColor(lowProgressColor); //当进度小于60%的时候显示的颜色
            else paint.setColor(highProgressColor); //超过60%的时候显示的颜色

            RectF oval = new RectF(centre - radius, centre - radius, centre
                    + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

            switch (stuffStyle) {
                case 0: // 空心
                    paint.setStyle(Paint.Style.STROKE);
                    // The sweep starts at -90 degrees (12 o'clock) and uses integer math: 37 of
                    // max 50 gives 360*37/50 = 13320/50 = 266 degrees.
                    canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
                    break;
                case 1: // 实心
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (progress != 0)
                        canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
                    break;
            }

        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted. There is no redraw, and the current progress is reduced to the new
        // max if it exceeds it.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        if (progress > max) {
            progress = max;
        }
    }

    /**
     * 获得当前进度
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置当前进度，仅在正确率状态下生效
     */
    public synchronized void setProgress(int progress) {
        // Calls outside the accuracy state are silently ignored, and values above max are clamped.
        // postInvalidate lets this run off the UI thread.
        if(getTextState()==2) {
            if (progress < 0) {
                throw new IllegalArgumentException("lastProgress not less than 0");
            }
            if (progress > max) {
                progress = max;
            }
            if (progress <= max) {
                this.progress = progress;
                postInvalidate();
            }
        }
    }

    public int getCricleColor() {
        return cricleColor;
    }

    /**
     * The color, text size and ring width setters do not invalidate, so a new value shows only on
     * the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    /**
     * The given Paint becomes the one reused by onDraw, which resets its color, style, stroke
     * width, size and typeface on every draw.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }
    public void setTextColor2(int color){
        this.highTextColor=color;
        invalidate();
    }

    /**
     * Leaving the accuracy state discards the progress, so a later return to state 2 shows 0 until
     * setProgress is called again.
     */
    public void setTextState(int textState){
        this.textState=textState;
        if(textState!=2){
            progress=0;
        }
        invalidate();
    }
    public int getTextState(){
        return textState;
    }
}
