/*
 * A score-upload entry built on the status-aware base. getServicesFromApi sets none of its status
 * fields, and its execute() ignores them and the past flag, always posting a MyServiceEvent with a
 * fixed code.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-成绩上传
 *
 */
public class QueryResultsNew extends AbsHasStatusServiceNew {

    @Override
    public String getAlias() {
        return "queryResult";
    }

    @Override
    public String getName() {
        return "成绩上传";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_cjcx;
    }

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684928));
    }
}
