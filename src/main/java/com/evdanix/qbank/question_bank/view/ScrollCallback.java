package com.evdanix.qbank.question_bank.view;

import android.view.View;

/** A scroll listener of {@link XListView} that is also told when the pull header moves. */
public interface ScrollCallback {
    void onHeaderScroll(View view);
}
