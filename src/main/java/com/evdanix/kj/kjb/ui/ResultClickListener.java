/*
 * Routes the result screen's clicks by view id. The see-topic button opens the solution screen for
 * the activity's paper in do-it mode. The confirm button shares the accuracy and time once a
 * result has arrived. Every other id closes the screen.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.util.DateUtils;

/**
 * The published result's buttons: close; see the paper's questions with their solutions; confirm,
 * which shares the result once it is there.
 */
class ResultClickListener implements View.OnClickListener {
    private final ResultPublishActivity activity;

    ResultClickListener(ResultPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.result_publish_see_topic_yv) {
            Intent intent = new Intent(activity, SeeSolutionActivity.class);
            intent.putExtra("paperId", activity.bundleValue);
            intent.putExtra("isDoit", 1);
            activity.startActivity(intent);
        } else if (id == IdRes.result_publish_result_alert_confirm_tv && activity.userResult != null) {
            // Before the result arrives, userResult is null, so confirm falls to the else branch
            // and finishes. The shared text joins the accuracy percent with the time formatted by
            // DateUtils.
            activity.shareResult("正确率 " + activity.userResult.getUpre() + "%，用时 "
                    + DateUtils.formatUseTime(activity.userResult.getUpUseTime()));
        } else {
            activity.finish();
        }
    }
}
