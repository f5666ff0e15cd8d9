package com.evdanix.kj.kjb.view;

import android.view.View;

/** A scroll listener of {@link EveryPracticeListView} that is also told while the list is pulled. */
public interface ScrollCallback {
    void onPullScrolling(View view);
}
