package com.evdanix.lorlevia.test.ligang;

import android.app.Activity;

/**
 * A bare test screen with no layout, as its neighbours' (the test menu only opens it).
 */
public class LGTestActivity extends Activity {
}
