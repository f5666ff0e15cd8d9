/*
 * Maps Lesson objects to rows of the SQLite table LESSON through greenDAO's AbstractDao, keyed by
 * a nullable Long id. The Properties ordinals, the column order in createTable, the bind indexes
 * in both bindValues overloads and the cursor offsets in readKey and readEntity all describe the
 * same 37 columns in one order. The column with ordinal n is bound at index n + 1 and read at
 * cursor column offset + n. On insert, the base class binds a statement and then passes the new
 * row id to updateKeyAfterInsert. On load, it reads each cursor row through readKey and
 * readEntity.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.Lesson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LESSON".
*/
public class LessonDao extends AbstractDao<Lesson, Long> {

    /**
     * Table name for this DAO. createTable and dropTable each write "LESSON" literally, quoted,
     * instead of reading this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "LESSON";

    /**
     * Properties of entity Lesson.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, a primary-key flag and a column
         * name. The ordinal must equal the column's position in createTable and its cursor offset
         * in readEntity. Id is the only property flagged as key and is stored in the column _id.
         * Its boxed Long type lets it stay null until the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every property with a primitive Java type (int or long) maps to an INTEGER NOT NULL
         * column. Every String property maps to a nullable TEXT column.
         */
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        public final static Property ChapterId = new Property(2, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property CourseName = new Property(4, String.class, "courseName", false, "COURSE_NAME");
        /**
         * ClassDate is the only primitive long property. It is bound with bindLong and read back
         * with getLong, so its full 64-bit value survives a round trip, while the int properties
         * are read with getInt.
         */
        public final static Property ClassDate = new Property(5, long.class, "classDate", false, "CLASS_DATE");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        public final static Property LiveRoomId = new Property(8, String.class, "liveRoomId", false, "LIVE_ROOM_ID");
        public final static Property VideoId = new Property(9, String.class, "videoId", false, "VIDEO_ID");
        public final static Property PptUrl = new Property(10, String.class, "pptUrl", false, "PPT_URL");
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
        public final static Property ClassroomType = new Property(12, String.class, "classroomType", false, "CLASSROOM_TYPE");
        public final static Property ClassType = new Property(13, String.class, "classType", false, "CLASS_TYPE");
        public final static Property AuthorityUserId = new Property(14, String.class, "authorityUserId", false, "AUTHORITY_USER_ID");
        public final static Property OperatorCompany = new Property(15, String.class, "operatorCompany", false, "OPERATOR_COMPANY");
        public final static Property Type = new Property(16, int.class, "type", false, "TYPE");
        public final static Property CcRoomId = new Property(17, String.class, "ccRoomId", false, "CC_ROOM_ID");
        public final static Property ChapterOrder = new Property(18, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property Buy = new Property(19, int.class, "buy", false, "BUY");
        public final static Property CourseOrder = new Property(20, int.class, "courseOrder", false, "COURSE_ORDER");
        public final static Property Vacate = new Property(21, int.class, "vacate", false, "VACATE");
        /**
         * The underscore stays in the field name, so the entity accessors are getDown_status and
         * setDown_status and the column is DOWN_STATUS.
         */
        public final static Property Down_status = new Property(22, int.class, "down_status", false, "DOWN_STATUS");
        public final static Property FileName = new Property(23, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(24, String.class, "filePath", false, "FILE_PATH");
        public final static Property PlayPass = new Property(25, String.class, "playPass", false, "PLAY_PASS");
        public final static Property UseWork = new Property(26, String.class, "useWork", false, "USE_WORK");
        public final static Property SaveWork = new Property(27, String.class, "saveWork", false, "SAVE_WORK");
        public final static Property HomeworkTime = new Property(28, String.class, "homeworkTime", false, "HOMEWORK_TIME");
        public final static Property LectureId = new Property(29, String.class, "lectureId", false, "LECTURE_ID");
        /**
         * Video_videoLength and VideoLength are distinct properties with distinct columns:
         * VIDEO_VIDEO_LENGTH at ordinal 30 and VIDEO_LENGTH at ordinal 35.
         */
        public final static Property Video_videoLength = new Property(30, String.class, "video_videoLength", false, "VIDEO_VIDEO_LENGTH");
        public final static Property Video_player_type = new Property(31, String.class, "video_player_type", false, "VIDEO_PLAYER_TYPE");
        public final static Property PlayType = new Property(32, int.class, "playType", false, "PLAY_TYPE");
        public final static Property CcLiveId = new Property(33, String.class, "ccLiveId", false, "CC_LIVE_ID");
        public final static Property CcPlaybackId = new Property(34, String.class, "ccPlaybackId", false, "CC_PLAYBACK_ID");
        public final static Property VideoLength = new Property(35, String.class, "videoLength", false, "VIDEO_LENGTH");
        /**
         * CourseType is the last property, at ordinal 36. A full row therefore spans 37 cursor
         * columns, and bindValues uses parameter indexes 1 to 37.
         */
        public final static Property CourseType = new Property(36, String.class, "courseType", false, "COURSE_TYPE");
    }


    /**
     * Passes the config straight to AbstractDao with no session attached.
     */
    public LessonDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands a DaoSession to AbstractDao along with the
     * config.
     */
    public LessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, CREATE TABLE fails when LESSON already exists. Passing true makes
        // that case a no-op, so the call can be repeated without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, and each trailing comment gives the ordinal and
        // field. Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so inserting
        // NULL there lets SQLite choose the id. Primitive fields get NOT NULL because bindValues
        // binds them on every call. String columns stay nullable because bindValues skips null
        // strings.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 1: classId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 2: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"COURSE_NAME\" TEXT," + // 4: courseName
                "\"CLASS_DATE\" INTEGER NOT NULL ," + // 5: classDate
                "\"START_TIME\" TEXT," + // 6: startTime
                "\"END_TIME\" TEXT," + // 7: endTime
                "\"LIVE_ROOM_ID\" TEXT," + // 8: liveRoomId
                "\"VIDEO_ID\" TEXT," + // 9: videoId
                "\"PPT_URL\" TEXT," + // 10: pptUrl
                "\"STATE\" INTEGER NOT NULL ," + // 11: state
                "\"CLASSROOM_TYPE\" TEXT," + // 12: classroomType
                "\"CLASS_TYPE\" TEXT," + // 13: classType
                "\"AUTHORITY_USER_ID\" TEXT," + // 14: authorityUserId
                "\"OPERATOR_COMPANY\" TEXT," + // 15: operatorCompany
                "\"TYPE\" INTEGER NOT NULL ," + // 16: type
                "\"CC_ROOM_ID\" TEXT," + // 17: ccRoomId
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 18: chapterOrder
                "\"BUY\" INTEGER NOT NULL ," + // 19: buy
                "\"COURSE_ORDER\" INTEGER NOT NULL ," + // 20: courseOrder
                "\"VACATE\" INTEGER NOT NULL ," + // 21: vacate
                "\"DOWN_STATUS\" INTEGER NOT NULL ," + // 22: down_status
                "\"FILE_NAME\" TEXT," + // 23: fileName
                "\"FILE_PATH\" TEXT," + // 24: filePath
                "\"PLAY_PASS\" TEXT," + // 25: playPass
                "\"USE_WORK\" TEXT," + // 26: useWork
                "\"SAVE_WORK\" TEXT," + // 27: saveWork
                "\"HOMEWORK_TIME\" TEXT," + // 28: homeworkTime
                "\"LECTURE_ID\" TEXT," + // 29: lectureId
                "\"VIDEO_VIDEO_LENGTH\" TEXT," + // 30: video_videoLength
                "\"VIDEO_PLAYER_TYPE\" TEXT," + // 31: video_player_type
                "\"PLAY_TYPE\" INTEGER NOT NULL ," + // 32: playType
                "\"CC_LIVE_ID\" TEXT," + // 33: ccLiveId
                "\"CC_PLAYBACK_ID\" TEXT," + // 34: ccPlaybackId
                "\"VIDEO_LENGTH\" TEXT," + // 35: videoLength
                "\"COURSE_TYPE\" TEXT);"); // 36: courseType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL raise an SQL error. With
        // true, that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from a Lesson through greenDAO's Database abstraction.
     * Parameter index equals property ordinal + 1, because SQL parameters count from 1 while
     * ordinals count from 0. For example, ChapterName has ordinal 3 and is bound at index 4. The
     * parameter order must follow the column order of createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Lesson entity) {
        // Clearing comes first because a compiled statement can be reused across entities. Without
        // it, a parameter left unbound below would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL after clearBindings, so SQLite assigns a new row
        // id. An id that is already set is written explicitly as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields cannot be null, so they are bound unconditionally with bindLong,
        // which widens each int to long.
        stmt.bindLong(2, entity.getClassId());
        stmt.bindLong(3, entity.getChapterId());
 
        // Each String field is bound only when non-null. A null string stays unbound and is
        // therefore stored as NULL, which the nullable TEXT columns accept. The same
        // check-then-bind pattern repeats for every String field below.
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
        // classDate is already a long and goes to index 6 without any narrowing.
        stmt.bindLong(6, entity.getClassDate());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
 
        String liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindString(9, liveRoomId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(10, videoId);
        }
 
        String pptUrl = entity.getPptUrl();
        if (pptUrl != null) {
            stmt.bindString(11, pptUrl);
        }
        stmt.bindLong(12, entity.getState());
 
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(13, classroomType);
        }
 
