package com.evdanix.qbankbase.view.titleview.tiankong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A typed blank (template 7): a body with two blanks and no saved answers gets one empty answer per
 * blank; tapping the second blank opens the dialog, and its confirm puts the typed text into that
 * blank only and tells the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TianKongTextViewTest {

    @Test
    public void typedTextGoesIntoTheTappedBlank() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TianKongTextView view = new TianKongTextView(activity);
        final List<List<Title.Answer>> told = new ArrayList<>();
        view.setOnUserAnswerChangeListener(new TianKongTextView.OnUserAnswerChangeListener() {
            @Override
            public void onUserAnswerChange(List<Title.Answer> userAnswers) {
                told.add(userAnswers);
            }
        });
        List<Title.Answer> right = new ArrayList<>();
        right.add(new Title.Answer());
        right.add(new Title.Answer());
        view.setTianKongData("借 _____ 贷 _____", null, right, null, 7, false);

        ClickableSpan[] blanks = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        assertEquals(2, blanks.length);
        blanks[1].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();

        TianKongDialogFragment dialog = (TianKongDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TianKongDialogFragment.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.qbank_tiankong_dialog_input_et)).setText("应收账款");
        dialog.getView().findViewById(R.id.qbank_tiankong_dialog_confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, told.size());
        assertEquals("", told.get(0).get(0).getAnswer());
        assertEquals("应收账款", told.get(0).get(1).getAnswer());
        assertTrue(view.getText().toString().contains("应收账款"));
    }
}
