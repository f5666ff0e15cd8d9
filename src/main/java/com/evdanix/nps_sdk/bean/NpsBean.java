package com.evdanix.nps_sdk.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The NPS survey kept on the device: its id (the mark id the score is sent for), its state
 * (versionSymbol: 0 open, -2 no longer to be offered) and whether it may be offered again.
 */
@Table(name = "nps_survey")
public class NpsBean {

    @NoAutoIncrement
    @Column(column = "id")
    private int id;

    @Column(column = "versionSymbol")
    private int versionSymbol;

    @Column(column = "resume")
    private boolean resume;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersionSymbol() {
        return versionSymbol;
    }

    public void setVersionSymbol(int versionSymbol) {
        this.versionSymbol = versionSymbol;
    }

    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }
}
