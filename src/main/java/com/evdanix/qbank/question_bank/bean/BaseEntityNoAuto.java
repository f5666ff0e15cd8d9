package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** Base of the stored beans whose id the server gives (the table does not number them). */
public abstract class BaseEntityNoAuto {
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
