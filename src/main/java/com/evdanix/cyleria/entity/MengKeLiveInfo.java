package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MengKeLiveInfo implements Serializable {

    private String playauth;
    private int vid;

    public String getPlayauth() {
        return playauth;
    }

    public int getVid() {
        return vid;
    }

}
