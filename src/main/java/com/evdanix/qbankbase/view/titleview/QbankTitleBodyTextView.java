package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;

import java.util.List;

/**
 * A question body view: plain text, or a fill-in body whose blanks show and take answers.
 */
public class QbankTitleBodyTextView extends TianKongTextView {
    public QbankTitleBodyTextView(Context context) {
        super(context);
    }

    public QbankTitleBodyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTitleBodyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The body with its blanks filled from the answers; templates other than 7 and 8 show as plain text. */
    public void setTitleBodyWithAnswers(CharSequence titleBody, List<Title.Option> options, List<Title.Answer> rightAnswers,
                                       List<Title.Answer> userAnswers, int titleTemplate, boolean showResult) {
        setTianKongData(titleBody, options, rightAnswers, userAnswers, titleTemplate, showResult);
    }
}
