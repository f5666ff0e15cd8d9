package com.evdanix.banji.ui.myclass.event;

import duia.lorlevia.core.model.VipClassEntity;

/** A tap on a class of a class list tab: its position, the class and the id of the view tapped. */
public class VipDataClickEvent {
    private final int position;
    private final VipClassEntity data;
    private final int type;

    public VipDataClickEvent(int position, VipClassEntity data, int type) {
        this.position = position;
        this.data = data;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public VipClassEntity getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
