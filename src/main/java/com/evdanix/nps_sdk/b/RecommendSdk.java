package com.evdanix.nps_sdk.b;

import android.content.Context;

import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.nps_sdk.manager.ScoreSubmitter;
import com.evdanix.nps_sdk.survey.NpsSurveyManager;

/** The "would you recommend us" survey of a user: remembers the user the score is sent for and opens the survey. */
public class RecommendSdk {

    private static final RecommendSdk instance = new RecommendSdk();

    public static RecommendSdk getInstance() {
        return instance;
    }

    public void open(Context context, long userId) {
        SharedPrefUtils.saveLongSync(context, ScoreSubmitter.KEY_USER_ID, userId);
        NpsSurveyManager.getInstance().show(context);
    }
}
