package com.evdanix.lorlevia.entity.base;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * Base of the stored entities whose id the server gives (the DAOs set it, e.g. a class's classesId): the xUtils
 * table's "id" column, not generated on insert.
 */
public class BaseEntityNoAuto {
    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
