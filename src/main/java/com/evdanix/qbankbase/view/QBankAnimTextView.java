/*
 * Draws a list of text segments as separately laid-out blocks that slide down into place one after
 * another, each driven by its own Scroller with a longer duration than the one before. onDraw
 * notices a text change by comparing getText() with lastText. On a change it calls prepareScrolls,
 * which builds one StaticLayout and one Scroller per non-empty segment, and then asks for another
 * frame. Later frames draw each segment shifted right by its index and down by its scroller's
 * current offset, and keep asking for frames until every scroller has finished. When the text is
 * unchanged and any of the three lists is empty, the ordinary TextView drawing is used instead.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚动动画的TextView：每个文字片段用StaticLayout绘制，并通过Scroller依次从上方滚入
 */

public class QBankAnimTextView extends TextView {

    private static final String TAG = QBankAnimTextView.class.getSimpleName();
    /**
     * Width in pixels given to each segment's StaticLayout; set by prepareScrolls and also used by
     * onDraw as the basis of the horizontal step between segments.
     */
    private float textSegmentWidth;
    /**
     * Holds the height of the last layout built; inside the loop each scroller is started with the
     * height of its own layout, read just before.
     */
    private int lineHeight;
    /**
     * Growth factor for the animation duration from one segment to the next, so later segments
     * slide in more slowly.
     */
    private float speedFactor = 1.3f;
    private float lineSpacingMultiplier = 1.0f;
    private int visibleLines = 3;

    /**
     * Read by index in onDraw together with scrollers and layouts: segment i is drawn with
     * layouts.get(i), shifted by scrollers.get(i).
     */
    private ArrayList<String> textSegments = new ArrayList<>();
    private ArrayList<Scroller> scrollers = new ArrayList<>();
    private ArrayList<StaticLayout> layouts = new ArrayList<>();
    /**
     * Text seen on the previous draw; it is null until the first draw, so the first non-null text
     * counts as a change.
     */
    private String lastText = null;

    public QBankAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QBankAnimTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setText(String s) {
        super.setText(s);
    }

    /**
     * 准备StaticLayout，配置动画显示效果的初始化工作（宽度、速度）
     * */
    public void prepareScrolls() {
        // With no segments there is nothing to lay out, and returning here also avoids dividing by
        // a zero segment count below.
        if (textSegments.size() == 0) {
            return;
        }

        // Scale each segment's width up with the segment count, capped at 1.3x
        float viewWidthMultiplier = (float) ((textSegments.size() * 0.06f < 0.1) ? 0f : (textSegments.size() * 0.06f)) + 1f;
        // For 4 segments the multiplier is 4 × 0.06 + 1 = 1.24, and a 400 px view gives 1.24 ×
        // (400 / 4) = 124 px; for 1 segment, 0.06 is below 0.1, so the multiplier stays 1.0. The
        // view width is divided by the count in integer arithmetic first, so 401 px over 4
        // segments also gives 100 before scaling.
        textSegmentWidth = ((viewWidthMultiplier > 1.3f) ? 1.3f : viewWidthMultiplier) * (float) (getWidth() / textSegments.size());

        int duration = 1500;
        lineHeight = 0;

        TextPaint plainTextPaint = getPaint();
        // The shared paint is recoloured to the current text color, so the layouts draw in the
        // same color as plain TextView text.
        plainTextPaint.setColor(getCurrentTextColor());

        for (int i = 0; i < textSegments.size(); i++) {
            // Empty segments are skipped and get neither a layout nor a scroller.
            if (!TextUtils.isEmpty(textSegments.get(i))) {

                StaticLayout layout = new StaticLayout(textSegments.get(i), plainTextPaint, (int) textSegmentWidth, Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, 0, true);
                layouts.add(layout);

                Scroller scroller = new Scroller(getContext());

                lineHeight = layout.getHeight();
                // Moves y from -height to 0, so the segment starts one full layout height above
                // its resting place and slides down into it over duration ms.
                scroller.startScroll(0, -lineHeight, 0, lineHeight, duration);
                scrollers.add(scroller);
                // The compound assignment truncates back to int, giving 1500, 1950, 2535 and 3295
                // ms for the first four segments.
                duration *= speedFactor;
            }
        }
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // On API levels above 16 this returns the view's minimum height, and 0 otherwise; the
        // width override below follows the same rule.
        return Build.VERSION.SDK_INT > 16 ? super.getMinimumHeight() : 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return Build.VERSION.SDK_INT > 16 ? super.getMinimumWidth() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();

        if (text != null) {
            // This compares contents with the stored String copy, so this branch is taken only
            // when the text changes.
            if (!text.toString().equals(lastText)) {
                // The new text is stored first, so the next frame takes the drawing branch; this
                // frame draws nothing itself and only schedules that next frame.
                lastText = text.toString();
                prepareScrolls();
                postInvalidate();
            } else if (textSegments.size() != 0 && scrollers.size() != 0 && layouts.size() != 0) {
                boolean needInvalidate = false;

                try {
                    for (int i = 0; i < textSegments.size(); i++) {
                        canvas.save();
                        // Segment i starts at 0.75 × width × i, so neighbours overlap by a quarter
                        // of a width; with 124 px segments they sit at 0, 93 and 186 px.
                        canvas.translate(3 * textSegmentWidth * i / 4, 0);

                        Scroller scroller = scrollers.get(i);
                        if (scroller != null) {
                            // computeScrollOffset advances the scroller to the current time and
                            // returns false once it has finished, after which the segment is drawn
                            // at rest with no vertical shift.
                            if (scroller.computeScrollOffset()) {
                                canvas.translate(0, scroller.getCurrY());
                                needInvalidate = true;
                            }
                        }

                        StaticLayout layout = layouts.get(i);
                        if (layout != null) {
                            layout.draw(canvas);
                        }

                        canvas.restore();
                    }

                    // Frames keep being requested while at least one segment is still moving, and
                    // drawing settles once all scrollers report finished.
                    if (needInvalidate) {
                        postInvalidate();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                super.onDraw(canvas);
            }
        }
    }
}
