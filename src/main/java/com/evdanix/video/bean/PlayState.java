/*
 * Two ORMLite row classes nest in a holder that maps no table of its own. Each row pairs a user
 * with one lecture or one chapter they have played.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** Which lectures and chapters a user has played (tables of db/SQLiteHelperOrm). */
public class PlayState {

    @DatabaseTable(tableName = "PlayStateLectureByUser")
    public static class PlayStateLectureByUser {
        /**
         * ORMLite assigns the key on insert, so one user can have any number of rows.
         */
        @DatabaseField(generatedId = true)
        public int id;
        @DatabaseField
        public int userId;
        @DatabaseField
        public int lectureId;
    }

    @DatabaseTable(tableName = "PlayStateChapterByUser")
    public static class PlayStateChapterByUser {
        @DatabaseField(generatedId = true)
        public int id;
        @DatabaseField
        public int userId;
        @DatabaseField
        public int chapterId;
    }
}
