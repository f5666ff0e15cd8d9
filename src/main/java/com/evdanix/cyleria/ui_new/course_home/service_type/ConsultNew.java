/*
 * A service entry for complaints and suggestions, added to the default list only for SkuVip2 SKUs.
 * A tap posts a MyServiceEvent with a fixed code on the default EventBus.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-投诉建议
 *
 */
public class ConsultNew extends AbsServiceNew {
    @Override
    public String getAlias() {
        return "consult";
    }

    @Override
    public String getName() {
        return "投诉建议";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_tsjy;
    }


    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684784));
    }
}
