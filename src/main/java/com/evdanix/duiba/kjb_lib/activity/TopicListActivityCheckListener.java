/*
 * Result callback for a TopicListActivity that starts initOpration on success and, with no
 * network, closes the dialog, warns the user and wires the back bar.
 */
package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

class TopicListActivityCheckListener implements ActivityUtils.ResultListener {
    final TopicListActivity activity;
    
    TopicListActivityCheckListener(TopicListActivity topicListActivity) {
        this.activity = topicListActivity;
    }
    
    /**
     * Unlike onNoNet, this branch does not dismiss the progress dialog itself.
     */
    @Override
    public void onSuccess() {
        activity.initOpration();
    }
    
    @Override
    public void onNoNet() {
        activity.dismissProgressDialog();
        activity.showToast(activity.getString(R.string.kjb_lib_no_net));
        // Attaches the activity's clickListener to barBack on this branch.
        activity.barBack.setOnClickListener(activity.clickListener);
    }
    
}
