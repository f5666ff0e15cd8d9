package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

/**
 * Callback for NewsDetailActivity's check; the progress dialog is closed on either outcome, and
 * initialisation runs only on success.
 */
class NewsDetailActivityCheckListener implements ActivityUtils.ResultListener {
    final NewsDetailActivity this$0;
    
    NewsDetailActivityCheckListener(NewsDetailActivity newsDetailActivity) {
        this.this$0 = newsDetailActivity;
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
