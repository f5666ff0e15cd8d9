package com.evdanix.nps_sdk.activity;

import android.util.Log;

import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.nps_sdk.callback.ScoreCallback;

/**
 * Runs after the share text has been requested and shares it with the score band chosen at click
 * time.
 */
class NpsGiveMarkActivity$2$1 implements ScoreCallback {

    final com.evdanix.nps_sdk.activity.NpsGiveMarkActivity$2 outer;
    final boolean highScore;

    NpsGiveMarkActivity$2$1(com.evdanix.nps_sdk.activity.NpsGiveMarkActivity$2 npsgivemarkactivity$2, boolean flag) {
        outer = npsgivemarkactivity$2;
        highScore = flag;
    }

    public void onResult(Object obj) {
        if (outer.activity.shareContent == null) {
            // The toast appears only when the stored "environment" value is 1 or 2; the error is
            // logged in every environment.
            int i = SharedPrefUtils.getInt2(outer.activity.getApplicationContext(), "environment", 0);
            if (i == 2 || i == 1)
                android.widget.Toast.makeText(outer.activity.getApplicationContext(), "\u83b7\u53d6\u5206\u4eab\u6587\u6848\u5931\u8d25\uff0c\u6211\u548b\u5206\u4eab\u554a,\u5feb\u53bb\u540e\u53f0\u914d\u7f6e\u5427", android.widget.Toast.LENGTH_SHORT).show();
            Log.e(com.evdanix.nps_sdk.activity.NpsGiveMarkActivity.class.getSimpleName(), "\u83b7\u53d6\u5206\u4eab\u6587\u6848\u5931\u8d25\uff0c\u6211\u548b\u5206\u4eab\u554a");
        } else {
            outer.activity.share(outer.activity, highScore, outer.activity.shareContent);
        }
    }
}
