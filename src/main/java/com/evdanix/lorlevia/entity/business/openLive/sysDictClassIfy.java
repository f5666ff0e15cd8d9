package com.evdanix.lorlevia.entity.business.openLive;

import java.io.Serializable;

/** The dictionary entry (category) a business list belongs to, as the server sends it with the list. */
public class sysDictClassIfy implements Serializable {
    private int id;
    private String dicName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDicName() { return dicName; }
    public void setDicName(String dicName) { this.dicName = dicName; }
}
