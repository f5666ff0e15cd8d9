package com.evdanix.qbank.listener;

import android.os.Parcelable;

/**
 * Retry of a question bank page after a network error; handed to the error page in its arguments.
 */
public interface QbankNetWorkRetryListener extends Parcelable {
    void onRetry();
}
