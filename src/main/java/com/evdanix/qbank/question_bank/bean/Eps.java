package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/** A question's exam point: the "Eps" table joins a question (titleId) to its exam point (epId, an Epds row). */
@Table(name = "Eps")
public class Eps {
    @NoAutoIncrement
    @Column(column = "id")
    private int id;
    @Column(column = "titleId")
    private int titleId;
    @Column(column = "epId")
    private int epId;

    public int getEpId() {
        return epId;
    }
}
