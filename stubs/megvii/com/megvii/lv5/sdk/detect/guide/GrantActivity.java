// Stand-in for the Megvii liveness SDK's grant (guide) screen (not served): a plain page with the
// views the app's guide helpers use (title j, logo a, image box o, image p, root n, agreement
// link f, privacy link g), the helpers hooked up; its own grant flow isn't rebuilt.
package com.megvii.lv5.sdk.detect.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.liveness.guide.LayoutAdjuster;
import app.liveness.guide.PrivacyPolicyTouchListener;
import app.liveness.guide.UserAgreementTouchListener;

public class GrantActivity extends Activity {
    public static int grantState;

    public ImageView a;
    public TextView j;
    public LinearLayout o;
    public ImageView p;
    public RelativeLayout n;
    public TextView f;
    public TextView g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n = new RelativeLayout(this);
        j = new TextView(this);
        j.setId(com.megvii.lv5.sdk.R.id.tv_megvii_liveness_guide_title);
        j.setText("Face check");
        n.addView(j, new RelativeLayout.LayoutParams(-2, -2));
        o = new LinearLayout(this);
        o.setId(View.generateViewId());
        p = new ImageView(this);
        o.addView(p, new LinearLayout.LayoutParams(200, 200));
        n.addView(o, new RelativeLayout.LayoutParams(-2, -2));
        a = new ImageView(this);
        n.addView(a, new RelativeLayout.LayoutParams(-2, -2));
        f = new TextView(this);
        f.setText("User agreement");
        g = new TextView(this);
        g.setText("Privacy policy");
        LinearLayout links = new LinearLayout(this);
        links.addView(f);
        links.addView(g);
        RelativeLayout.LayoutParams linksParams = new RelativeLayout.LayoutParams(-2, -2);
        linksParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        n.addView(links, linksParams);
        setContentView(n);
        f.setOnTouchListener(new UserAgreementTouchListener(this));
        g.setOnTouchListener(new PrivacyPolicyTouchListener(this));
        n.post(new LayoutAdjuster(this));
    }
}
