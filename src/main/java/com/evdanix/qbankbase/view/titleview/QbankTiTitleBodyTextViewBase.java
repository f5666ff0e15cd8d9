package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view a question's body is shown in; the fill-in view builds on it.
 */
public class QbankTiTitleBodyTextViewBase extends TextView {
    public QbankTiTitleBodyTextViewBase(Context context) {
        super(context);
    }

    public QbankTiTitleBodyTextViewBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTiTitleBodyTextViewBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
