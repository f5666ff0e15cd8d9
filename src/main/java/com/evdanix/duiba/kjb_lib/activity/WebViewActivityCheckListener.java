/*
 * Result callback for a WebViewActivity that runs initOpration on success and, with no network,
 * wires the back bar, dismisses the dialog and shows a toast.
 */
package com.evdanix.duiba.kjb_lib.activity;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.util.ActivityUtils;

class WebViewActivityCheckListener implements ActivityUtils.ResultListener {
    final WebViewActivity activity;
    
    WebViewActivityCheckListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
    
    @Override
    public void onSuccess() {
        activity.initOpration();
    }
    
    @Override
    public void onNoNet() {
        // Gives barBack the activity's onClickListener on this branch only.
        activity.barBack.setOnClickListener(activity.onClickListener);
        activity.dismissProgressDialog();
        activity.showToast(activity.getString(R.string.kjb_lib_no_net));
    }
    
}
