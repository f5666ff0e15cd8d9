/*
 * Maps CoursewareRecordBean objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by classScheduleCourseId, which is stored in the "_id" column. Properties fixes each
 * field's ordinal and column name, and createTable lays the columns out in that same order.
 * bindValues writes a bean into statement slots ordinal+1, and readEntity and readKey read cursor
 * columns offset+ordinal, so adding or moving a field means changing all of these together. After
 * an insert, updateKeyAfterInsert copies the generated row id back into the bean.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.CoursewareRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "COURSEWARE_RECORD_BEAN".
 */
public class CoursewareRecordBeanDao extends AbstractDao<CoursewareRecordBean, Long> {

    public static final String TABLENAME = "COURSEWARE_RECORD_BEAN";

    /**
     * Properties of entity CoursewareRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name,
         * and the ordinal is the position used for both cursor reads and statement binding. The ID
         * column is an ordinary nullable column here, not the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property StudentId = new Property(1, int.class, "studentId", false, "STUDENT_ID");
        public final static Property ClassId = new Property(2, int.class, "classId", false, "CLASS_ID");
        /**
         * This is the only property with the primary-key flag set. Its column "_id" is declared
         * INTEGER PRIMARY KEY in createTable, so SQLite treats it as the row id and can assign it
         * on insert.
         */
        public final static Property ClassScheduleCourseId = new Property(3, Long.class, "classScheduleCourseId", true, "_id");
        public final static Property Progress = new Property(4, int.class, "progress", false, "PROGRESS");
        public final static Property TotalLenght = new Property(5, int.class, "totalLenght", false, "TOTAL_LENGHT");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property ClassNo = new Property(8, String.class, "classNo", false, "CLASS_NO");
        public final static Property ChapterName = new Property(9, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property CourseName = new Property(10, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Stored as INTEGER 0 or 1 because SQLite has no boolean type; bindValues writes 1L for
         * true, and readEntity treats any nonzero value as true.
         */
        public final static Property NeedUpload = new Property(11, boolean.class, "needUpload", false, "NEED_UPLOAD");
    }


    public CoursewareRecordBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the owning DaoSession to greenDAO;
     * DaoSession uses this form.
     */
    public CoursewareRecordBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing. Columns
        // for primitive fields are NOT NULL, while the Long and String fields may hold NULL.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSEWARE_RECORD_BEAN\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 1: studentId
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 2: classId
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: classScheduleCourseId
                "\"PROGRESS\" INTEGER NOT NULL ," + // 4: progress
                "\"TOTAL_LENGHT\" INTEGER NOT NULL ," + // 5: totalLenght
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"TITLE\" TEXT," + // 7: title
                "\"CLASS_NO\" TEXT," + // 8: classNo
                "\"CHAPTER_NAME\" TEXT," + // 9: chapterName
                "\"COURSE_NAME\" TEXT," + // 10: courseName
                "\"NEED_UPLOAD\" INTEGER NOT NULL );"); // 11: needUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; DevOpenHelper
        // passes true when it upgrades.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSEWARE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursewareRecordBean entity) {
        // Clearing first matters because a null field is skipped rather than bound, and greenDAO
        // can reuse a prepared statement. Without this step that slot would keep the previous
        // entity's value instead of becoming NULL: inserting a bean titled "A" and then one with a
        // null title would store "A" twice.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getClassId());
 
        // The key is bound only when present. If it is null, slot 4 stays NULL and SQLite assigns
        // a new row id to the INTEGER PRIMARY KEY column, which updateKeyAfterInsert then writes
        // back.
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(4, classScheduleCourseId);
        }
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getTotalLenght());
        stmt.bindLong(7, entity.getUpdateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(9, classNo);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(10, chapterName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }
        stmt.bindLong(12, entity.getNeedUpload() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursewareRecordBean entity) {
        // Performs the same binding as the DatabaseStatement overload, but for Android's
        // SQLiteStatement. Both overloads must fill identical slots, or rows written through one
        // path would read back wrong through the other.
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
        stmt.bindLong(6, entity.getTotalLenght());
        stmt.bindLong(7, entity.getUpdateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(9, classNo);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(10, chapterName);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }
        stmt.bindLong(12, entity.getNeedUpload() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 3 within the row holds "_id", the key. The offset lets the same read work when
        // this entity's columns start partway through a wider cursor; for example, offset 12 reads
        // the key from cursor column 15.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public CoursewareRecordBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh bean with the all-fields constructor, whose argument order must follow
        // the column order. NOT NULL columns are read directly, while nullable ones are checked
        // with isNull first, so a NULL Long comes back as null rather than 0.
        CoursewareRecordBean entity = new CoursewareRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // studentId
            cursor.getInt(offset + 2), // classId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // classScheduleCourseId
            cursor.getInt(offset + 4), // progress
            cursor.getInt(offset + 5), // totalLenght
            cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // classNo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chapterName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // courseName
            cursor.getShort(offset + 11) != 0 // needUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoursewareRecordBean entity, int offset) {
        // Refills an existing bean in place using the same column mapping as the constructor-based
        // readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudentId(cursor.getInt(offset + 1));
        entity.setClassId(cursor.getInt(offset + 2));
        entity.setClassScheduleCourseId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProgress(cursor.getInt(offset + 4));
        entity.setTotalLenght(cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapterName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourseName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNeedUpload(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CoursewareRecordBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert, and because "_id" is INTEGER PRIMARY KEY
        // it equals the key. A bean inserted with a null key and given row id 57 ends up with
        // classScheduleCourseId 57.
        entity.setClassScheduleCourseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CoursewareRecordBean entity) {
        if(entity != null) {
            return entity.getClassScheduleCourseId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(CoursewareRecordBean entity) {
        // A bean whose classScheduleCourseId is null counts as keyless; this is the case where an
        // insert lets SQLite pick the id.
        return entity.getClassScheduleCourseId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that these beans are mutable, which matches the setters that
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert call.
        return true;
    }
    
}
