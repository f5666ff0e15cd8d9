package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A lecture the user downloads (db/DownLoadVideoDao): the lecture (duiaId), its subject and course, the download's
 * state, where its file is kept and whether that is on the removable card.
 */
@DatabaseTable(tableName = "DownLoadVideo")
public class DownLoadVideo {
    @DatabaseField(id = true)
    public int duiaId;
    @DatabaseField
    public int dicCodeId;
    @DatabaseField
    public int courseId;
    @DatabaseField
    public int downloadState;
    @DatabaseField
    public int studyNum;
    @DatabaseField
    public String videoLength;
    @DatabaseField
    public String fileSavePath;
    @DatabaseField
    public boolean extSdCard;
}
