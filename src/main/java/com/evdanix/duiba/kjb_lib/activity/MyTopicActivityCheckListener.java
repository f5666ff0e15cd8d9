package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

/**
 * Callback for MyTopicActivity's check; the dialog is dismissed first on both success and no
 * network.
 */
class MyTopicActivityCheckListener implements ActivityUtils.ResultListener {
    final MyTopicActivity this$0;
    
    MyTopicActivityCheckListener(MyTopicActivity myTopicActivity) {
        this.this$0 = myTopicActivity;
    }
    
    @Override
    public void onSuccess() {
        this$0.dismissProgressDialog();
        this$0.initOpration();
    }
    
    @Override
    public void onNoNet() {
        this$0.dismissProgressDialog();
        this$0.showToast(this$0.getString(R.string.kjb_lib_no_net));
    }
    
}
