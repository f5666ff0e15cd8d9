/*
 * When execute runs, a past service posts a ServicePastEvent on the default EventBus. A closed
 * service shows a toast with the server-supplied reason, or the generic not-open string when there
 * is none. An open service posts a MyServiceEvent whose code is chosen by getStatus(). getName,
 * getAlias and getDrawableRes return the fixed label, key and icon for this service.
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
 * 自主重修
 *
 */
public class RestudyNew extends AbsHasStatusServiceNew {
    public int auditClassStartCount;

    @Override
    public void execute(Context ctx) {
        if (isPast()) {
            EventBus.getDefault().post(new ServicePastEvent());
        } else {
            // Any non-zero flag counts as open, so both 1 and 2 take the open branch.
            final boolean open = getIsOpen() != 0;
            if (!open) {
                if (CommonUtils2.isNotBlank(getReason())) {
                    ToastUtils2.showShortText(getReason());
                } else {
                    ToastUtils2.showMessage(getString(R.string.cyleria_not_open));
                }
            } else {
                // Status 4 and statuses 0 or 1 map to two different event codes. Any other status
                // while open does nothing: no toast and no event.
                if (getStatus() == 4) {
                    EventBus.getDefault().post(new MyServiceEvent(6684705));
                } else if (getStatus() == 0 || getStatus() == 1) {
                    EventBus.getDefault().post(new MyServiceEvent(6684704));
                }
            }
        }
    }

    @Override
    public String getName() {
        return "自主重修";
    }

    @Override
    public String getAlias() {
        return "rebuild";
    }

    public int getAuditClassStartCount() {
        return auditClassStartCount;
    }

    public void setAuditClassStartCount(int auditClassStartCount) {
        this.auditClassStartCount = auditClassStartCount;
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ai_v510_ic_course_service_cxbj;
    }
}
