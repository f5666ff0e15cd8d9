/*
 * A service entry for exclusive privileges with alias "exclusive_privilege". A tap posts a
 * MyServiceEvent with a fixed code on the default EventBus, and getDefaultService does not add it
 * to the list.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-专属特权
 *
 */
public class ExclusivePrivilegeNew extends AbsServiceNew {
    @Override
    public String getAlias() {
        return "exclusive_privilege";
    }

    @Override
    public String getName() {
        return "专属特权";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v518_ic_service_privilege;
    }


    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684960));
    }
}
