package com.evdanix.nps_sdk.activity;

import android.view.View;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.nps_sdk.R;
import com.evdanix.nps_sdk.manager.ScoreSubmitter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NpsGiveMarkActivity$2 implements View.OnClickListener {
    
    final NpsGiveMarkActivity activity;
    
    NpsGiveMarkActivity$2(NpsGiveMarkActivity npsgivemarkactivity) {
        activity = npsgivemarkactivity;
    }
    
    /**
     * Checks run in order: already submitted, no network, submission in progress or markState of
     * -1, then no score picked.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.submitted) {
            // already submitted, ignore further clicks
        } else if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.nps_no_net), android.widget.Toast.LENGTH_SHORT).show();
        } else if (!activity.submitting && -1 != activity.markState) {
            int i = activity.scoreGroup.getCheckedRadioButtonId();
            if (-1 == i) {
                android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.nps_mark_score_no_select), android.widget.Toast.LENGTH_SHORT).show();
            } else {
                Integer integer = activity.scoreMap.get(i);
                boolean flag;
                // Scores of 7 and above count as high, e.g. 7 is high and 6 is not.
                if (integer.intValue() >= 7) {
                    flag = true;
                } else {
                    flag = false;
                }
                // Sharing happens before and independently of the upload.
                if (activity.shareContent == null) {
                    activity.loadShareContent(new NpsGiveMarkActivity$2$1(this, flag));
                } else {
                    activity.share(activity, flag, activity.shareContent);
                }
                // A negative markId skips the upload, but the score is still saved locally.
                if (0 <= activity.markId) {
                    activity.submitting = true;
                    ScoreSubmitter.getInstance().submitScore(activity.getApplicationContext(), integer.intValue(), activity.markId, new NpsGiveMarkActivity$2$2(this));
                }
                SharedPrefUtils.saveIntSync(activity.getApplicationContext(), "lastMarkScore", integer.intValue());
            }
        } else {
            android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.nps_submiting), android.widget.Toast.LENGTH_SHORT).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
