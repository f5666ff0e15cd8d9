/*
 * A points-center entry, always last in the default list. getServicesFromApi hides it when the
 * class SKU has no points, and a tap posts a MyServiceEvent with a fixed code.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-积分中心
 *
 */
public class IntegralCenterNew extends AbsServiceNew {
    @Override
    public String getAlias() {
        return "integral_center";
    }

    @Override
    public String getName() {
        return "积分中心";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v512_ic_course_service_jfzx;
    }

    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684944));
    }
}
