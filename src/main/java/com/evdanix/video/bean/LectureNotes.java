package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A lecture's downloaded handout: where its file is kept (a table of db/SQLiteHelperOrm). */
@DatabaseTable(tableName = "LectureNotes")
public class LectureNotes {
    @DatabaseField(id = true)
    public int lectureId;
    @DatabaseField
    public String savePath;
}
