package com.evdanix.nps_sdk.callback;

/** The answer of an NPS request (the share text loaded, or null). */
public interface ScoreCallback {

    void onResult(Object result);
}
