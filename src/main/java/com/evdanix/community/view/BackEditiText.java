package com.evdanix.community.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The comment input of the topic and reply detail screens (et_comment_review).
 */
public class BackEditiText extends AppCompatEditText {

    public BackEditiText(Context context) {
        super(context);
    }

    public BackEditiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
