package com.evdanix.nps_sdk.activity;

import com.evdanix.nps_sdk.R;
import com.evdanix.nps_sdk.manager.ScoreSubmitter;

/**
 * Updates the submit state on the activity once the score upload completes.
 */
class NpsGiveMarkActivity$2$2 implements ScoreSubmitter.SubmitResultListener {

    final com.evdanix.nps_sdk.activity.NpsGiveMarkActivity$2 outer;

    NpsGiveMarkActivity$2$2(com.evdanix.nps_sdk.activity.NpsGiveMarkActivity$2 npsgivemarkactivity$2) {
        outer = npsgivemarkactivity$2;
    }

    /**
     * Setting submitted makes later clicks ignored; the button label is updated only if it still
     * exists.
     */
    public void onSuccess() {
        outer.activity.submitted = true;
        outer.activity.submitting = false;
        if (null != outer.activity.submitButton)
            outer.activity.submitButton.setText(outer.activity.getString(R.string.nps_submited));
    }

    /**
     * Clearing submitting alone lets the user retry after a failure.
     */
    public void onFailure() {
        outer.activity.submitting = false;
    }
}
