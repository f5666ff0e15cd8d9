/*
 * Callback handed to ActivityUtils for a MyTopicActivity: either result closes the progress dialog
 * first, after which success calls initOpration and the no-network result shows the no-net toast.
 */
package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

class MyTopicActivityCheckListener implements ActivityUtils.ResultListener {
    final MyTopicActivity activity;
    
    MyTopicActivityCheckListener(MyTopicActivity myTopicActivity) {
        this.activity = myTopicActivity;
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
