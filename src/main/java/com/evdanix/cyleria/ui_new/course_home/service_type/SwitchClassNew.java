/*
 * When execute runs, a past service posts a ServicePastEvent. A closed service shows its reason,
 * or the not-open string, through showMessage. An open service posts one fixed MyServiceEvent code
 * whatever its status. The other overrides return the fixed label, key and icon.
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
 * 自主转班
 *
 */
public class SwitchClassNew extends AbsHasStatusServiceNew {
    public int auditClassStartCount;
    @Override
    public void execute(Context ctx) {
        if (isPast()) {
            EventBus.getDefault().post(new ServicePastEvent());
        } else {
            final boolean open = getIsOpen() != 0;
            if (!open) {
                // Unlike the restudy service, both the reason and the fallback text go through
                // showMessage. A reason that fails isNotBlank falls back to the not-open string.
                ToastUtils2.showMessage(CommonUtils2.isNotBlank(getReason()) ? getReason() : getString(R.string.cyleria_not_open));
            } else {
                // Status is never consulted here, so every open state posts the same event code.
                EventBus.getDefault().post(new MyServiceEvent(6684720));
            }
        }
    }

    @Override
    public String getName() {
        return "自主转班";
    }

    @Override
    public String getAlias() {
        return "change";
    }

    public int getAuditClassStartCount() {
        return auditClassStartCount;
    }

    public void setAuditClassStartCount(int auditClassStartCount) {
        this.auditClassStartCount = auditClassStartCount;
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_zbsq;
    }
}
