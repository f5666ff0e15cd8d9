/*
 * Result callback for a ReplyMyActivity: both branches dismiss the progress dialog first, then
 * success calls initOprartion and the no-network branch shows the no-net toast message.
 */
package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

class ReplyMyActivityCheckListener implements ActivityUtils.ResultListener {
    final ReplyMyActivity activity;
    
    ReplyMyActivityCheckListener(ReplyMyActivity replyMyActivity) {
        this.activity = replyMyActivity;
    }
    
    @Override
    public void onSuccess() {
        activity.dismissProgressDialog();
        activity.initOprartion();
    }
    
    @Override
    public void onNoNet() {
        activity.dismissProgressDialog();
        activity.showToast(activity.getString(R.string.kjb_lib_no_net));
    }
    
}
