package com.evdanix.banji.ui.myclass.event;

import duia.lorlevia.core.model.VipClassEntity;

import java.util.List;

/** The user's classes for the class list's tabs: type 0 the list loaded, 1 none, 2 no network. */
public class ClassListEvent {
    private final List<VipClassEntity> list;
    private final int type;

    public ClassListEvent(List<VipClassEntity> list, int type) {
        this.list = list;
        this.type = type;
    }

    public List<VipClassEntity> getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
