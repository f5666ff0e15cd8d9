package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

/**
 * With no network, the back button is wired before the dialog is dismissed. On success the dialog
 * is left for initOpration.
 */
class WebViewActivityCheckListener implements ActivityUtils.ResultListener {
    final WebViewActivity this$0;
    
    WebViewActivityCheckListener(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }
    
    @Override
    public void onSuccess() {
        this$0.initOpration();
    }
    
    @Override
    public void onNoNet() {
        this$0.barBack.setOnClickListener(this$0.onClickListener);
        this$0.dismissProgressDialog();
        this$0.showToast(this$0.getString(R.string.kjb_lib_no_net));
    }
    
}
