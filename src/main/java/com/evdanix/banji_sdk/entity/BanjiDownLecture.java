package com.evdanix.banji_sdk.entity;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A class lecture saved for offline reading: one row per class and lecture (uid), with the file it is stored in.
 */
@Table(name = "BanjiDownLecture")
public class BanjiDownLecture extends BaseEntityAuto {
    @Column(column = "classesId")
    private int classesId;
    @Column(column = "uid")
    private String uid;
    @Column(column = "filePath")
    private String filePath;
}
