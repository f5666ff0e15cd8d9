/*
 * Draws the text itself, one character at a time, instead of using TextView's own layout. The text
 * is wrapped into at most two lines, and the last kept line is cut with "..." when more text
 * remains. onMeasure rebuilds the shared lines and paragraphEnds lists through updateLines and
 * wrapParagraph, and onDraw reads them. Every line except the last line of a paragraph gets extra
 * space between its characters so it fills the available width. Paragraph-final lines use the
 * chosen TextAlign instead.
 */
package duia.lorlevia.core.view;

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
 * 实现align的textview
 */
public class AlignTextView extends TextView {
    /**
     * Caps the total number of lines across all paragraphs, not per paragraph; wrapParagraph
     * truncates once this many lines exist.
     */
    private final int maxLines = 2;
    String lastText;
    private List<String> lines = new ArrayList<>();
    /**
     * Holds the indices into lines of each paragraph's final line; onDraw skips stretching for
     * these lines and applies align to them.
     */
    private List<Integer> paragraphEnds = new ArrayList<>();
    private TextAlign align = TextAlign.ALIGN_LEFT;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    public enum TextAlign {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    public AlignTextView(Context context) {
        super(context);
        setTextIsSelectable(false);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(false);
        // Reads the raw XML value from the android namespace, defaulting to 1.0; lineSpacingExtra
        // is read below as a pixel size, defaulting to 0.
        lineSpacingMultiplier = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android", "lineSpacingMultiplier", 1.0f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.lineSpacingExtra});
        lineSpacingExtra = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both branches rebuild the lines first because wrapping uses getMeasuredWidth, which
        // super.onMeasure has just set. Otherwise the height is line height times line count, e.g.
        // 40 px × 2 lines = 80, which an AT_MOST size of 60 caps to 60.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            updateLines();
            setMeasuredDimension(getMeasuredWidth(), heightSpecSize);
        } else {
            updateLines();
            int neededHeight = getLineHeight() * lines.size();

            if (heightSpecMode == MeasureSpec.AT_MOST) {
                setMeasuredDimension(getMeasuredWidth(), Math.min(heightSpecSize, neededHeight));
            } else {
                setMeasuredDimension(getMeasuredWidth(), neededHeight);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        //计算文字高度
        float fontHeight = getTextSize() - (paint.getFontMetrics().bottom - paint.getFontMetrics().descent) - (paint.getFontMetrics().ascent - paint.getFontMetrics().top);
        float startY = fontHeight;
        //居中
        if ((getGravity() & 0x1000) == 0) {
            startY = fontHeight + (getTextSize() - fontHeight) / 2;
        }
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        //计算可绘制的宽度
        int needWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        //计算每行的y坐标
        for (int i = 0; i < lines.size(); i++) {
            float lineY = startY + i * getLineHeight();
            String line = lines.get(i);
            float x = paddingLeft;
            float lineWidth = paint.measureText(line);
            float d = needWidth - lineWidth;
            float width = d / (line.length() - 1);
            // The last line of a paragraph is not stretched: centre alignment shifts it by d/2,
            // right alignment by all of d.
            if (paragraphEnds.contains(i)) {
                //段落的最后一行不用计算间隙
                width = 0;
                //如果是居中对齐则添加左边距
                if (align == TextAlign.ALIGN_CENTER)
                    x += d / 2;
                    //如果是居右则添加左边距
                else if (align == TextAlign.ALIGN_RIGHT)
                    x += d;
            }
            for (int j = 0; j < line.length(); j++) {
                // Each character's x is the measured width of the characters before it plus j
                // stretch gaps, so characters keep their natural widths.
                float cw = paint.measureText(line.substring(0, j));
                float cx = x + j * width + cw;
                //绘制文字
                canvas.drawText(line.substring(j, j + 1), cx, lineY + paddingTop, paint);
            }
        }
    }

    /**
     * 设置文字对齐方式
     */
    public void setAlign(TextAlign textAlign) {
        align = textAlign;
        invalidate();
    }

    /**
     * Splits the text on newlines and wraps each paragraph in order. Both lists are cleared first,
     * so they describe only the current text.
     */
    private void updateLines() {
        String text = getText().toString();
        if (!text.equals(lastText)) {
            TextPaint paint = getPaint();
            lines.clear();
            paragraphEnds.clear();
            String[] arr = text.split("\\n");
            for (String text2 : arr) {
                wrapParagraph(paint, text2);
            }
        }
    }

    /**
     * Greedy wrapping: characters are added while the substring from start to i still fits the
     * padded measured width.
     */
    private void wrapParagraph(Paint paint, String text) {
        // An empty paragraph adds a "\n" placeholder line and records no paragraph end.
        if (text.length() == 0) lines.add("\n");
        else {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int start = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (lines.size() < maxLines) {
                    float measureWidth = paint.measureText(text.substring(start, i + 1));
                    // On overflow the buffer becomes a line, start moves to i, and i-- makes the
                    // loop retry character i on the next line.
                    if (measureWidth > width) {
                        lines.add(sb.toString());
                        sb = new StringBuilder();
                        start = i;
                        i--;
                    } else {
                        sb.append(text.charAt(i));
                    }
                } else {
                    // Once maxLines lines exist and characters remain, the last line loses its
                    // final three characters to "...", e.g. "abcdefgh" becomes "abcde...", and
                    // wrapping stops.
                    String line = lines.get(maxLines - 1);
                    paint.measureText("...");
                    lines.remove(maxLines - 1);
                    lines.add(line.substring(0, Math.max(0, line.length() - 3)) + "...");
                    break;
                }
            }
            // Leftover characters form a last line only while under the cap. The index of the
            // final line is then recorded as this paragraph's end, even after truncation.
            if (sb.length() > 0 && lines.size() < maxLines)
                lines.add(sb.toString());
            paragraphEnds.add(lines.size() - 1);
        }
    }
}
