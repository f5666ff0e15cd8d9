/*
 * A service entry for the device check. Its alias "check" lets the API hide list remove it, and a
 * tap posts a MyServiceEvent with a fixed code on the default EventBus for a subscriber to handle.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-设备检测
 *
 */
public class CheckNew extends AbsServiceNew {
    @Override
    public String getAlias() {
        return "check";
    }

    @Override
    public String getName() {
        return "设备检测";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_sbjc;
    }

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684816));
    }
}
