package com.example.duia_customerService.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The chat's message text: on a message's first showing (setFirstRun(true)) the text fades in, as it is sent;
 * shown again when scrolled back, it appears at once.
 */
public class TextView extends AppCompatTextView {

    private boolean firstRun;

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (firstRun) {
            firstRun = false;
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }
}
