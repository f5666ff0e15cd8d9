package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** The last lecture watched of a subject and how far (a table of db/SQLiteHelperOrm). */
@DatabaseTable(tableName = "PlayRecords")
public class PlayRecords {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int dicCodeId;
    @DatabaseField
    public String videoName;
    @DatabaseField
    public String lsuu;
    @DatabaseField
    public String lsvu;
    @DatabaseField
    public long play_progress;
}
