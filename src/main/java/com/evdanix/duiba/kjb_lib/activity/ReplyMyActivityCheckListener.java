package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

/**
 * Callback for ReplyMyActivity's check; it calls initOprartion, spelled differently from the other
 * activities.
 */
class ReplyMyActivityCheckListener implements ActivityUtils.ResultListener {
    final ReplyMyActivity this$0;
    
    ReplyMyActivityCheckListener(ReplyMyActivity replyMyActivity) {
        this.this$0 = replyMyActivity;
    }
    
    @Override
    public void onSuccess() {
        this$0.dismissProgressDialog();
        this$0.initOprartion();
    }
    
    @Override
    public void onNoNet() {
        this$0.dismissProgressDialog();
        this$0.showToast(this$0.getString(R.string.kjb_lib_no_net));
    }
    
}
