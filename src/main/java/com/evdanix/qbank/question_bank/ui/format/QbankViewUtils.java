package com.evdanix.qbank.question_bank.ui.format;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The old question bank's title bar in the "app_ssx" look (the screens call it when their host's app type is
 * "app_ssx"): the bar has no bottom line and its title is white.
 */
public final class QbankViewUtils {

    private QbankViewUtils() {
    }

    public static void applyTitleStyle(View bottomLine, TextView title) {
        bottomLine.setVisibility(View.GONE);
        title.setTextColor(Color.WHITE);
    }
}
