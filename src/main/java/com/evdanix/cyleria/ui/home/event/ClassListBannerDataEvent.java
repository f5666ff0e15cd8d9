package com.evdanix.cyleria.ui.home.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ClassListBannerDataEvent implements Serializable {

    private String datas;

    public String getDatas() {
        return datas;
    }

}
