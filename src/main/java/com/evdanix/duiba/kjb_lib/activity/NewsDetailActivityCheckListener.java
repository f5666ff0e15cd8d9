/*
 * Result callback for a NewsDetailActivity: each branch dismisses the progress dialog before
 * acting, success then calling initOpration and the no-network branch showing the kjb_lib_no_net
 * string as a toast.
 */
package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

class NewsDetailActivityCheckListener implements ActivityUtils.ResultListener {
    final NewsDetailActivity activity;
    
    NewsDetailActivityCheckListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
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
