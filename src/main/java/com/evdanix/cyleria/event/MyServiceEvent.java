package com.evdanix.cyleria.event;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MyServiceEvent implements Serializable {

    public int action;

    public MyServiceEvent() {
    }

    public MyServiceEvent(int action) {
        this.action = action;
    }

}
