/*
 * Gives activity.f pressed feedback and, on release, opens UserAgreementActivity with link_type 0.
 * It works the same way as the privacy-policy listener apart from the extra's value and the lack
 * of a CANCEL case.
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

public class UserAgreementTouchListener implements View.OnTouchListener {
    public final GrantActivity activity;

    public UserAgreementTouchListener(GrantActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only DOWN and UP are handled, so after a cancelled gesture the pressed color and
        // underline stay until a later UP resets them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.f.setTextColor(activity.getResources().getColor(ResourceResolver.getInstance(activity).resolveColor(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_after_click_color))));
                activity.f.getPaint().setUnderlineText(true);
                break;
            case MotionEvent.ACTION_UP:
                activity.f.setTextColor(activity.getResources().getColor(ResourceResolver.getInstance(activity).resolveColor(activity.getResources().getString(R.string.key_liveness_home_agreementpage_bottom_button_before_click_color))));
                activity.f.getPaint().setUnderlineText(false);
                Context context = activity;
                // reads a static field of UserAgreementActivity before starting it
                int ignored = UserAgreementActivity.f;
                Intent intent = new Intent(context, UserAgreementActivity.class);
                intent.putExtra("link_type", 0);
                context.startActivity(intent);
                break;
        }
        // Consuming every event keeps the view's own click handling from running.
        return true;
    }
}
