package com.evdanix.cyleria.ui_new.course_home.bean;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class FunctionBean implements Serializable {

    private boolean showDy;

    public boolean isShowDy() {
        return showDy;
    }

    public void setShowDy(boolean showDy) {
        this.showDy = showDy;
    }

}
