package com.evdanix.lorlevia.entity.base;

import com.lidroid.xutils.db.annotation.Column;

/**
 * Base of the stored entities whose id the database generates on insert (the xUtils table's "id" column).
 */
public class BaseEntityAuto {
    @Column(column = "id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
