/*
 * Works out the pixel height a TextView would need for some text at a given outer width, using the
 * view's paint, line spacing, font-padding setting, maxLines limit and padding.
 */
package com.evdanix.permission_pop.library;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public class TextHeightMeasurer {

    /**
     * 测量文本高度，兼容最大显示行数
     * @param textView TextView参数，根据它的paint来测量text的高度、maxLines，padding计算出最终textHeight
     * @param text 需要测量的文本
     * @param desiredWidth 期望的宽度，用于测量时StaticLayout的wrap width，多行的文本计算textHeight就是根据该wrap width和height的
     * @return 按照特定的paint、maxLines和分割后的每行宽度，加上上下padding后的最终textHeight
     */
    public static int calculateTextHeight(TextView textView, CharSequence text, int desiredWidth) {
        int textHeight;
        // When the layout needs more lines than this limit, the text is cut and measured again, so
        // the height never exceeds the lines the view would show.
        int maxLines = textView.getMaxLines();
        int horizontalPadding = textView.getPaddingLeft() + textView.getPaddingRight();
        // StaticLayout wraps at the content width, so left and right padding are removed first;
        // e.g. 300 px with 16 px on each side wraps at 268 px.
        int measureTextWidth = desiredWidth - horizontalPadding;
        /*文本测量器(支持软文本中断)*/
        TextPaint textPaint = textView.getPaint();
        StaticLayout tempStaticLayout = new StaticLayout(text
                , textPaint
                , measureTextWidth
                , Layout.Alignment.ALIGN_NORMAL
                , textView.getLineSpacingMultiplier()
                , textView.getLineSpacingExtra()
                , textView.getIncludeFontPadding());
        if (tempStaticLayout.getLineCount() > maxLines) {
            int desiredMaxLineOffset = tempStaticLayout.getLineStart(maxLines) - 1;
            CharSequence desiredMaxText = text.subSequence(0, desiredMaxLineOffset);
            // This second layout uses measureTextWidth, the same width as the first pass, so its
            // wrapping matches the first pass.
            tempStaticLayout = new StaticLayout(desiredMaxText
                    , textPaint
                    , measureTextWidth
                    , Layout.Alignment.ALIGN_NORMAL
                    , textView.getLineSpacingMultiplier()
                    , textView.getLineSpacingExtra()
                    , textView.getIncludeFontPadding());
            textHeight = tempStaticLayout.getHeight();
        } else {
            textHeight = tempStaticLayout.getHeight();
        }
        // Top and bottom padding are added after measuring, since the layout height covers only
        // the text lines.
        textHeight = textHeight + textView.getPaddingTop() + textView.getPaddingBottom();
        return (int) (float) textHeight;
    }
}
