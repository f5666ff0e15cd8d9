package com.evdanix.cyleria.ui_new.course_home.service_type;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;

/**
 * 功能描述：我的服务-服务项基类. One entry of the class home's "my services": its alias (matched
 * against the server's hide list), name and icon, what a tap does, whether it is shown, and whether
 * the class has ended (past), in which case most entries only tell so.
 */
public abstract class AbsServiceNew {

    private boolean show = true;
    private boolean past;

    public abstract String getAlias();

    public abstract String getName();

    public abstract int getDrawableRes();

    public abstract void execute(Context context);

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isPast() {
        return past;
    }

    public AbsServiceNew setPast(boolean past) {
        this.past = past;
        return this;
    }

    protected String getString(int resId) {
        return AppContext.getApplication().getString(resId);
    }
}
