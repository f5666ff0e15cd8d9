/*
 * Maps VipClassEntity objects to rows of the SQLite table VIP_CLASS_ENTITY and back, on top of
 * greenDAO's AbstractDao, which runs inserts, updates, loads and deletes and calls the hooks
 * defined here. The entity has 59 persisted fields, and one ordering ties every part together. A
 * field with Property ordinal N is the Nth column in CREATE TABLE, counting from zero. It takes
 * statement parameter N+1 in both bindValues methods and cursor column offset+N in readKey and
 * both readEntity methods. The key is the nullable Long id in "_id", filled in after an insert
 * through updateKeyAfterInsert.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.VipClassEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIP_CLASS_ENTITY".
*/
public class VipClassEntityDao extends AbstractDao<VipClassEntity, Long> {

    /**
     * The same name is written literally into the SQL of createTable and dropTable rather than
     * read from this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "VIP_CLASS_ENTITY";

    /**
     * Properties of entity VipClassEntity.
     */
    public static class Properties {
        /**
         * Each Property records the field's ordinal, its Java type, the entity field name, whether
         * it is the primary key, and the column name. Only Id passes true for the key, and its
         * boxed Long type is what lets an entity exist before it has a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String fields such as this one map to TEXT columns without NOT NULL, so they can hold
         * null; bindValues and both readEntity methods check for null on exactly these fields.
         */
        public final static Property CoverUrl = new Property(1, String.class, "coverUrl", false, "COVER_URL");
        public final static Property ClassNo = new Property(2, String.class, "classNo", false, "CLASS_NO");
        /**
         * Fields with primitive long or int types map to INTEGER NOT NULL columns; they are bound
         * and read without any null check.
         */
        public final static Property StartDate = new Property(3, long.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(4, long.class, "endDate", false, "END_DATE");
        public final static Property PayTime = new Property(5, long.class, "payTime", false, "PAY_TIME");
        public final static Property StopTime = new Property(6, long.class, "stopTime", false, "STOP_TIME");
        /**
         * The read method follows each Property's Java type, not the SQL type: ordinal 7 is int,
         * so readEntity uses getInt, while ordinal 8 is long, so it uses getLong, although both
         * columns are INTEGER.
         */
        public final static Property PayTermsStatus = new Property(7, int.class, "payTermsStatus", false, "PAY_TERMS_STATUS");
        public final static Property PayTermsDate = new Property(8, long.class, "payTermsDate", false, "PAY_TERMS_DATE");
        public final static Property ClassScheduleId = new Property(9, int.class, "classScheduleId", false, "CLASS_SCHEDULE_ID");
        public final static Property ClassTypeId = new Property(10, int.class, "classTypeId", false, "CLASS_TYPE_ID");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property ClassForum = new Property(12, int.class, "classForum", false, "CLASS_FORUM");
        public final static Property ApplyStatus = new Property(13, int.class, "applyStatus", false, "APPLY_STATUS");
        public final static Property MyGuarantee = new Property(14, int.class, "myGuarantee", false, "MY_GUARANTEE");
        public final static Property MyInsurance = new Property(15, int.class, "myInsurance", false, "MY_INSURANCE");
        public final static Property Scholarship = new Property(16, int.class, "scholarship", false, "SCHOLARSHIP");
        public final static Property TempClass = new Property(17, int.class, "tempClass", false, "TEMP_CLASS");
        public final static Property ClassroomType = new Property(18, String.class, "classroomType", false, "CLASSROOM_TYPE");
        public final static Property SkuId = new Property(19, int.class, "skuId", false, "SKU_ID");
        public final static Property StudyProgress = new Property(20, int.class, "studyProgress", false, "STUDY_PROGRESS");
        public final static Property QqNum = new Property(21, String.class, "qqNum", false, "QQ_NUM");
        public final static Property HasService = new Property(22, String.class, "hasService", false, "HAS_SERVICE");
        public final static Property ReceptionMode = new Property(23, int.class, "receptionMode", false, "RECEPTION_MODE");
        public final static Property ServiceKey = new Property(24, String.class, "serviceKey", false, "SERVICE_KEY");
        public final static Property KeyType = new Property(25, String.class, "keyType", false, "KEY_TYPE");
        public final static Property RobotId = new Property(26, String.class, "robotId", false, "ROBOT_ID");
        public final static Property CurrTime = new Property(27, long.class, "currTime", false, "CURR_TIME");
        public final static Property Timedif = new Property(28, long.class, "timedif", false, "TIMEDIF");
        /**
         * This and the next field are String-typed and stored as TEXT, unlike startDate and
         * endDate at ordinals 3 and 4, which are long; no conversion between the two forms happens
         * in this class.
         */
        public final static Property DropOutStartDate = new Property(29, String.class, "dropOutStartDate", false, "DROP_OUT_START_DATE");
        public final static Property DropOutEndDate = new Property(30, String.class, "dropOutEndDate", false, "DROP_OUT_END_DATE");
        public final static Property OrderId = new Property(31, long.class, "orderId", false, "ORDER_ID");
        public final static Property ClassStudentId = new Property(32, long.class, "classStudentId", false, "CLASS_STUDENT_ID");
        public final static Property CourseType = new Property(33, String.class, "courseType", false, "COURSE_TYPE");
        /**
         * The fields prefixed schedule_ take ordinals 34 through 54. Because ordinals are
         * positional, inserting a new field anywhere in this list shifts every later ordinal,
         * parameter index and cursor offset in this class.
         */
        public final static Property Schedule_id = new Property(34, int.class, "schedule_id", false, "SCHEDULE_ID");
        public final static Property Schedule_chapterId = new Property(35, int.class, "schedule_chapterId", false, "SCHEDULE_CHAPTER_ID");
        public final static Property Schedule_chapterName = new Property(36, String.class, "schedule_chapterName", false, "SCHEDULE_CHAPTER_NAME");
        public final static Property Schedule_courseName = new Property(37, String.class, "schedule_courseName", false, "SCHEDULE_COURSE_NAME");
        public final static Property Schedule_classDate = new Property(38, long.class, "schedule_classDate", false, "SCHEDULE_CLASS_DATE");
        public final static Property Schedule_startTime = new Property(39, String.class, "schedule_startTime", false, "SCHEDULE_START_TIME");
        public final static Property Schedule_endTime = new Property(40, String.class, "schedule_endTime", false, "SCHEDULE_END_TIME");
        public final static Property Schedule_liveRoomId = new Property(41, String.class, "schedule_liveRoomId", false, "SCHEDULE_LIVE_ROOM_ID");
        public final static Property Schedule_pptUrl = new Property(42, String.class, "schedule_pptUrl", false, "SCHEDULE_PPT_URL");
        public final static Property Schedule_state = new Property(43, int.class, "schedule_state", false, "SCHEDULE_STATE");
        public final static Property Schedule_authorityUserId = new Property(44, int.class, "schedule_authorityUserId", false, "SCHEDULE_AUTHORITY_USER_ID");
        public final static Property Schedule_ccRoomId = new Property(45, String.class, "schedule_ccRoomId", false, "SCHEDULE_CC_ROOM_ID");
        public final static Property Schedule_playPass = new Property(46, String.class, "schedule_playPass", false, "SCHEDULE_PLAY_PASS");
        public final static Property Schedule_classId = new Property(47, int.class, "schedule_classId", false, "SCHEDULE_CLASS_ID");
        public final static Property Schedule_type = new Property(48, int.class, "schedule_type", false, "SCHEDULE_TYPE");
        public final static Property Schedule_buy = new Property(49, int.class, "schedule_buy", false, "SCHEDULE_BUY");
        public final static Property Schedule_vacate = new Property(50, int.class, "schedule_vacate", false, "SCHEDULE_VACATE");
        public final static Property Schedule_courseOrder = new Property(51, String.class, "schedule_courseOrder", false, "SCHEDULE_COURSE_ORDER");
        public final static Property Schedule_chapterOrder = new Property(52, String.class, "schedule_chapterOrder", false, "SCHEDULE_CHAPTER_ORDER");
        public final static Property Schedule_classroomType = new Property(53, String.class, "schedule_classroomType", false, "SCHEDULE_CLASSROOM_TYPE");
        public final static Property Schedule_classType = new Property(54, String.class, "schedule_classType", false, "SCHEDULE_CLASS_TYPE");
        /**
         * The sub_ fields close the list at ordinals 55 through 58; SUB_TYPE at ordinal 58 is the
         * last column, so it ends the CREATE TABLE statement and takes parameter index 59 in
         * bindValues.
         */
        public final static Property Sub_classId = new Property(55, String.class, "sub_classId", false, "SUB_CLASS_ID");
        public final static Property Sub_classInterviewId = new Property(56, String.class, "sub_classInterviewId", false, "SUB_CLASS_INTERVIEW_ID");
        public final static Property Sub_classInterviewStudentId = new Property(57, String.class, "sub_classInterviewStudentId", false, "SUB_CLASS_INTERVIEW_STUDENT_ID");
        public final static Property Sub_type = new Property(58, int.class, "sub_type", false, "SUB_TYPE");
    }


