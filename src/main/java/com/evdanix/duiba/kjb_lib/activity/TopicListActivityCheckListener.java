package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

/**
 * On success the dialog stays open and initOpration takes over. With no network, the back button
 * is wired so the user can still leave.
 */
class TopicListActivityCheckListener implements ActivityUtils.ResultListener {
    final TopicListActivity this$0;
    
    TopicListActivityCheckListener(TopicListActivity topicListActivity) {
        this.this$0 = topicListActivity;
    }
    
    @Override
    public void onSuccess() {
        this$0.initOpration();
    }
    
    @Override
    public void onNoNet() {
        this$0.dismissProgressDialog();
        this$0.showToast(this$0.getString(R.string.kjb_lib_no_net));
        this$0.barBack.setOnClickListener(this$0.clickListener);
    }
    
}
