/*
 * Callback handed to ActivityUtils for a MyCollectActivity: both outcomes first close its progress
 * dialog, then success runs initOpration while a missing network shows the no-net string as a
 * toast.
 */
package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

class MyCollectActivityCheckListener implements ActivityUtils.ResultListener {
    final MyCollectActivity activity;
    
    MyCollectActivityCheckListener(MyCollectActivity myCollectActivity) {
        this.activity = myCollectActivity;
    }
    
    @Override
    public void onSuccess() {
        activity.dismissProgressDialog();
        activity.initOpration();
    }
    
    @Override
    public void onNoNet() {
        activity.dismissProgressDialog();
        activity.showToast(activity.getString(R.string.kjb_lib_no_net));
    }
    
}
