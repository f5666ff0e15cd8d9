/*
 * A course-extension entry built on the status-aware base. Its execute() ignores status and the
 * past flag and always posts a MyServiceEvent with a fixed code. getDefaultService does not add
 * it.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-课程延期
 *
 */
public class ExtensionEntranceNew extends AbsHasStatusServiceNew {


    @Override
    public String getAlias() {
        return "ExtensionEntrance";
    }

    @Override
    public String getName() {
        return "课程延期";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v556_ic_3_and_2;
    }


    @Override
    public void execute(Context context) {
        EventBus.getDefault().post(new MyServiceEvent(6684976));
    }
}
