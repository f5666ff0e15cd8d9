package com.evdanix.lorlevia.test.zhouwenhao;

import android.app.Activity;

/**
 * A bare test screen with no layout, as its neighbours' (the test menu only opens it).
 */
public class ZWHTestActivity extends Activity {
}
