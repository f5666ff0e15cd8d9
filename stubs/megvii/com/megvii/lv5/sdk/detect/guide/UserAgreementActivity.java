// Stand-in for the Megvii liveness SDK's agreement page (not served): shows which page was asked
// for (extra link_type: 0 the user agreement, 1 the privacy policy).
package com.megvii.lv5.sdk.detect.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UserAgreementActivity extends Activity {
    public static int f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getIntExtra("link_type", 0) == 1 ? "Privacy policy" : "User agreement");
        setContentView(text);
    }
}
