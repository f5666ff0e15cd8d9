/*
 * View contract the presenter calls: the hosting activity, a context, and the detection
 * configuration.
 */
package com.megvii.lv5.sdk.base;

import android.app.Activity;
import android.content.Context;

import liveness.core.DetectConfig;

public interface DetectBaseView {
    Activity getActivity();

    Context getContext();

    DetectConfig getConfig();

}