        String classType = entity.getClassType();
        if (classType != null) {
            stmt.bindString(14, classType);
        }
 
        String authorityUserId = entity.getAuthorityUserId();
        if (authorityUserId != null) {
            stmt.bindString(15, authorityUserId);
        }
 
        String operatorCompany = entity.getOperatorCompany();
        if (operatorCompany != null) {
            stmt.bindString(16, operatorCompany);
        }
        stmt.bindLong(17, entity.getType());
 
        String ccRoomId = entity.getCcRoomId();
        if (ccRoomId != null) {
            stmt.bindString(18, ccRoomId);
        }
        // Five consecutive int fields, ordinals 18 to 22, are bound at indexes 19 to 23.
        stmt.bindLong(19, entity.getChapterOrder());
        stmt.bindLong(20, entity.getBuy());
        stmt.bindLong(21, entity.getCourseOrder());
        stmt.bindLong(22, entity.getVacate());
        stmt.bindLong(23, entity.getDown_status());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(24, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(25, filePath);
        }
 
        String playPass = entity.getPlayPass();
        if (playPass != null) {
            stmt.bindString(26, playPass);
        }
 
        String useWork = entity.getUseWork();
        if (useWork != null) {
            stmt.bindString(27, useWork);
        }
 
        String saveWork = entity.getSaveWork();
        if (saveWork != null) {
            stmt.bindString(28, saveWork);
        }
 
