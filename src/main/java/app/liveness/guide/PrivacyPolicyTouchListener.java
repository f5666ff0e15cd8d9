/*
 * Gives activity.g pressed feedback and, when the touch is released, opens UserAgreementActivity
 * with extra link_type set to 1. Colors are looked up on every event: a key string from resources
 * goes to ResourceResolver.resolveColor, whose result is then loaded with getColor.
 */
package app.liveness.guide;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.megvii.lv5.sdk.R;
import com.megvii.lv5.sdk.detect.guide.GrantActivity;
import com.megvii.lv5.sdk.detect.guide.UserAgreementActivity;

import util.ResourceResolver;

public class PrivacyPolicyTouchListener implements View.OnTouchListener {
    public final GrantActivity activity;

    public PrivacyPolicyTouchListener(GrantActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for every action, so the listener consumes the whole gesture and the view's own
     * onTouchEvent, click handling included, never runs; actions other than the three below, such
     * as MOVE, leave the styling as it is.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Styling is applied on DOWN and undone on UP or CANCEL. The page opens only on UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.g.setTextColor(activity.getResources().getColor(ResourceResolver.getInstance(activity).resolveColor(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_after_click_color))));
                activity.g.getPaint().setUnderlineText(true);
                break;
            // There is no bounds check, so lifting the finger anywhere after a DOWN on this view
            // still opens the page.
            case MotionEvent.ACTION_UP:
                activity.g.setTextColor(activity.getResources().getColor(ResourceResolver.getInstance(activity).resolveColor(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_before_click_color))));
                activity.g.getPaint().setUnderlineText(false);
                Context context = activity;
                // reads a static field of UserAgreementActivity before starting it
                int ignored = UserAgreementActivity.f;
                Intent intent = new Intent(context, UserAgreementActivity.class);
                // This value of 1 is what separates this link from the user-agreement listener,
                // which sends 0.
                intent.putExtra("link_type", 1);
                context.startActivity(intent);
                break;
            case MotionEvent.ACTION_CANCEL:
                activity.g.setTextColor(activity.getResources().getColor(ResourceResolver.getInstance(activity).resolveColor(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_before_click_color))));
                activity.g.getPaint().setUnderlineText(false);
                break;
        }
        return true;
    }
}
