package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A lecture's watch record of a user, kept until uploaded: the columns of db/SQLiteHelperOrm's UploadBean table
 * (keyed by userId and lectureId).
 */
@DatabaseTable(tableName = "UploadBean")
public class UploadBean {
    @DatabaseField
    public int userId;
    @DatabaseField
    public String progress;
    @DatabaseField
    public int appType;
    @DatabaseField
    public String timeProgress;
    @DatabaseField
    public int lectureId;
    @DatabaseField
    public int courseId;
    @DatabaseField
    public long updateTime;
    @DatabaseField
    public int isUpdate;
    @DatabaseField
    public int isFinish;
    @DatabaseField
    public String watchDate;
    @DatabaseField
    public String lectureName;
    @DatabaseField
    public String videoLength;
    @DatabaseField
    public String title;
    @DatabaseField
    public String chapterName;
    @DatabaseField
    public int chapterOrder;
    @DatabaseField
    public int lectureOrder;
    @DatabaseField
    public int skuId;
}
