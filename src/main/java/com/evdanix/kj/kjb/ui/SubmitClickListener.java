package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;

/**
 * The handed-in screen's buttons: close, and confirm, which opens the paper's solutions once the
 * answers are out (a result passed 2) and else closes.
 */
class SubmitClickListener implements View.OnClickListener {
    private final SubmitAfterActivity activity;

    SubmitClickListener(SubmitAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.submit_after_confirm && activity.userResult != null
                && activity.userResult.getPassed() == 2) {
            Intent intent = new Intent(activity, SeeSolutionActivity.class);
            intent.putExtra("paperTime", activity.userResult.getStaTimeYMD());
            intent.putExtra("isDoit", 1);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
