package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** Which chapter a lecture belongs to (a table of db/SQLiteHelperOrm). */
@DatabaseTable(tableName = "ChaptersLecture")
public class ChaptersLecture {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int chapterId;
    @DatabaseField
    public int lectureId;
}