        String homeworkTime = entity.getHomeworkTime();
        if (homeworkTime != null) {
            stmt.bindString(29, homeworkTime);
        }
 
        String lectureId = entity.getLectureId();
        if (lectureId != null) {
            stmt.bindString(30, lectureId);
        }
 
        String video_videoLength = entity.getVideo_videoLength();
        if (video_videoLength != null) {
            stmt.bindString(31, video_videoLength);
        }
 
        String video_player_type = entity.getVideo_player_type();
        if (video_player_type != null) {
            stmt.bindString(32, video_player_type);
        }
        // playType, ordinal 32, is the last int field and binds at index 33.
        stmt.bindLong(33, entity.getPlayType());
 
        String ccLiveId = entity.getCcLiveId();
        if (ccLiveId != null) {
            stmt.bindString(34, ccLiveId);
        }
 
        String ccPlaybackId = entity.getCcPlaybackId();
        if (ccPlaybackId != null) {
            stmt.bindString(35, ccPlaybackId);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(36, videoLength);
        }
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            // Index 37 is the last parameter. A statement with fewer than 37 placeholders would
            // make this bind fail.
            stmt.bindString(37, courseType);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload above, index for index, but
     * against Android's SQLiteStatement directly. The base class may call either overload
     * depending on the statement it holds. Any change to one overload must therefore be copied
     * into the other, or the two insert paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Lesson entity) {
        // Cleared for the same reason as above: unbound parameters must read as NULL, not as
        // values left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        stmt.bindLong(3, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(5, courseName);
        }
        stmt.bindLong(6, entity.getClassDate());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
 
        String liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindString(9, liveRoomId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(10, videoId);
        }
 
        String pptUrl = entity.getPptUrl();
        if (pptUrl != null) {
            stmt.bindString(11, pptUrl);
        }
        stmt.bindLong(12, entity.getState());
 
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(13, classroomType);
        }
 
        String classType = entity.getClassType();
        if (classType != null) {
            stmt.bindString(14, classType);
        }
 
        String authorityUserId = entity.getAuthorityUserId();
        if (authorityUserId != null) {
            stmt.bindString(15, authorityUserId);
        }
 
        String operatorCompany = entity.getOperatorCompany();
        if (operatorCompany != null) {
            stmt.bindString(16, operatorCompany);
        }
        stmt.bindLong(17, entity.getType());
 
        String ccRoomId = entity.getCcRoomId();
        if (ccRoomId != null) {
            stmt.bindString(18, ccRoomId);
        }
        stmt.bindLong(19, entity.getChapterOrder());
        stmt.bindLong(20, entity.getBuy());
        stmt.bindLong(21, entity.getCourseOrder());
        stmt.bindLong(22, entity.getVacate());
        stmt.bindLong(23, entity.getDown_status());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(24, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(25, filePath);
        }
 
        String playPass = entity.getPlayPass();
        if (playPass != null) {
            stmt.bindString(26, playPass);
        }
 
        String useWork = entity.getUseWork();
        if (useWork != null) {
            stmt.bindString(27, useWork);
        }
 
        String saveWork = entity.getSaveWork();
        if (saveWork != null) {
            stmt.bindString(28, saveWork);
        }
 
        String homeworkTime = entity.getHomeworkTime();
        if (homeworkTime != null) {
            stmt.bindString(29, homeworkTime);
        }
 
        String lectureId = entity.getLectureId();
        if (lectureId != null) {
            stmt.bindString(30, lectureId);
        }
 
        String video_videoLength = entity.getVideo_videoLength();
        if (video_videoLength != null) {
            stmt.bindString(31, video_videoLength);
        }
 
        String video_player_type = entity.getVideo_player_type();
        if (video_player_type != null) {
            stmt.bindString(32, video_player_type);
        }
        stmt.bindLong(33, entity.getPlayType());
 
        String ccLiveId = entity.getCcLiveId();
        if (ccLiveId != null) {
            stmt.bindString(34, ccLiveId);
        }
 
        String ccPlaybackId = entity.getCcPlaybackId();
        if (ccPlaybackId != null) {
            stmt.bindString(35, ccPlaybackId);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(36, videoLength);
        }
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(37, courseType);
        }
    }

    /**
     * Reads only the key column at offset + 0, where offset is the index of this entity's first
     * column in the cursor. A NULL _id yields null rather than 0, matching the boxed Long id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Lesson from the 37 columns starting at offset. The offset is 0 for a plain
     * query on LESSON and larger when these columns follow others in the cursor. For example, with
     * offset 5, chapterName comes from column 8 and courseType from column 41.
     */
    @Override
    public Lesson readEntity(Cursor cursor, int offset) {
        // Arguments go positionally to the Lesson constructor in ordinal order, so this list must
        // match that constructor's parameter order exactly. Swapping two String or two int
        // arguments would still compile but store values in the wrong fields. Nullable columns are
        // tested with isNull first so that NULL becomes a Java null. Primitive columns are read
        // directly because the schema declares them NOT NULL.
        Lesson lesson = new Lesson(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // classId
            cursor.getInt(offset + 2), // chapterId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseName
            cursor.getLong(offset + 5), // classDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // liveRoomId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pptUrl
            cursor.getInt(offset + 11), // state
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // classroomType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // classType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // authorityUserId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // operatorCompany
            cursor.getInt(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ccRoomId
            cursor.getInt(offset + 18), // chapterOrder
            cursor.getInt(offset + 19), // buy
            cursor.getInt(offset + 20), // courseOrder
            cursor.getInt(offset + 21), // vacate
            cursor.getInt(offset + 22), // down_status
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // fileName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // filePath
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // playPass
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // useWork
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // saveWork
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // homeworkTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // lectureId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // video_videoLength
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // video_player_type
            cursor.getInt(offset + 32), // playType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ccLiveId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ccPlaybackId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // videoLength
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // courseType
        );
        return lesson;
    }
     
    /**
     * Overwrites every field of an existing Lesson from one cursor row instead of allocating a new
     * object. It uses the same offsets as the constructor-based readEntity, and the two must stay
     * in step, or refreshing an entity and loading it fresh would disagree. Every field is
     * assigned, so nothing from the entity's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, Lesson entity, int offset) {
        // The id is reset as well, so a NULL key column clears the entity's id instead of keeping
        // the old one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setChapterId(cursor.getInt(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read with getLong to keep the full long value that bindLong wrote.
        entity.setClassDate(cursor.getLong(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLiveRoomId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPptUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
        entity.setClassroomType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClassType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthorityUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOperatorCompany(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.getInt(offset + 16));
        entity.setCcRoomId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChapterOrder(cursor.getInt(offset + 18));
        entity.setBuy(cursor.getInt(offset + 19));
        entity.setCourseOrder(cursor.getInt(offset + 20));
        entity.setVacate(cursor.getInt(offset + 21));
        entity.setDown_status(cursor.getInt(offset + 22));
        entity.setFileName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFilePath(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPlayPass(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUseWork(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSaveWork(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHomeworkTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLectureId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVideo_videoLength(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setVideo_player_type(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPlayType(cursor.getInt(offset + 32));
        entity.setCcLiveId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCcPlaybackId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setVideoLength(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCourseType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /**
     * The base class calls this after an insert, passing the row id SQLite returned. Writing that
     * id into the entity is what makes hasKey return true, which lets later updates and deletes
     * find the row. For an entity inserted with a null id, this is where the id gets set. The same
     * value is returned, boxed, as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Lesson entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that was never inserted, so the result alone
     * cannot tell those two cases apart.
     */
    @Override
    public Long getKey(Lesson entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity: unlike getKey, it calls getId without a check, so a null argument
     * throws NullPointerException. It reports whether the entity already carries an id, which an
     * unsaved Lesson lacks until updateKeyAfterInsert runs.
     */
    @Override    
    public boolean hasKey(Lesson entity) {
        return entity.getId() != null;
    }

    /**
     * Always returns true, declaring to AbstractDao that Lesson instances can be changed in place.
     * The setter-based readEntity and updateKeyAfterInsert both do exactly that.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
