package com.evdanix.living_sdk.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The small window of the live page view (CustomGSPPT) that holds the second picture (the teacher's
 * video or the slides) over the main one.
 */
public class CustomGSSmallGroup extends RelativeLayout {

    public CustomGSSmallGroup(Context context) {
        super(context);
    }

    public CustomGSSmallGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
