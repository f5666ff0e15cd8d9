// Stand-in for MobTech MobSDK (not served): holds the context it was started with; it talks to no service.
package com.mob.tools;

import android.app.Activity;

/** The activity the SDK shows its own pages in; none are shown here. */
public class MobUIShell extends Activity {
}
