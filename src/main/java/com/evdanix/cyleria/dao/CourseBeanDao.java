/*
 * Maps CourseBean objects to rows of the COURSE_BEAN table through greenDAO's AbstractDao:
 * createTable and dropTable manage the table, the two bindValues overloads copy a bean's fields
 * into an insert or update statement, and readKey and the readEntity methods rebuild beans from a
 * cursor. All of them share one column order, set by the ordinals in Properties: the field at
 * ordinal n is read from cursor offset + n and bound at statement index n + 1. The Long id at
 * ordinal 31 is the primary key, and after an insert the row id SQLite assigned is written back
 * into the bean.
 */
package com.evdanix.cyleria.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.cyleria.entity.CourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_BEAN": Lessons of a classs chapters, as the chapter list was last loaded (offline use and downloads).
 */
public class CourseBeanDao extends AbstractDao<CourseBean, Long> {

    /**
     * Table name as AbstractDao and queries see it; the SQL strings in createTable and dropTable
     * spell it out again, so a rename must change all three.
     */
    public static final String TABLENAME = "COURSE_BEAN";

    /**
     * Query handles for each column, each built as (ordinal, Java type, field name, primary-key
     * flag, column name). They feed greenDAO query conditions and ordering; because the ordinal
     * doubles as the column's position, adding a property in the middle shifts every later
     * ordinal, cursor offset and bind index, which must then all change together.
     */
    public static class Properties {
        /**
         * Ordinal 0, so bound at index 1 and read from offset + 0. Each String property like this
         * one is a TEXT column that may hold NULL.
         */
        public final static Property Accuracy = new Property(0, String.class, "accuracy", false, "ACCURACY");
        public final static Property AiStatus = new Property(1, int.class, "aiStatus", false, "AI_STATUS");
        public final static Property BaseClassScheduleCourseId = new Property(2, int.class, "baseClassScheduleCourseId", false, "BASE_CLASS_SCHEDULE_COURSE_ID");
        public final static Property ChapterId = new Property(3, int.class, "chapterId", false, "CHAPTER_ID");
        /**
         * Each boolean property is stored as INTEGER NOT NULL holding 1 for true and 0 for false.
         */
        public final static Property ChapterIsBuy = new Property(4, boolean.class, "chapterIsBuy", false, "CHAPTER_IS_BUY");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(6, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        /**
         * Like the other int ids, classId is never NULL in the table: an unset int field is stored
         * as 0, Java's default.
         */
        public final static Property ClassId = new Property(7, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassOrder = new Property(8, int.class, "classOrder", false, "CLASS_ORDER");
        public final static Property CourseDate = new Property(9, String.class, "courseDate", false, "COURSE_DATE");
        public final static Property CourseEndTime = new Property(10, String.class, "courseEndTime", false, "COURSE_END_TIME");
        /**
         * Each int property is an INTEGER NOT NULL column; a Java int can never be null, so the
         * constraint is always met on insert.
         */
        public final static Property CourseId = new Property(11, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseIsBuy = new Property(12, boolean.class, "courseIsBuy", false, "COURSE_IS_BUY");
        public final static Property CourseName = new Property(13, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseStartTime = new Property(14, String.class, "courseStartTime", false, "COURSE_START_TIME");
        public final static Property CourseStatus = new Property(15, int.class, "courseStatus", false, "COURSE_STATUS");
        public final static Property CourseUUID = new Property(16, String.class, "courseUUID", false, "COURSE_UUID");
        public final static Property CourseUnlock = new Property(17, String.class, "courseUnlock", false, "COURSE_UNLOCK");
        public final static Property CourseVideoId = new Property(18, String.class, "courseVideoId", false, "COURSE_VIDEO_ID");
        public final static Property DoTestPaperId = new Property(19, String.class, "doTestPaperId", false, "DO_TEST_PAPER_ID");
        public final static Property DoTestPaperStatus = new Property(20, String.class, "doTestPaperStatus", false, "DO_TEST_PAPER_STATUS");
        /**
         * Field name and column name keep the underscore the bean's field has.
         */
        public final static Property Down_state = new Property(21, int.class, "down_state", false, "DOWN_STATE");
        public final static Property ExamPoints = new Property(22, String.class, "examPoints", false, "EXAM_POINTS");
        public final static Property ExamPointsNum = new Property(23, int.class, "examPointsNum", false, "EXAM_POINTS_NUM");
        public final static Property Extra = new Property(24, String.class, "extra", false, "EXTRA");
        public final static Property FileName = new Property(25, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(26, String.class, "filePath", false, "FILE_PATH");
        public final static Property GroupId = new Property(27, String.class, "groupId", false, "GROUP_ID");
        public final static Property HasBigClassData = new Property(28, boolean.class, "hasBigClassData", false, "HAS_BIG_CLASS_DATA");
        public final static Property HomeworkStatus = new Property(29, int.class, "homeworkStatus", false, "HOMEWORK_STATUS");
        public final static Property HomeworkTime = new Property(30, int.class, "homeworkTime", false, "HOMEWORK_TIME");
        /**
         * The primary key sits mid-table at ordinal 31 rather than first, so readKey reads offset
         * + 31 and bindValues binds index 32. It is the only boxed property, a Long, so a bean can
         * carry no id at all; its column is named _id, the name Android's cursor adapters expect
         * for a row id column.
         */
        public final static Property Id = new Property(31, Long.class, "id", true, "_id");
        public final static Property LectureId = new Property(32, int.class, "lectureId", false, "LECTURE_ID");
        public final static Property OldDataStatus = new Property(33, String.class, "oldDataStatus", false, "OLD_DATA_STATUS");
        public final static Property PdfUrl = new Property(34, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property PlayType = new Property(35, int.class, "playType", false, "PLAY_TYPE");
        public final static Property PlayerType = new Property(36, String.class, "playerType", false, "PLAYER_TYPE");
        public final static Property Recite = new Property(37, int.class, "recite", false, "RECITE");
        public final static Property TestPaperId = new Property(38, String.class, "testPaperId", false, "TEST_PAPER_ID");
        public final static Property Type = new Property(39, int.class, "type", false, "TYPE");
        public final static Property VideoLength = new Property(40, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoTime = new Property(41, String.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WatchPercentage = new Property(42, String.class, "watchPercentage", false, "WATCH_PERCENTAGE");
        public final static Property WatchProgress = new Property(43, String.class, "watchProgress", false, "WATCH_PROGRESS");
        public final static Property WatchTime = new Property(44, String.class, "watchTime", false, "WATCH_TIME");
        /**
         * Of the four prefixed watch percentages, L and R are String and so nullable TEXT, while M
         * at ordinal 47 and V at ordinal 51 are int and INTEGER NOT NULL; code reading them must
         * use getString or getInt to match.
         */
        public final static Property LWatchPercentage = new Property(45, String.class, "lWatchPercentage", false, "L_WATCH_PERCENTAGE");
        public final static Property LWatchTime = new Property(46, String.class, "lWatchTime", false, "L_WATCH_TIME");
        public final static Property MWatchPercentage = new Property(47, int.class, "mWatchPercentage", false, "M_WATCH_PERCENTAGE");
        public final static Property MWatchTime = new Property(48, String.class, "mWatchTime", false, "M_WATCH_TIME");
        public final static Property RWatchPercentage = new Property(49, String.class, "rWatchPercentage", false, "R_WATCH_PERCENTAGE");
        public final static Property RWatchTime = new Property(50, String.class, "rWatchTime", false, "R_WATCH_TIME");
        public final static Property VWatchPercentage = new Property(51, int.class, "vWatchPercentage", false, "V_WATCH_PERCENTAGE");
        public final static Property VWatchTime = new Property(52, String.class, "vWatchTime", false, "V_WATCH_TIME");
        /**
         * Ordinals 53 to 57 follow the prefixed watch fields; their order here is the order of the
         * last five columns in createTable and in both bind methods.
         */
        public final static Property ClassroomType = new Property(53, String.class, "classroomType", false, "CLASSROOM_TYPE");
        public final static Property ExampointStatus = new Property(54, int.class, "exampointStatus", false, "EXAMPOINT_STATUS");
        public final static Property HasReplayCourseVideo = new Property(55, boolean.class, "hasReplayCourseVideo", false, "HAS_REPLAY_COURSE_VIDEO");
        public final static Property HasPdf = new Property(56, boolean.class, "hasPdf", false, "HAS_PDF");
        /**
         * Ordinal 57 is the last, so a row has 58 columns and bind indices run from 1 to 58.
         */
        public final static Property LiveRoomId = new Property(57, String.class, "liveRoomId", false, "LIVE_ROOM_ID");
    }

    /**
     * Constructor for use without a session; AbstractDao gets only the table configuration.
     */
    public CourseBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware constructor; the session is passed on to AbstractDao along with the
     * configuration.
     */
    public CourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates COURSE_BEAN with its columns in ordinal order; a column added here needs a Property,
     * a bind in both bindValues overloads and a read in readEntity, all at the same position.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The only difference between the modes: true gives CREATE TABLE IF NOT EXISTS
        // "COURSE_BEAN" (...), a no-op when the table is there; false gives a plain CREATE TABLE,
        // which SQLite rejects with an error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL key gets the next id
        // from SQLite and ids are never reused, even after deletes. Primitive fields are NOT NULL
        // and String fields are not, matching which bind calls may be skipped.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_BEAN\" (" +
                "\"ACCURACY\" TEXT," +
                "\"AI_STATUS\" INTEGER NOT NULL," +
                "\"BASE_CLASS_SCHEDULE_COURSE_ID\" INTEGER NOT NULL," +
                "\"CHAPTER_ID\" INTEGER NOT NULL," +
                "\"CHAPTER_IS_BUY\" INTEGER NOT NULL," +
                "\"CHAPTER_NAME\" TEXT," +
                "\"CHAPTER_ORDER\" INTEGER NOT NULL," +
                "\"CLASS_ID\" INTEGER NOT NULL," +
                "\"CLASS_ORDER\" INTEGER NOT NULL," +
                "\"COURSE_DATE\" TEXT," +
                "\"COURSE_END_TIME\" TEXT," +
                "\"COURSE_ID\" INTEGER NOT NULL," +
                "\"COURSE_IS_BUY\" INTEGER NOT NULL," +
                "\"COURSE_NAME\" TEXT," +
                "\"COURSE_START_TIME\" TEXT," +
                "\"COURSE_STATUS\" INTEGER NOT NULL," +
                "\"COURSE_UUID\" TEXT," +
                "\"COURSE_UNLOCK\" TEXT," +
                "\"COURSE_VIDEO_ID\" TEXT," +
                "\"DO_TEST_PAPER_ID\" TEXT," +
                "\"DO_TEST_PAPER_STATUS\" TEXT," +
                "\"DOWN_STATE\" INTEGER NOT NULL," +
                "\"EXAM_POINTS\" TEXT," +
                "\"EXAM_POINTS_NUM\" INTEGER NOT NULL," +
                "\"EXTRA\" TEXT," +
                "\"FILE_NAME\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"GROUP_ID\" TEXT," +
                "\"HAS_BIG_CLASS_DATA\" INTEGER NOT NULL," +
                "\"HOMEWORK_STATUS\" INTEGER NOT NULL," +
                "\"HOMEWORK_TIME\" INTEGER NOT NULL," +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"LECTURE_ID\" INTEGER NOT NULL," +
                "\"OLD_DATA_STATUS\" TEXT," +
                "\"PDF_URL\" TEXT," +
                "\"PLAY_TYPE\" INTEGER NOT NULL," +
                "\"PLAYER_TYPE\" TEXT," +
                "\"RECITE\" INTEGER NOT NULL," +
                "\"TEST_PAPER_ID\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"VIDEO_LENGTH\" TEXT," +
                "\"VIDEO_TIME\" TEXT," +
                "\"WATCH_PERCENTAGE\" TEXT," +
                "\"WATCH_PROGRESS\" TEXT," +
                "\"WATCH_TIME\" TEXT," +
                "\"L_WATCH_PERCENTAGE\" TEXT," +
                "\"L_WATCH_TIME\" TEXT," +
                "\"M_WATCH_PERCENTAGE\" INTEGER NOT NULL," +
                "\"M_WATCH_TIME\" TEXT," +
                "\"R_WATCH_PERCENTAGE\" TEXT," +
                "\"R_WATCH_TIME\" TEXT," +
                "\"V_WATCH_PERCENTAGE\" INTEGER NOT NULL," +
                "\"V_WATCH_TIME\" TEXT," +
                "\"CLASSROOM_TYPE\" TEXT," +
                "\"EXAMPOINT_STATUS\" INTEGER NOT NULL," +
                "\"HAS_REPLAY_COURSE_VIDEO\" INTEGER NOT NULL," +
                "\"HAS_PDF\" INTEGER NOT NULL," +
                "\"LIVE_ROOM_ID\" TEXT" + ");");
    }

    /**
     * Deletes the table and all its rows. ifExists true gives DROP TABLE IF EXISTS, which does
     * nothing when the table is missing; false makes a missing table an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_BEAN\"");
    }

    /**
     * Writes the bean's 58 fields into a reused insert or update statement in ordinal order;
     * Strings and the id are bound only when non-null, numbers and booleans always.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseBean entity) {
        // Statements are reused across beans, so clearing is what makes a skipped field NULL: if
        // bean A had chapterName "Intro" and bean B has null, B's row would otherwise get "Intro"
        // at index 6.
        stmt.clearBindings();
        String accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindString(1, accuracy);
        }
        // Each int is widened to long, the only whole-number type statements bind.
        stmt.bindLong(2, (long) entity.getAiStatus());
        stmt.bindLong(3, (long) entity.getBaseClassScheduleCourseId());
        stmt.bindLong(4, (long) entity.getChapterId());
        // true binds 1 and false binds 0, which readEntity turns back with a != 0 test.
        stmt.bindLong(5, entity.getChapterIsBuy() ? 1L : 0L);
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        stmt.bindLong(7, (long) entity.getChapterOrder());
        stmt.bindLong(8, (long) entity.getClassId());
        stmt.bindLong(9, (long) entity.getClassOrder());
        String courseDate = entity.getCourseDate();
        if (courseDate != null) {
            stmt.bindString(10, courseDate);
        }
        String courseEndTime = entity.getCourseEndTime();
        if (courseEndTime != null) {
            stmt.bindString(11, courseEndTime);
        }
        stmt.bindLong(12, (long) entity.getCourseId());
        stmt.bindLong(13, entity.getCourseIsBuy() ? 1L : 0L);
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(14, courseName);
        }
        String courseStartTime = entity.getCourseStartTime();
        if (courseStartTime != null) {
            stmt.bindString(15, courseStartTime);
        }
        // courseStatus is always bound, at 16, between the nullable start time and UUID.
        stmt.bindLong(16, (long) entity.getCourseStatus());
        String courseUUID = entity.getCourseUUID();
        // A bean with courseUUID null leaves index 17 unbound, so COURSE_UUID is stored as NULL.
        if (courseUUID != null) {
            stmt.bindString(17, courseUUID);
        }
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(18, courseUnlock);
        }
        String courseVideoId = entity.getCourseVideoId();
        if (courseVideoId != null) {
            stmt.bindString(19, courseVideoId);
        }
        String doTestPaperId = entity.getDoTestPaperId();
        if (doTestPaperId != null) {
            stmt.bindString(20, doTestPaperId);
        }
        String doTestPaperStatus = entity.getDoTestPaperStatus();
        if (doTestPaperStatus != null) {
            stmt.bindString(21, doTestPaperStatus);
        }
        stmt.bindLong(22, (long) entity.getDown_state());
        String examPoints = entity.getExamPoints();
        if (examPoints != null) {
            stmt.bindString(23, examPoints);
        }
        stmt.bindLong(24, (long) entity.getExamPointsNum());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(25, extra);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(26, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(27, filePath);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(28, groupId);
        }
        stmt.bindLong(29, entity.getHasBigClassData() ? 1L : 0L);
        stmt.bindLong(30, (long) entity.getHomeworkStatus());
        stmt.bindLong(31, (long) entity.getHomeworkTime());
        // A null id stays unbound, so the insert stores NULL in _id and SQLite assigns the next
        // id, later copied back by updateKeyAfterInsert. A set id is written as is; a plain insert
        // whose id is already in the table fails on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(32, id);
        }
        stmt.bindLong(33, (long) entity.getLectureId());
        String oldDataStatus = entity.getOldDataStatus();
        if (oldDataStatus != null) {
            stmt.bindString(34, oldDataStatus);
        }
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(35, pdfUrl);
        }
        // playType is an int at index 36 and playerType a nullable string at 37; keep each getter
        // with its own index when editing, as a swapped index still compiles.
        stmt.bindLong(36, (long) entity.getPlayType());
        String playerType = entity.getPlayerType();
        if (playerType != null) {
            stmt.bindString(37, playerType);
        }
        stmt.bindLong(38, (long) entity.getRecite());
        String testPaperId = entity.getTestPaperId();
        if (testPaperId != null) {
            stmt.bindString(39, testPaperId);
        }
        stmt.bindLong(40, (long) entity.getType());
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(41, videoLength);
        }
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(42, videoTime);
        }
        String watchPercentage = entity.getWatchPercentage();
        if (watchPercentage != null) {
            stmt.bindString(43, watchPercentage);
        }
        String watchProgress = entity.getWatchProgress();
        if (watchProgress != null) {
            stmt.bindString(44, watchProgress);
        }
        String watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindString(45, watchTime);
        }
        String lWatchPercentage = entity.getlWatchPercentage();
        if (lWatchPercentage != null) {
            stmt.bindString(46, lWatchPercentage);
        }
        String lWatchTime = entity.getlWatchTime();
        if (lWatchTime != null) {
            stmt.bindString(47, lWatchTime);
        }
        // mWatchPercentage is an int and always bound at 48, while the lWatchPercentage string
        // before it may be skipped.
        stmt.bindLong(48, (long) entity.getmWatchPercentage());
        String mWatchTime = entity.getmWatchTime();
        if (mWatchTime != null) {
            stmt.bindString(49, mWatchTime);
        }
        String rWatchPercentage = entity.getrWatchPercentage();
        if (rWatchPercentage != null) {
            stmt.bindString(50, rWatchPercentage);
        }
        String rWatchTime = entity.getrWatchTime();
        if (rWatchTime != null) {
            stmt.bindString(51, rWatchTime);
        }
        // vWatchPercentage is likewise an int, always bound, at index 52.
        stmt.bindLong(52, (long) entity.getvWatchPercentage());
        String vWatchTime = entity.getvWatchTime();
        if (vWatchTime != null) {
            stmt.bindString(53, vWatchTime);
        }
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(54, classroomType);
        }
        stmt.bindLong(55, (long) entity.getExampointStatus());
        // hasReplayCourseVideo at 56 and hasPdf at 57 are the last booleans, each bound as 1 or 0.
        stmt.bindLong(56, entity.getHasReplayCourseVideo() ? 1L : 0L);
        stmt.bindLong(57, entity.getHasPdf() ? 1L : 0L);
        String liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            // Index 58 is the last parameter of the statement.
            stmt.bindString(58, liveRoomId);
        }
    }

    /**
     * Same bindings for the platform's SQLiteStatement; AbstractDao declares both forms, so the
     * two must stay identical in order and null handling, and any column change goes into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseBean entity) {
        // Cleared for the same reason as in the other overload, so a null field here never
        // inherits a value from the previous bean.
        stmt.clearBindings();
        String accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindString(1, accuracy);
        }
        stmt.bindLong(2, (long) entity.getAiStatus());
        stmt.bindLong(3, (long) entity.getBaseClassScheduleCourseId());
        stmt.bindLong(4, (long) entity.getChapterId());
        stmt.bindLong(5, entity.getChapterIsBuy() ? 1L : 0L);
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        stmt.bindLong(7, (long) entity.getChapterOrder());
        stmt.bindLong(8, (long) entity.getClassId());
        stmt.bindLong(9, (long) entity.getClassOrder());
        String courseDate = entity.getCourseDate();
        if (courseDate != null) {
            stmt.bindString(10, courseDate);
        }
        String courseEndTime = entity.getCourseEndTime();
        if (courseEndTime != null) {
            stmt.bindString(11, courseEndTime);
        }
        stmt.bindLong(12, (long) entity.getCourseId());
        stmt.bindLong(13, entity.getCourseIsBuy() ? 1L : 0L);
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(14, courseName);
        }
        String courseStartTime = entity.getCourseStartTime();
        if (courseStartTime != null) {
            stmt.bindString(15, courseStartTime);
        }
        stmt.bindLong(16, (long) entity.getCourseStatus());
        String courseUUID = entity.getCourseUUID();
        if (courseUUID != null) {
            stmt.bindString(17, courseUUID);
        }
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(18, courseUnlock);
        }
        String courseVideoId = entity.getCourseVideoId();
        if (courseVideoId != null) {
            stmt.bindString(19, courseVideoId);
        }
        String doTestPaperId = entity.getDoTestPaperId();
        if (doTestPaperId != null) {
            stmt.bindString(20, doTestPaperId);
        }
        String doTestPaperStatus = entity.getDoTestPaperStatus();
        if (doTestPaperStatus != null) {
            stmt.bindString(21, doTestPaperStatus);
        }
        // down_state is always bound, at index 22, since DOWN_STATE is NOT NULL.
        stmt.bindLong(22, (long) entity.getDown_state());
        String examPoints = entity.getExamPoints();
        if (examPoints != null) {
            stmt.bindString(23, examPoints);
        }
        stmt.bindLong(24, (long) entity.getExamPointsNum());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(25, extra);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(26, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(27, filePath);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(28, groupId);
        }
        stmt.bindLong(29, entity.getHasBigClassData() ? 1L : 0L);
        stmt.bindLong(30, (long) entity.getHomeworkStatus());
        stmt.bindLong(31, (long) entity.getHomeworkTime());
        Long id = entity.getId();
        // As in the other overload, a null id stays unbound and SQLite picks the key.
        if (id != null) {
            stmt.bindLong(32, id);
        }
        stmt.bindLong(33, (long) entity.getLectureId());
        String oldDataStatus = entity.getOldDataStatus();
        if (oldDataStatus != null) {
            stmt.bindString(34, oldDataStatus);
        }
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(35, pdfUrl);
        }
        stmt.bindLong(36, (long) entity.getPlayType());
        String playerType = entity.getPlayerType();
        if (playerType != null) {
            stmt.bindString(37, playerType);
        }
        stmt.bindLong(38, (long) entity.getRecite());
        String testPaperId = entity.getTestPaperId();
        if (testPaperId != null) {
            stmt.bindString(39, testPaperId);
        }
        // type at ordinal 39 goes to index 40; like every int it is bound even when 0.
        stmt.bindLong(40, (long) entity.getType());
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(41, videoLength);
        }
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(42, videoTime);
        }
        String watchPercentage = entity.getWatchPercentage();
        if (watchPercentage != null) {
            stmt.bindString(43, watchPercentage);
        }
        String watchProgress = entity.getWatchProgress();
        if (watchProgress != null) {
            stmt.bindString(44, watchProgress);
        }
        String watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindString(45, watchTime);
        }
        String lWatchPercentage = entity.getlWatchPercentage();
        if (lWatchPercentage != null) {
            stmt.bindString(46, lWatchPercentage);
        }
        String lWatchTime = entity.getlWatchTime();
        if (lWatchTime != null) {
            stmt.bindString(47, lWatchTime);
        }
        stmt.bindLong(48, (long) entity.getmWatchPercentage());
        String mWatchTime = entity.getmWatchTime();
        if (mWatchTime != null) {
            stmt.bindString(49, mWatchTime);
        }
        String rWatchPercentage = entity.getrWatchPercentage();
        if (rWatchPercentage != null) {
            stmt.bindString(50, rWatchPercentage);
        }
        String rWatchTime = entity.getrWatchTime();
        if (rWatchTime != null) {
            stmt.bindString(51, rWatchTime);
        }
        stmt.bindLong(52, (long) entity.getvWatchPercentage());
        String vWatchTime = entity.getvWatchTime();
        if (vWatchTime != null) {
            stmt.bindString(53, vWatchTime);
        }
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(54, classroomType);
        }
        stmt.bindLong(55, (long) entity.getExampointStatus());
        stmt.bindLong(56, entity.getHasReplayCourseVideo() ? 1L : 0L);
        // hasPdf, the last boolean, is bound as 1 or 0 at index 57.
        stmt.bindLong(57, entity.getHasPdf() ? 1L : 0L);
        String liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindString(58, liveRoomId);
        }
    }

    /**
     * Reads just the primary key from offset + 31, the _id column; a NULL cell gives null rather
     * than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31);
    }

    /**
     * Builds an empty bean and fills it through the three-argument readEntity, so the column
     * reading exists once.
     */
    @Override
    public CourseBean readEntity(Cursor cursor, int offset) {
        CourseBean entity = new CourseBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Copies every column into a bean that already exists. offset is where this table's columns
     * begin in the cursor: 0 for a plain query on COURSE_BEAN, larger when other columns come
     * first; offset 10, for example, puts the id at column 41.
     */
    @Override
    public void readEntity(Cursor cursor, CourseBean entity, int offset) {
        // Each nullable column is tested with isNull first, so a stored NULL becomes null on the
        // bean.
        entity.setAccuracy(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // NOT NULL int columns are read straight with getInt.
        entity.setAiStatus(cursor.getInt(offset + 1));
        entity.setBaseClassScheduleCourseId(cursor.getInt(offset + 2));
        entity.setChapterId(cursor.getInt(offset + 3));
        // Any nonzero value reads as true: a stored 1 gives true and 0 gives false.
        entity.setChapterIsBuy(cursor.getShort(offset + 4) != 0);
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterOrder(cursor.getInt(offset + 6));
        entity.setClassId(cursor.getInt(offset + 7));
        entity.setClassOrder(cursor.getInt(offset + 8));
        entity.setCourseDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourseEndTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseId(cursor.getInt(offset + 11));
        // courseIsBuy uses the same nonzero test as chapterIsBuy.
        entity.setCourseIsBuy(cursor.getShort(offset + 12) != 0);
        entity.setCourseName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCourseStartTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCourseStatus(cursor.getInt(offset + 15));
        entity.setCourseUUID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCourseUnlock(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // courseVideoId, like testPaperId and doTestPaperId, is a string id read with getString,
        // while classId and chapterId are ints.
        entity.setCourseVideoId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDoTestPaperId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDoTestPaperStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDown_state(cursor.getInt(offset + 21));
        entity.setExamPoints(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExamPointsNum(cursor.getInt(offset + 23));
        entity.setExtra(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFileName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFilePath(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setGroupId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHasBigClassData(cursor.getShort(offset + 28) != 0);
        entity.setHomeworkStatus(cursor.getInt(offset + 29));
        entity.setHomeworkTime(cursor.getInt(offset + 30));
        // The id is read with the same null test as readKey, so the two agree for a row.
        entity.setId(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setLectureId(cursor.getInt(offset + 32));
        entity.setOldDataStatus(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPdfUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPlayType(cursor.getInt(offset + 35));
        entity.setPlayerType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRecite(cursor.getInt(offset + 37));
        entity.setTestPaperId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setType(cursor.getInt(offset + 39));
        entity.setVideoLength(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setVideoTime(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setWatchPercentage(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWatchProgress(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setWatchTime(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setlWatchPercentage(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setlWatchTime(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        // mWatchPercentage comes back through getInt, unlike the string percentages on either side
        // of it.
        entity.setmWatchPercentage(cursor.getInt(offset + 47));
        entity.setmWatchTime(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setrWatchPercentage(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setrWatchTime(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setvWatchPercentage(cursor.getInt(offset + 51));
        entity.setvWatchTime(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setClassroomType(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setExampointStatus(cursor.getInt(offset + 54));
        entity.setHasReplayCourseVideo(cursor.getShort(offset + 55) != 0);
        entity.setHasPdf(cursor.getShort(offset + 56) != 0);
        // offset + 57 is the last column read, so the cursor must hold 58 columns from offset on.
        entity.setLiveRoomId(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
    }

    /**
     * Called after an insert with the row id SQLite assigned: the id is set on the bean and
     * returned as its key, so the first insert into a table that never held rows sets id 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourseBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * The bean's id, or null for a null bean or a bean whose id is unset.
     */
    @Override
    public Long getKey(CourseBean entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True once the bean carries an id, as after updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(CourseBean entity) {
        return entity.getId() != null;
    }

    /**
     * True lets AbstractDao change beans in place, such as setting the key after insert and
     * refilling fields from a cursor.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
