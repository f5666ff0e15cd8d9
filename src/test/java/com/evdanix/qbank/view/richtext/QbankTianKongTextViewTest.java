/*
 * Renders a fill-in stem with two blanks in analysis mode, then checks that each blank is replaced
 * by its shown answer and that the two blanks are coloured differently. Each blank becomes a
 * ClickableSpan, and colorOf reads its colour.
 */
package com.evdanix.qbank.view.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fill-in question's stem in the analysis: each blank shows the user's answer, marked right or wrong. */
@RunWith(RobolectricTestRunner.class)
public class QbankTianKongTextViewTest {

    /**
     * A ClickableSpan applies its colour in updateDrawState, so drawing into a fresh TextPaint and
     * reading it back exposes that colour.
     */
    private static int colorOf(ClickableSpan span) {
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);
        return paint.getColor();
    }

    @Test
    public void theAnalysisShowsEachBlanksAnswerAndMarksTheWrongOne() {
        QbankTianKongTextView view = new QbankTianKongTextView(ApplicationProvider.getApplicationContext());
        // The two answer lists agree at the first blank and differ at the second; the text below
        // shows the second list's values.
        view.setData("Assets _____ liabilities _____ equity.", null, Arrays.asList("=", "+"),
                Arrays.asList("=", "-"), 8, true);

        Spanned text = (Spanned) view.getText();
        // Each run of underscores becomes the answer with one space on each side. "Assets _____
        // liabilities" turns into "Assets  =  liabilities", with two spaces on each side counting
        // the stem's own.
        assertEquals("Assets  =  liabilities  -  equity.", text.toString());
        ClickableSpan[] blanks = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, blanks.length);
        // getSpans promises no order, so the spans are sorted by start offset to tell the first
        // blank from the second.
        ClickableSpan first = text.getSpanStart(blanks[0]) < text.getSpanStart(blanks[1]) ? blanks[0] : blanks[1];
        ClickableSpan second = first == blanks[0] ? blanks[1] : blanks[0];
        assertNotEquals(colorOf(first), colorOf(second));
    }
}
