/*
 * A status-aware service entry for closing the class. MyServiceUtilsNew fills in its open flag and
 * reason before use. execute() posts ServicePastEvent for a past class. Otherwise, when the open
 * flag is 0 it shows the API reason as a toast, and only an open service posts its MyServiceEvent.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;
import com.evdanix.cyleria.event.ServicePastEvent;
import com.evdanix.tool_core.helper.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-关闭班级服务
 *
 */
public class CloseClassNew extends AbsHasStatusServiceNew {

    @Override
    public String getAlias() {
        return "close_class";
    }

    @Override
    public String getName() {
        return "关闭班级";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_gbbj;
    }

    @Override
    public void execute(Context context) {
        if(isPast()){
            EventBus.getDefault().post(new ServicePastEvent());
            return;
        }
        if(getIsOpen() == 0){
            ToastUtils2.showMessage(getReason());
        }else{
            EventBus.getDefault().post(new MyServiceEvent(6684736));
        }
    }
}
