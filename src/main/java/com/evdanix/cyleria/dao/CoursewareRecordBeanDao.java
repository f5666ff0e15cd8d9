/*
 * Maps CoursewareRecordBean objects to rows of the COURSEWARE_RECORD_BEAN SQLite table on top of
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, the two bindValues
 * overloads write an entity's fields into a statement's twelve parameters, and the readEntity
 * methods and readKey read them back from a cursor starting at a given offset. The Properties
 * ordinals, the column order in createTable, the bind indexes (ordinal plus one) and the cursor
 * offsets must stay in step, or every later field lands in the wrong column. The nullable _id row
 * id is the key, and it is copied back into the entity after an insert.
 */
package com.evdanix.cyleria.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.cyleria.entity.CoursewareRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSEWARE_RECORD_BEAN": Reading progress of lesson coursewares (PDF), kept until uploaded.
 */
public class CoursewareRecordBeanDao extends AbstractDao<CoursewareRecordBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSEWARE_RECORD_BEAN";

    /**
     * The first argument of each Property is its column position, so Id at ordinal 9 is read at
     * cursor offset + 9 and bound at statement index 10. Only Id passes true as primary key.
     */
    public static class Properties {
        public final static Property ClassId = new Property(0, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassScheduleCourseId = new Property(1, Long.class, "classScheduleCourseId", false, "CLASS_SCHEDULE_COURSE_ID");
        public final static Property Progress = new Property(2, int.class, "progress", false, "PROGRESS");
        public final static Property StudentId = new Property(3, int.class, "studentId", false, "STUDENT_ID");
        public final static Property TotalLenght = new Property(4, int.class, "totalLenght", false, "TOTAL_LENGHT");
        public final static Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property CourseName = new Property(6, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Held as a boolean here but stored as INTEGER 0 or 1; see the conversions in bindValues
         * and readEntity.
         */
        public final static Property NeedUpload = new Property(7, boolean.class, "needUpload", false, "NEED_UPLOAD");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * A Long rather than long, so null can mean the entity has not been inserted yet; hasKey
         * relies on this.
         */
        public final static Property Id = new Property(9, Long.class, "id", true, "_id");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property ClassNo = new Property(11, String.class, "classNo", false, "CLASS_NO");
    }

    public CoursewareRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public CoursewareRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
     * database that already has the table does not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, while Long and String fields get nullable ones,
        // matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSEWARE_RECORD_BEAN\" (" +
                "\"CLASS_ID\" INTEGER NOT NULL," +
                "\"CLASS_SCHEDULE_COURSE_ID\" INTEGER," +
                "\"PROGRESS\" INTEGER NOT NULL," +
                "\"STUDENT_ID\" INTEGER NOT NULL," +
                "\"TOTAL_LENGHT\" INTEGER NOT NULL," +
                "\"CHAPTER_NAME\" TEXT," +
                "\"COURSE_NAME\" TEXT," +
                "\"NEED_UPLOAD\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TITLE\" TEXT," +
                "\"CLASS_NO\" TEXT" + ");");
    }

    /**
     * With ifExists false, dropping a missing table makes the SQL statement fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSEWARE_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursewareRecordBean entity) {
        // Null fields are skipped below rather than bound, so clearing first makes their
        // parameters SQL NULL instead of keeping a value from an entity bound earlier to the same
        // reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getClassId());
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(2, classScheduleCourseId);
        }
        stmt.bindLong(3, (long) entity.getProgress());
        stmt.bindLong(4, (long) entity.getStudentId());
        stmt.bindLong(5, (long) entity.getTotalLenght());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getNeedUpload() ? 1L : 0L);
        stmt.bindLong(9, entity.getUpdateTime());
        Long id = entity.getId();
        // When id is null, parameter 10 stays NULL, so SQLite assigns a new row id for _id on
        // insert.
        if (id != null) {
            stmt.bindLong(10, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(12, classNo);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement; both
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursewareRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getClassId());
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(2, classScheduleCourseId);
        }
        stmt.bindLong(3, (long) entity.getProgress());
        stmt.bindLong(4, (long) entity.getStudentId());
        stmt.bindLong(5, (long) entity.getTotalLenght());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
        stmt.bindLong(8, entity.getNeedUpload() ? 1L : 0L);
        stmt.bindLong(9, entity.getUpdateTime());
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(10, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(12, classNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 9 is _id, so with offset 0 this reads the tenth column, returning null when it is
        // NULL.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }

    @Override
    public CoursewareRecordBean readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills every field through the overload below.
        CoursewareRecordBean entity = new CoursewareRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CoursewareRecordBean entity, int offset) {
        // Columns declared NOT NULL are read directly, and the nullable ones are checked with
        // isNull first so they come back as null.
        entity.setClassId(cursor.getInt(offset + 0));
        entity.setClassScheduleCourseId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProgress(cursor.getInt(offset + 2));
        entity.setStudentId(cursor.getInt(offset + 3));
        entity.setTotalLenght(cursor.getInt(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads back as true.
        entity.setNeedUpload(cursor.getShort(offset + 7) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 8));
        entity.setId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClassNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(CoursewareRecordBean entity, long rowId) {
        // Stores the row id SQLite returned into the entity, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CoursewareRecordBean entity) {
        // Gives null both for a null entity and for one that has not been inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CoursewareRecordBean entity) {
        // True once an id is set, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on these entities.
        return true;
    }
}
