package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ProUpParamBean implements Serializable {

    private String noOpenProPu;
    private String openProPu;

    public String getNoOpenProPu() {
        return noOpenProPu;
    }

    public String getOpenProPu() {
        return openProPu;
    }

}