    /**
     * Passes the configuration straight to AbstractDao; no session is attached in this form.
     */
    public VipClassEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form but also hands the DaoSession to AbstractDao together with
     * the configuration.
     */
    public VipClassEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing; with false, SQLite raises an error
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must appear in Property ordinal order, which the trailing comments give.
        // "_id" INTEGER PRIMARY KEY makes the column SQLite's rowid alias, so inserting NULL there
        // lets SQLite pick the next row id. Every name is double-quoted so SQLite takes it as an
        // identifier.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_CLASS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COVER_URL\" TEXT," + // 1: coverUrl
                "\"CLASS_NO\" TEXT," + // 2: classNo
                "\"START_DATE\" INTEGER NOT NULL ," + // 3: startDate
                "\"END_DATE\" INTEGER NOT NULL ," + // 4: endDate
                "\"PAY_TIME\" INTEGER NOT NULL ," + // 5: payTime
                "\"STOP_TIME\" INTEGER NOT NULL ," + // 6: stopTime
                "\"PAY_TERMS_STATUS\" INTEGER NOT NULL ," + // 7: payTermsStatus
                "\"PAY_TERMS_DATE\" INTEGER NOT NULL ," + // 8: payTermsDate
                "\"CLASS_SCHEDULE_ID\" INTEGER NOT NULL ," + // 9: classScheduleId
                "\"CLASS_TYPE_ID\" INTEGER NOT NULL ," + // 10: classTypeId
                "\"TITLE\" TEXT," + // 11: title
                "\"CLASS_FORUM\" INTEGER NOT NULL ," + // 12: classForum
                "\"APPLY_STATUS\" INTEGER NOT NULL ," + // 13: applyStatus
                "\"MY_GUARANTEE\" INTEGER NOT NULL ," + // 14: myGuarantee
                "\"MY_INSURANCE\" INTEGER NOT NULL ," + // 15: myInsurance
                "\"SCHOLARSHIP\" INTEGER NOT NULL ," + // 16: scholarship
                "\"TEMP_CLASS\" INTEGER NOT NULL ," + // 17: tempClass
                "\"CLASSROOM_TYPE\" TEXT," + // 18: classroomType
                "\"SKU_ID\" INTEGER NOT NULL ," + // 19: skuId
                "\"STUDY_PROGRESS\" INTEGER NOT NULL ," + // 20: studyProgress
                "\"QQ_NUM\" TEXT," + // 21: qqNum
                "\"HAS_SERVICE\" TEXT," + // 22: hasService
                "\"RECEPTION_MODE\" INTEGER NOT NULL ," + // 23: receptionMode
                "\"SERVICE_KEY\" TEXT," + // 24: serviceKey
                "\"KEY_TYPE\" TEXT," + // 25: keyType
                "\"ROBOT_ID\" TEXT," + // 26: robotId
                "\"CURR_TIME\" INTEGER NOT NULL ," + // 27: currTime
                "\"TIMEDIF\" INTEGER NOT NULL ," + // 28: timedif
                "\"DROP_OUT_START_DATE\" TEXT," + // 29: dropOutStartDate
                "\"DROP_OUT_END_DATE\" TEXT," + // 30: dropOutEndDate
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 31: orderId
                "\"CLASS_STUDENT_ID\" INTEGER NOT NULL ," + // 32: classStudentId
                "\"COURSE_TYPE\" TEXT," + // 33: courseType
                "\"SCHEDULE_ID\" INTEGER NOT NULL ," + // 34: schedule_id
                "\"SCHEDULE_CHAPTER_ID\" INTEGER NOT NULL ," + // 35: schedule_chapterId
                "\"SCHEDULE_CHAPTER_NAME\" TEXT," + // 36: schedule_chapterName
                "\"SCHEDULE_COURSE_NAME\" TEXT," + // 37: schedule_courseName
                "\"SCHEDULE_CLASS_DATE\" INTEGER NOT NULL ," + // 38: schedule_classDate
                "\"SCHEDULE_START_TIME\" TEXT," + // 39: schedule_startTime
                "\"SCHEDULE_END_TIME\" TEXT," + // 40: schedule_endTime
                "\"SCHEDULE_LIVE_ROOM_ID\" TEXT," + // 41: schedule_liveRoomId
                "\"SCHEDULE_PPT_URL\" TEXT," + // 42: schedule_pptUrl
                "\"SCHEDULE_STATE\" INTEGER NOT NULL ," + // 43: schedule_state
                "\"SCHEDULE_AUTHORITY_USER_ID\" INTEGER NOT NULL ," + // 44: schedule_authorityUserId
                "\"SCHEDULE_CC_ROOM_ID\" TEXT," + // 45: schedule_ccRoomId
                "\"SCHEDULE_PLAY_PASS\" TEXT," + // 46: schedule_playPass
                "\"SCHEDULE_CLASS_ID\" INTEGER NOT NULL ," + // 47: schedule_classId
                "\"SCHEDULE_TYPE\" INTEGER NOT NULL ," + // 48: schedule_type
                "\"SCHEDULE_BUY\" INTEGER NOT NULL ," + // 49: schedule_buy
                "\"SCHEDULE_VACATE\" INTEGER NOT NULL ," + // 50: schedule_vacate
                "\"SCHEDULE_COURSE_ORDER\" TEXT," + // 51: schedule_courseOrder
                "\"SCHEDULE_CHAPTER_ORDER\" TEXT," + // 52: schedule_chapterOrder
                "\"SCHEDULE_CLASSROOM_TYPE\" TEXT," + // 53: schedule_classroomType
                "\"SCHEDULE_CLASS_TYPE\" TEXT," + // 54: schedule_classType
                "\"SUB_CLASS_ID\" TEXT," + // 55: sub_classId
                "\"SUB_CLASS_INTERVIEW_ID\" TEXT," + // 56: sub_classInterviewId
                "\"SUB_CLASS_INTERVIEW_STUDENT_ID\" TEXT," + // 57: sub_classInterviewStudentId
                "\"SUB_TYPE\" INTEGER NOT NULL );"); // 58: sub_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns a missing table into a no-op; with false, dropping a table that is
        // absent fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_CLASS_ENTITY\"";
        // Dropping removes every stored row along with the schema; createTable has to run again
        // before this DAO can read or write.
        db.execSQL(sql);
    }

    /**
     * Fills a prepared INSERT or UPDATE statement from the entity through greenDAO's
     * DatabaseStatement wrapper. The SQLiteStatement overload below binds the same values at the
     * same positions, so any change to the field list must be made in both. Parameter indexes are
     * 1-based, so each field binds at its ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VipClassEntity entity) {
        // Statements are reused across entities, so old bindings are cleared first; without this,
        // a null field skipped below would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id is left unbound and so goes in as NULL, which for the rowid-alias _id column
        // makes SQLite assign a new id on insert; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable text fields are bound only when present; skipping the bind leaves the parameter
        // NULL because of the clearBindings call above.
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(2, coverUrl);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(3, classNo);
        }
        // Primitive fields are bound every time. Index is ordinal plus one: startDate has ordinal
        // 3, so it binds at 4, and endDate with ordinal 4 binds at 5.
        stmt.bindLong(4, entity.getStartDate());
        stmt.bindLong(5, entity.getEndDate());
        stmt.bindLong(6, entity.getPayTime());
        stmt.bindLong(7, entity.getStopTime());
        // int values such as payTermsStatus are widened to long for bindLong; SQLite stores both
        // as INTEGER, and readEntity narrows them back with getInt.
        stmt.bindLong(8, entity.getPayTermsStatus());
        stmt.bindLong(9, entity.getPayTermsDate());
        stmt.bindLong(10, entity.getClassScheduleId());
        stmt.bindLong(11, entity.getClassTypeId());
 
        // title has ordinal 11, so it binds at 12; the indexes stay fixed per field, and a skipped
        // null bind leaves no shift in the positions after it.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        stmt.bindLong(13, entity.getClassForum());
        stmt.bindLong(14, entity.getApplyStatus());
        stmt.bindLong(15, entity.getMyGuarantee());
        stmt.bindLong(16, entity.getMyInsurance());
        stmt.bindLong(17, entity.getScholarship());
        stmt.bindLong(18, entity.getTempClass());
 
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(19, classroomType);
        }
        stmt.bindLong(20, entity.getSkuId());
        stmt.bindLong(21, entity.getStudyProgress());
 
        String qqNum = entity.getQqNum();
        if (qqNum != null) {
            stmt.bindString(22, qqNum);
        }
 
        String hasService = entity.getHasService();
        if (hasService != null) {
            stmt.bindString(23, hasService);
        }
        stmt.bindLong(24, entity.getReceptionMode());
 
        String serviceKey = entity.getServiceKey();
        if (serviceKey != null) {
            stmt.bindString(25, serviceKey);
        }
 
        String keyType = entity.getKeyType();
        if (keyType != null) {
            stmt.bindString(26, keyType);
        }
 
        String robotId = entity.getRobotId();
        if (robotId != null) {
            stmt.bindString(27, robotId);
        }
        // currTime and timedif are bound at 28 and 29 exactly as the getters return them; no unit
        // change or arithmetic happens on the way to the column.
        stmt.bindLong(28, entity.getCurrTime());
        stmt.bindLong(29, entity.getTimedif());
 
        String dropOutStartDate = entity.getDropOutStartDate();
        if (dropOutStartDate != null) {
            stmt.bindString(30, dropOutStartDate);
        }
 
        String dropOutEndDate = entity.getDropOutEndDate();
        if (dropOutEndDate != null) {
            stmt.bindString(31, dropOutEndDate);
        }
        // orderId and classStudentId are primitive longs, so these NOT NULL columns receive the
        // getter's value on every bind.
        stmt.bindLong(32, entity.getOrderId());
        stmt.bindLong(33, entity.getClassStudentId());
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(34, courseType);
        }
        // The schedule_ block starts here at index 35, which is ordinal 34, and runs through index
        // 55.
        stmt.bindLong(35, entity.getSchedule_id());
        stmt.bindLong(36, entity.getSchedule_chapterId());
 
        String schedule_chapterName = entity.getSchedule_chapterName();
        if (schedule_chapterName != null) {
            stmt.bindString(37, schedule_chapterName);
        }
 
        String schedule_courseName = entity.getSchedule_courseName();
        if (schedule_courseName != null) {
            stmt.bindString(38, schedule_courseName);
        }
        stmt.bindLong(39, entity.getSchedule_classDate());
 
        String schedule_startTime = entity.getSchedule_startTime();
        if (schedule_startTime != null) {
            stmt.bindString(40, schedule_startTime);
        }
 
        String schedule_endTime = entity.getSchedule_endTime();
        if (schedule_endTime != null) {
            stmt.bindString(41, schedule_endTime);
        }
 
        String schedule_liveRoomId = entity.getSchedule_liveRoomId();
        if (schedule_liveRoomId != null) {
            stmt.bindString(42, schedule_liveRoomId);
        }
 
        String schedule_pptUrl = entity.getSchedule_pptUrl();
        if (schedule_pptUrl != null) {
            stmt.bindString(43, schedule_pptUrl);
        }
        stmt.bindLong(44, entity.getSchedule_state());
        stmt.bindLong(45, entity.getSchedule_authorityUserId());
 
        String schedule_ccRoomId = entity.getSchedule_ccRoomId();
        if (schedule_ccRoomId != null) {
            stmt.bindString(46, schedule_ccRoomId);
        }
 
        String schedule_playPass = entity.getSchedule_playPass();
        if (schedule_playPass != null) {
            stmt.bindString(47, schedule_playPass);
        }
        stmt.bindLong(48, entity.getSchedule_classId());
        stmt.bindLong(49, entity.getSchedule_type());
        stmt.bindLong(50, entity.getSchedule_buy());
        stmt.bindLong(51, entity.getSchedule_vacate());
 
        String schedule_courseOrder = entity.getSchedule_courseOrder();
        if (schedule_courseOrder != null) {
            stmt.bindString(52, schedule_courseOrder);
        }
 
        String schedule_chapterOrder = entity.getSchedule_chapterOrder();
        if (schedule_chapterOrder != null) {
            stmt.bindString(53, schedule_chapterOrder);
        }
 
        String schedule_classroomType = entity.getSchedule_classroomType();
        if (schedule_classroomType != null) {
            stmt.bindString(54, schedule_classroomType);
        }
 
        String schedule_classType = entity.getSchedule_classType();
        if (schedule_classType != null) {
            stmt.bindString(55, schedule_classType);
        }
 
        String sub_classId = entity.getSub_classId();
        if (sub_classId != null) {
            stmt.bindString(56, sub_classId);
        }
 
        String sub_classInterviewId = entity.getSub_classInterviewId();
        if (sub_classInterviewId != null) {
            stmt.bindString(57, sub_classInterviewId);
        }
 
        String sub_classInterviewStudentId = entity.getSub_classInterviewStudentId();
        if (sub_classInterviewStudentId != null) {
            stmt.bindString(58, sub_classInterviewStudentId);
        }
        // sub_type is the last parameter at index 59, so the prepared statement needs a
        // placeholder for each of the 59 columns in createTable.
        stmt.bindLong(59, entity.getSub_type());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but to a raw Android
     * SQLiteStatement; AbstractDao picks the overload that matches the statement it holds. If the
     * two bodies drift apart in order or indexes, rows would be written differently depending on
     * which path runs.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VipClassEntity entity) {
        // Cleared for the same reason as in the other overload: unbound nullable fields must read
        // as NULL, not as a leftover from the last entity.
        stmt.clearBindings();
 
        // Leaving id unbound on null lets an insert through this path get a fresh rowid, which
        // updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(2, coverUrl);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(3, classNo);
        }
        // Index 4 holds startDate here just as in the other overload; each index below repeats the
        // mapping above one for one.
        stmt.bindLong(4, entity.getStartDate());
        stmt.bindLong(5, entity.getEndDate());
        stmt.bindLong(6, entity.getPayTime());
        stmt.bindLong(7, entity.getStopTime());
        stmt.bindLong(8, entity.getPayTermsStatus());
        stmt.bindLong(9, entity.getPayTermsDate());
        stmt.bindLong(10, entity.getClassScheduleId());
        stmt.bindLong(11, entity.getClassTypeId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        stmt.bindLong(13, entity.getClassForum());
        stmt.bindLong(14, entity.getApplyStatus());
        stmt.bindLong(15, entity.getMyGuarantee());
        stmt.bindLong(16, entity.getMyInsurance());
        stmt.bindLong(17, entity.getScholarship());
        stmt.bindLong(18, entity.getTempClass());
 
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(19, classroomType);
        }
        stmt.bindLong(20, entity.getSkuId());
        stmt.bindLong(21, entity.getStudyProgress());
 
        String qqNum = entity.getQqNum();
        if (qqNum != null) {
            stmt.bindString(22, qqNum);
        }
 
        String hasService = entity.getHasService();
        if (hasService != null) {
            stmt.bindString(23, hasService);
        }
        stmt.bindLong(24, entity.getReceptionMode());
 
        String serviceKey = entity.getServiceKey();
        if (serviceKey != null) {
            stmt.bindString(25, serviceKey);
        }
 
        String keyType = entity.getKeyType();
        if (keyType != null) {
            stmt.bindString(26, keyType);
        }
 
        String robotId = entity.getRobotId();
        if (robotId != null) {
            stmt.bindString(27, robotId);
        }
        stmt.bindLong(28, entity.getCurrTime());
        stmt.bindLong(29, entity.getTimedif());
 
        String dropOutStartDate = entity.getDropOutStartDate();
        if (dropOutStartDate != null) {
            stmt.bindString(30, dropOutStartDate);
        }
 
        String dropOutEndDate = entity.getDropOutEndDate();
        if (dropOutEndDate != null) {
            stmt.bindString(31, dropOutEndDate);
        }
        stmt.bindLong(32, entity.getOrderId());
        stmt.bindLong(33, entity.getClassStudentId());
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(34, courseType);
        }
        stmt.bindLong(35, entity.getSchedule_id());
        stmt.bindLong(36, entity.getSchedule_chapterId());
 
        String schedule_chapterName = entity.getSchedule_chapterName();
        if (schedule_chapterName != null) {
            stmt.bindString(37, schedule_chapterName);
        }
 
        String schedule_courseName = entity.getSchedule_courseName();
        if (schedule_courseName != null) {
            stmt.bindString(38, schedule_courseName);
        }
        stmt.bindLong(39, entity.getSchedule_classDate());
 
        String schedule_startTime = entity.getSchedule_startTime();
        if (schedule_startTime != null) {
            stmt.bindString(40, schedule_startTime);
        }
 
        String schedule_endTime = entity.getSchedule_endTime();
        if (schedule_endTime != null) {
            stmt.bindString(41, schedule_endTime);
        }
 
        String schedule_liveRoomId = entity.getSchedule_liveRoomId();
        if (schedule_liveRoomId != null) {
            stmt.bindString(42, schedule_liveRoomId);
        }
 
        String schedule_pptUrl = entity.getSchedule_pptUrl();
        if (schedule_pptUrl != null) {
            stmt.bindString(43, schedule_pptUrl);
        }
        stmt.bindLong(44, entity.getSchedule_state());
        stmt.bindLong(45, entity.getSchedule_authorityUserId());
 
        String schedule_ccRoomId = entity.getSchedule_ccRoomId();
        if (schedule_ccRoomId != null) {
            stmt.bindString(46, schedule_ccRoomId);
        }
 
        String schedule_playPass = entity.getSchedule_playPass();
        if (schedule_playPass != null) {
            stmt.bindString(47, schedule_playPass);
        }
        stmt.bindLong(48, entity.getSchedule_classId());
        stmt.bindLong(49, entity.getSchedule_type());
        stmt.bindLong(50, entity.getSchedule_buy());
        stmt.bindLong(51, entity.getSchedule_vacate());
 
        String schedule_courseOrder = entity.getSchedule_courseOrder();
        if (schedule_courseOrder != null) {
            stmt.bindString(52, schedule_courseOrder);
        }
 
        String schedule_chapterOrder = entity.getSchedule_chapterOrder();
        if (schedule_chapterOrder != null) {
            stmt.bindString(53, schedule_chapterOrder);
        }
 
        String schedule_classroomType = entity.getSchedule_classroomType();
        if (schedule_classroomType != null) {
            stmt.bindString(54, schedule_classroomType);
        }
 
        String schedule_classType = entity.getSchedule_classType();
        if (schedule_classType != null) {
            stmt.bindString(55, schedule_classType);
        }
 
        String sub_classId = entity.getSub_classId();
        if (sub_classId != null) {
            stmt.bindString(56, sub_classId);
        }
 
        String sub_classInterviewId = entity.getSub_classInterviewId();
        if (sub_classInterviewId != null) {
            stmt.bindString(57, sub_classInterviewId);
        }
 
        String sub_classInterviewStudentId = entity.getSub_classInterviewStudentId();
        if (sub_classInterviewStudentId != null) {
            stmt.bindString(58, sub_classInterviewStudentId);
        }
        // Final bind at 59, matching the last line of the other overload.
        stmt.bindLong(59, entity.getSub_type());
    }

    /**
     * Called after an insert with the rowid SQLite returned. Storing it in the entity lets later
     * update or delete calls find the row, and the returned value is the key the base class uses
     * for the entity. Example: inserting an entity with a null id into a table that has never held
     * a row gives rowId 1, so the entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(VipClassEntity entity, long rowId) {
        // Overwrites any id already set; because _id is the rowid alias, an id that was bound
        // explicitly comes back here as the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, giving null both when the entity itself is null and when its id has
     * not been set.
     */
    @Override
    public Long getKey(VipClassEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity without a null check, so callers must pass a non-null
     * entity; the result is false only while the entity's id is null.
     */
    @Override
    public boolean hasKey(VipClassEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor index where this entity's columns begin; _id is its first column, so
     * the key sits at offset + 0, and a NULL there comes back as null rather than as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor's current row, reading the id and text columns through
     * isNull so that NULL becomes null, and the NOT NULL integer columns directly. Example: when
     * this entity's columns start at index 10 of a joined row, id comes from column 10 and
     * sub_type from column 68.
     */
    @Override
    public VipClassEntity readEntity(Cursor cursor, int offset) {
        // Values are passed positionally, so the VipClassEntity constructor must take these 59
        // values in exactly this order; the trailing comments name the field each one feeds.
        VipClassEntity entity = new VipClassEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coverUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classNo
            cursor.getLong(offset + 3), // startDate
            cursor.getLong(offset + 4), // endDate
            cursor.getLong(offset + 5), // payTime
            cursor.getLong(offset + 6), // stopTime
            cursor.getInt(offset + 7), // payTermsStatus
            cursor.getLong(offset + 8), // payTermsDate
            cursor.getInt(offset + 9), // classScheduleId
            cursor.getInt(offset + 10), // classTypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.getInt(offset + 12), // classForum
            cursor.getInt(offset + 13), // applyStatus
            cursor.getInt(offset + 14), // myGuarantee
            cursor.getInt(offset + 15), // myInsurance
            cursor.getInt(offset + 16), // scholarship
            cursor.getInt(offset + 17), // tempClass
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // classroomType
            cursor.getInt(offset + 19), // skuId
            cursor.getInt(offset + 20), // studyProgress
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // qqNum
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hasService
            cursor.getInt(offset + 23), // receptionMode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // serviceKey
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // keyType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // robotId
            cursor.getLong(offset + 27), // currTime
            cursor.getLong(offset + 28), // timedif
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // dropOutStartDate
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // dropOutEndDate
            cursor.getLong(offset + 31), // orderId
            cursor.getLong(offset + 32), // classStudentId
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // courseType
            cursor.getInt(offset + 34), // schedule_id
            cursor.getInt(offset + 35), // schedule_chapterId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // schedule_chapterName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // schedule_courseName
            cursor.getLong(offset + 38), // schedule_classDate
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // schedule_startTime
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // schedule_endTime
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // schedule_liveRoomId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // schedule_pptUrl
            cursor.getInt(offset + 43), // schedule_state
            cursor.getInt(offset + 44), // schedule_authorityUserId
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // schedule_ccRoomId
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // schedule_playPass
            cursor.getInt(offset + 47), // schedule_classId
            cursor.getInt(offset + 48), // schedule_type
            cursor.getInt(offset + 49), // schedule_buy
            cursor.getInt(offset + 50), // schedule_vacate
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // schedule_courseOrder
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // schedule_chapterOrder
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // schedule_classroomType
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // schedule_classType
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // sub_classId
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // sub_classInterviewId
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // sub_classInterviewStudentId
            cursor.getInt(offset + 58) // sub_type
        );
        // The cursor is neither moved nor closed here; its position and lifetime stay with the
        // caller.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, so the same object
     * reflects the database again instead of a new one being created. The offsets and read methods
     * mirror the constructor call above, and a change to one must be repeated in the other.
     */
    @Override
    public void readEntity(Cursor cursor, VipClassEntity entity, int offset) {
        // The id is replaced too, so after this call the instance carries the key of the row it
        // was read from, or null if that column was NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoverUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // startDate at offset + 3 here matches the fourth constructor argument in the method
        // above; both paths read the same column for each field.
        entity.setStartDate(cursor.getLong(offset + 3));
        entity.setEndDate(cursor.getLong(offset + 4));
        entity.setPayTime(cursor.getLong(offset + 5));
        entity.setStopTime(cursor.getLong(offset + 6));
        // Ordinal 7 is an int field read with getInt, while its neighbour at ordinal 8 is a long
        // read with getLong; each call follows the Property type listed at the top of the class.
        entity.setPayTermsStatus(cursor.getInt(offset + 7));
        entity.setPayTermsDate(cursor.getLong(offset + 8));
        entity.setClassScheduleId(cursor.getInt(offset + 9));
        entity.setClassTypeId(cursor.getInt(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClassForum(cursor.getInt(offset + 12));
        entity.setApplyStatus(cursor.getInt(offset + 13));
        entity.setMyGuarantee(cursor.getInt(offset + 14));
        entity.setMyInsurance(cursor.getInt(offset + 15));
        entity.setScholarship(cursor.getInt(offset + 16));
        entity.setTempClass(cursor.getInt(offset + 17));
        entity.setClassroomType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSkuId(cursor.getInt(offset + 19));
        entity.setStudyProgress(cursor.getInt(offset + 20));
        entity.setQqNum(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHasService(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setReceptionMode(cursor.getInt(offset + 23));
        entity.setServiceKey(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setKeyType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setRobotId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCurrTime(cursor.getLong(offset + 27));
        entity.setTimedif(cursor.getLong(offset + 28));
        entity.setDropOutStartDate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDropOutEndDate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOrderId(cursor.getLong(offset + 31));
        entity.setClassStudentId(cursor.getLong(offset + 32));
        entity.setCourseType(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // The schedule_ fields occupy offsets 34 through 54 here, as in the constructor path and
        // at parameter indexes 35 through 55 in bindValues.
        entity.setSchedule_id(cursor.getInt(offset + 34));
        entity.setSchedule_chapterId(cursor.getInt(offset + 35));
        entity.setSchedule_chapterName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setSchedule_courseName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSchedule_classDate(cursor.getLong(offset + 38));
        entity.setSchedule_startTime(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSchedule_endTime(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setSchedule_liveRoomId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setSchedule_pptUrl(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSchedule_state(cursor.getInt(offset + 43));
        entity.setSchedule_authorityUserId(cursor.getInt(offset + 44));
        entity.setSchedule_ccRoomId(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSchedule_playPass(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSchedule_classId(cursor.getInt(offset + 47));
        entity.setSchedule_type(cursor.getInt(offset + 48));
        entity.setSchedule_buy(cursor.getInt(offset + 49));
        entity.setSchedule_vacate(cursor.getInt(offset + 50));
        entity.setSchedule_courseOrder(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setSchedule_chapterOrder(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setSchedule_classroomType(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setSchedule_classType(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setSub_classId(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setSub_classInterviewId(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setSub_classInterviewStudentId(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        // Last column at offset + 58, so the cursor row must hold at least offset + 59 columns for
        // this method to read every field.
        entity.setSub_type(cursor.getInt(offset + 58));
     }
    
}
