/*
 * A TextView that wraps and draws its text itself. onMeasure fills the lines list, capped at four
 * lines for the whole text, and onDraw places each character by hand from that list. Lines inside
 * a paragraph are stretched to the full inner width. The last line of each paragraph is placed
 * according to align. Drawing relies on a measure pass having filled lines.
 */
package com.evdanix.tool_core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写的TextView支持左中右对齐等
 */
@SuppressLint("AppCompatCustomView")
public class PunchCardAlignTextView extends TextView {

    /**
     * Applies only to the last line of each paragraph; every other line is justified.
     */
    public enum Align {
        ALIGN_LEFT   // Sets the alignment of text to left
        ,ALIGN_CENTER // Sets the alignment of text to center
        ,ALIGN_RIGHT  // Sets the alignment of text to right
    }

    /**
     * The cap covers the whole text, because lines is shared across paragraphs.
     */
    private final int maxLines=4;
    private List<String> lines = new ArrayList<>();
    /**
     * Indexes into lines of the paragraph-final lines, which are drawn without stretching.
     */
    private List<Integer> unjustifiedLines = new ArrayList<>();
    String lastText;

    private Align align = Align.ALIGN_LEFT;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    public PunchCardAlignTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
    }

    public PunchCardAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
        lineSpacingMultiplier = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android", "lineSpacingMultiplier", 1.0f);
        // A one-entry attribute array, so index 0 below is lineSpacingExtra.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ android.R.attr.lineSpacingExtra });
        lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    /**
     * Builds a line one character at a time until the measured substring exceeds the inner width.
     * For example, with a width of 100 px and 30 px per character, "abcd" ends the line "abc" at
     * i=3 (120 px), then retries i so that "d" starts the next line. When the four-line cap is hit
     * mid-paragraph, the last line loses its final three characters to "..." and the loop ends.
     */
    private void wrapParagraph(Paint paint, String paragraph) {
        if (paragraph.length() == 0) {
            if (lines.size() < maxLines) {
                // An empty paragraph keeps a blank line but is not added to unjustifiedLines.
                lines.add("\n");
            }

        } else {
            int startIndex = 0;
            // Depends on getMeasuredWidth, so this must run after super.onMeasure.
            int pixelsAvailable = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

            float measuredWidth = 0;
            StringBuilder wordBuilder = new StringBuilder();

            for (int i = 0; i < paragraph.length(); i++) {
                if(lines.size()<maxLines){
                    String substring = paragraph.substring(startIndex, i + 1);
                    measuredWidth = paint.measureText(substring);

                    if (measuredWidth > pixelsAvailable) {
                        lines.add(wordBuilder.toString());
                        wordBuilder = new StringBuilder();
                        startIndex = i;
                        // re-handle this character on the new line
                        i--;
                    } else {
                        wordBuilder.append(paragraph.charAt(i));
                    }
                }else{
                    //多余的截取
                    String lastStr = lines.get(maxLines-1);
                    paint.measureText("...");
                    lines.remove(maxLines-1);
                    lines.add(lastStr.substring(0,Math.max(0, lastStr.length()-3))+"...");
                    break;
                }


            }

            if (wordBuilder.length() > 0 && lines.size()<maxLines) {
                lines.add(wordBuilder.toString());
            }
            unjustifiedLines.add(lines.size() - 1);
        }
    }

    private void wrapText() {
        String text = getText().toString();
        // no use wrap again
        if (text.equals(lastText)) {
            return;
        }
        TextPaint paint = getPaint();
        lines.clear();
        unjustifiedLines.clear();
        // String.split drops trailing empty strings, so blank lines at the very end of the text
        // produce no lines.
        String[] paragraphs = text.split("\\n");
        for (String p : paragraphs) {
            wrapParagraph(paint, p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float lineheight = (fontMetrics.bottom - fontMetrics.descent) + (fontMetrics.ascent - fontMetrics.top);
        float start = getTextSize() - lineheight;

        if ((getGravity() & 0x1000) == 0) {
            start += (getTextSize() - start)/2f;
        }

        int pTop = getPaddingTop();
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        int justifiedLineWidth = getMeasuredWidth() - pLeft - pRight;

        for (int i=0; i<lines.size(); i++) {
            // Each line's baseline is start plus i times getLineHeight; top padding is added at
            // draw time.
            float lineY =  start + i * getLineHeight();
            String line = lines.get(i);
            float originalX = pLeft;
            // The spare width is spread over the gaps between characters. For example, a 200 px
            // width and a line measuring 170 px with 4 characters leave 30 px, so each gap gets 10
            // px.
            float spacing = justifiedLineWidth - paint.measureText(line);
            float letterSpacing = spacing / (line.length() - 1);

            boolean lastLine = unjustifiedLines.contains(i);
            // With 30 px spare, ALIGN_CENTER shifts the line by 15 px, ALIGN_RIGHT by 30 px and
            // ALIGN_LEFT by 0.
            if (lastLine) {
                if (align == Align.ALIGN_CENTER) {
                    originalX += spacing / 2;
                } else if (align == Align.ALIGN_RIGHT) {
                    originalX += spacing;
                }
                letterSpacing = 0;
            }

            for (int j=0; j<line.length(); j++) {
                // Each character is drawn at the width of the text before it plus its share of the
                // added gaps.
                float xPos = originalX + j * letterSpacing + paint.measureText(line.substring(0, j));
                canvas.drawText(line.substring(j, j + 1), xPos, pTop + lineY, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that wrapText can use getMeasuredWidth; the measured width is always
        // kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        wrapText();
        // The mode is read from heightMeasureSpec. Under EXACTLY the given height is kept.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = getMeasuredWidth();
        } else {
            width = getMeasuredWidth();
            // Height is the line count times getLineHeight() plus vertical padding, capped by the
            // spec size under AT_MOST.
            int textHeight = (int) (lines.size() * getLineHeight()) + getPaddingTop() + getPaddingBottom();

            if (widthMode == MeasureSpec.AT_MOST) {
                height = Math.min(MeasureSpec.getSize(heightMeasureSpec), textHeight);
            } else {
                height = textHeight;
            }

            setMeasuredDimension(width, height);
            return;
        }

        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Only a redraw is needed, because alignment changes x offsets in onDraw and not the wrapping.
     */
    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

}
