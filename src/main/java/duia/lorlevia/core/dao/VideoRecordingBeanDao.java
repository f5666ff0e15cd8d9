/*
 * Maps VideoRecordingBean objects to rows of the VIDEO_RECORDING_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by classScheduleCourseId, which is stored in the "_id" column.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity into an
 * insert or update statement, and the readEntity overloads turn a cursor row back into an entity.
 * Column order in createTable, the 1-based bind indexes, the 0-based cursor offsets and the
 * ordinals in Properties all describe the same 14 columns, so any column change has to be made in
 * all four places.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.VideoRecordingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_RECORDING_BEAN".
 */
public class VideoRecordingBeanDao extends AbstractDao<VideoRecordingBean, Long> {

    /**
     * Table name, kept identical to the quoted name used in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "VIDEO_RECORDING_BEAN";

    public VideoRecordingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoRecordingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_RECORDING_BEAN\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 1: studentId
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 2: classId
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: classScheduleCourseId
                "\"PROGRESS\" INTEGER NOT NULL ," + // 4: progress
                "\"VIDEO_LENGTH\" INTEGER NOT NULL ," + // 5: videoLength
                "\"MAX_PROGRESS\" INTEGER NOT NULL ," + // 6: maxProgress
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"TITLE\" TEXT," + // 8: title
                "\"CLASS_NO\" TEXT," + // 9: classNo
                "\"CHAPTER_NAME\" TEXT," + // 10: chapterName
                "\"COURSE_NAME\" TEXT," + // 11: courseName
                "\"NEED_UPLOAD\" INTEGER NOT NULL ," + // 12: needUpload
                "\"IS_SIT_IN_ON_LESSON\" INTEGER NOT NULL );"); // 13: isSitInOnLesson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_RECORDING_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoRecordingBean entity) {
        // Clearing is needed because nullable fields are bound only when they are non-null.
        // Without it, a reused statement would keep the previous entity's value at that index
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are the property ordinal plus one, because SQL parameters are 1-based.
            // For example, id (ordinal 0) binds at 1 and isSitInOnLesson (ordinal 13) binds at 14.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getClassId());
 
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            // A null key leaves "_id" as NULL, so SQLite assigns a new rowid on insert. That rowid
            // is then stored back by updateKeyAfterInsert.
            stmt.bindLong(4, classScheduleCourseId);
        }
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getVideoLength());
        stmt.bindLong(7, entity.getMaxProgress());
        stmt.bindLong(8, entity.getUpdateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(10, classNo);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
        // The boolean is stored as 1 or 0. readEntity turns it back into a boolean by testing for
        // a non-zero value.
        stmt.bindLong(13, entity.getNeedUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsSitInOnLesson());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoRecordingBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getClassId());
 
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(4, classScheduleCourseId);
        }
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getVideoLength());
        stmt.bindLong(7, entity.getMaxProgress());
        stmt.bindLong(8, entity.getUpdateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(10, classNo);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
        stmt.bindLong(13, entity.getNeedUpload() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsSitInOnLesson());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the "_id" column at position 3 relative to offset. With offset 0, column 3 is
        // read; a NULL value gives a null key.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public VideoRecordingBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor row that starts at offset, so an entity embedded in
        // a wider joined row can also be read. Nullable columns are checked with isNull first, so
        // they come back as null rather than 0 or an empty value.
        VideoRecordingBean entity = new VideoRecordingBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // studentId
            cursor.getInt(offset + 2), // classId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // classScheduleCourseId
            cursor.getInt(offset + 4), // progress
            cursor.getInt(offset + 5), // videoLength
            cursor.getInt(offset + 6), // maxProgress
            cursor.getLong(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // classNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chapterName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseName
            cursor.getShort(offset + 12) != 0, // needUpload
            cursor.getInt(offset + 13) // isSitInOnLesson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoRecordingBean entity, int offset) {
        // Fills an existing entity in place, using the same column offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudentId(cursor.getInt(offset + 1));
        entity.setClassId(cursor.getInt(offset + 2));
        entity.setClassScheduleCourseId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProgress(cursor.getInt(offset + 4));
        entity.setVideoLength(cursor.getInt(offset + 5));
        entity.setMaxProgress(cursor.getInt(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setClassNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChapterName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNeedUpload(cursor.getShort(offset + 12) != 0);
        entity.setIsSitInOnLesson(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoRecordingBean entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's key, because "_id" is the rowid
        // alias.
        entity.setClassScheduleCourseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoRecordingBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getClassScheduleCourseId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoRecordingBean entity) {
        // An entity with no classScheduleCourseId counts as not yet stored.
        return entity.getClassScheduleCourseId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity VideoRecordingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property StudentId = new Property(1, int.class, "studentId", false, "STUDENT_ID");
        public final static Property ClassId = new Property(2, int.class, "classId", false, "CLASS_ID");
        /**
         * The true argument marks this property as the primary key, which maps to the "_id"
         * column.
         */
        public final static Property ClassScheduleCourseId = new Property(3, Long.class, "classScheduleCourseId", true, "_id");
        public final static Property Progress = new Property(4, int.class, "progress", false, "PROGRESS");
        public final static Property VideoLength = new Property(5, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property MaxProgress = new Property(6, int.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property ClassNo = new Property(9, String.class, "classNo", false, "CLASS_NO");
        public final static Property ChapterName = new Property(10, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property CourseName = new Property(11, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Declared as boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property NeedUpload = new Property(12, boolean.class, "needUpload", false, "NEED_UPLOAD");
        public final static Property IsSitInOnLesson = new Property(13, int.class, "isSitInOnLesson", false, "IS_SIT_IN_ON_LESSON");
    }

}
