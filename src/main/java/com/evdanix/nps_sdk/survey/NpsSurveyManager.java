/*
 * Reads the first survey row from nps.db and starts the rating screen, passing its id as markId
 * only when its versionSymbol is 0.
 */
package com.evdanix.nps_sdk.survey;

import android.content.Context;
import android.content.Intent;

import com.evdanix.nps_sdk.activity.NpsGiveMarkActivity;
import com.evdanix.nps_sdk.bean.NpsBean;
import com.evdanix.nps_sdk.db.DBNps;
import com.lidroid.xutils.exception.DbException;

/** Opens the NPS survey for the survey kept on the device (without one, the score is kept on the device only). */
public class NpsSurveyManager {

    private static final NpsSurveyManager instance = new NpsSurveyManager();

    public static NpsSurveyManager getInstance() {
        return instance;
    }

    public void show(Context context) {
        // Stays -1 when there is no row, the survey is closed or the read fails; the activity then
        // skips the upload.
        int markId = -1;
        try {
            NpsBean survey = DBNps.getDB(context).findFirst(NpsBean.class);
            if (survey != null && survey.getVersionSymbol() == 0) {
                markId = survey.getId();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, NpsGiveMarkActivity.class);
        // Needed because the context may not be an activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("markId", markId);
        context.startActivity(intent);
    }
}
