package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class EntryTimeBean implements Serializable {

    private String big;
    private String interview;

    public String getBig() {
        return big;
    }

    public String getInterview() {
        return interview;
    }

}
