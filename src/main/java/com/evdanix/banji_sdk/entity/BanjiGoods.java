package com.evdanix.banji_sdk.entity;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/** A class (classesId) whose lectures the user keeps offline. */
@Table(name = "BanjiGoods")
public class BanjiGoods extends BaseEntityAuto {
    @Column(column = "classesId")
    private String classesId;

    public String getClassesId() {
        return classesId;
    }
}
