// Stand-in for the Megvii liveness SDK's action check screen (not served): the check needs the
// camera and the native detector, so the screen closes at once.
package com.megvii.lv5.sdk.detect.action;

import android.app.Activity;
import android.os.Bundle;

public class ActionLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
