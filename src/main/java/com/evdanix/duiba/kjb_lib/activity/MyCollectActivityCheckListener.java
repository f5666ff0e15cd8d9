package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

/**
 * Callback for MyCollectActivity's check; the progress dialog is dismissed on both outcomes before
 * continuing or showing the no-network toast.
 */
class MyCollectActivityCheckListener implements ActivityUtils.ResultListener {
    final MyCollectActivity this$0;
    
    MyCollectActivityCheckListener(MyCollectActivity myCollectActivity) {
        this.this$0 = myCollectActivity;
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
