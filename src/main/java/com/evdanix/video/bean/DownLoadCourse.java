package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A course with downloaded lectures, by course and exam subject (db/SQLiteHelperOrm's DownLoadCourse table). */
@DatabaseTable(tableName = "DownLoadCourse")
public class DownLoadCourse {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int courseId = -1;
    @DatabaseField
    public int diccodeId;
    @DatabaseField
    public boolean hasrestore;
}
