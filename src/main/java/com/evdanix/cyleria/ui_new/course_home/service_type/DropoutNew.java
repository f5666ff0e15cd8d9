/*
 * A status-aware service entry for a leave-of-absence request. MyServiceUtilsNew fills in its
 * status, open flag and reason. execute() posts ServicePastEvent for a past class, and posts the
 * request event only when the service is open and its status is 0 or 3.
 */
package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.MyServiceEvent;
import com.evdanix.cyleria.event.ServicePastEvent;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的服务-休学申请
 *
 */
public class DropoutNew extends AbsHasStatusServiceNew {

    @Override
    public String getAlias() {
        return "dropout";
    }

    @Override
    public String getName() {
        return "休学申请";
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_xxsq;
    }

    @Override
    public void execute(Context context) {
        if(isPast()){
            EventBus.getDefault().post(new ServicePastEvent());
            return;
        }

        // When closed, the toast shows the API reason, or the not-open string if the reason is
        // blank. Status 1 shows the reason as a toast, and any other blocked status, such as 2,
        // does nothing. Example: open 1 with status 3 posts the event.
        if(getIsOpen() == 0 || (getStatus()!=0 &&getStatus()!=3)){
            if(getIsOpen() == 0){
                String msg = CommonUtils2.isNotBlank(getReason())?getReason():getString(R.string.cyleria_not_open);
                ToastUtils2.showMessage(msg);
                return;
            }
            if(getStatus() == 1){
                ToastUtils2.showMessage(getReason());
            }
        }else{
            EventBus.getDefault().post(new MyServiceEvent(6684688));
        }
    }



}
