package com.evdanix.qbank.question_bank.url;

import android.os.Bundle;

/**
 * The answer of a call of {@link com.evdanix.qbank.question_bank.constant.QBankApiClient}, on the main
 * thread: onSuccess with the server's state and the answer's values (a number under "int"), or onFail
 * with the text to show. Callers override what they need.
 */
public abstract class UrlCallback {

    public void onSuccess(int state, Bundle bundle) {
    }

    public void onFail(String message) {
    }
}
