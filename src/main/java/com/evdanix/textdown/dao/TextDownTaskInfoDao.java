/*
 * Stores TextDownTaskInfo download tasks as rows of the SQLite table TEXT_DOWN_TASK_INFO and reads
 * them back, as a greenDAO AbstractDao keyed by the Long _id column. createTable and dropTable
 * build or remove the table. The two bindValues overloads write an entity's 23 fields into
 * statement parameters 1 to 23, and the two readEntity overloads read them from cursor columns
 * offset+0 to offset+22. Columns are addressed only by position, so the Properties ordinals, the
 * CREATE TABLE column list, the bind positions and the cursor indices must keep the same order.
 * After an insert, updateKeyAfterInsert writes the new row id back into the entity so later
 * updates and deletes can find the row.
 */
package com.evdanix.textdown.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

/**
 * DAO for table "TEXT_DOWN_TASK_INFO".
 */
public class TextDownTaskInfoDao extends AbstractDao<TextDownTaskInfo, Long> {

    /**
     * Table name used by every SQL string in this class; it matches the nameInDb given on the
     * entity's Entity annotation.
     */
    public static final String TABLENAME = "TEXT_DOWN_TASK_INFO";

    /**
     * Properties of entity TextDownTaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true, and it maps to the column _id
         * rather than an upper-case name. Each ordinal equals the cursor offset used in readEntity
         * and is one less than the bind position in bindValues; for example, CourseId is ordinal
         * 11, cursor column offset+11 and bind parameter 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Filepath = new Property(1, String.class, "filepath", false, "FILEPATH");
        public final static Property DownUrl = new Property(2, String.class, "downUrl", false, "DOWN_URL");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property CourseName = new Property(6, String.class, "courseName", false, "COURSE_NAME");
        /**
         * Fields typed int or long are primitives, so their columns are NOT NULL and are bound and
         * read without null checks. CourseId below is a Long and is the only nullable integer
         * column besides the key.
         */
        public final static Property ClassId = new Property(7, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassType = new Property(8, int.class, "classType", false, "CLASS_TYPE");
        public final static Property ClassName = new Property(9, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassImg = new Property(10, String.class, "classImg", false, "CLASS_IMG");
        public final static Property CourseId = new Property(11, Long.class, "courseId", false, "COURSE_ID");
        public final static Property DownType = new Property(12, int.class, "downType", false, "DOWN_TYPE");
        public final static Property StateInte = new Property(13, int.class, "stateInte", false, "STATE_INTE");
        public final static Property Start = new Property(14, long.class, "start", false, "START");
        public final static Property End = new Property(15, long.class, "end", false, "END");
        public final static Property TotalSize = new Property(16, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property DownloadedSize = new Property(17, long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property SkuId = new Property(18, String.class, "skuId", false, "SKU_ID");
        public final static Property SkuName = new Property(19, String.class, "skuName", false, "SKU_NAME");
        public final static Property Extra = new Property(20, String.class, "extra", false, "EXTRA");
        public final static Property ContentType = new Property(21, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property CoursewareId = new Property(22, long.class, "coursewareId", false, "COURSEWARE_ID");
    }

    public TextDownTaskInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session as well as the config to AbstractDao; the other constructor passes the
     * config alone.
     */
    public TextDownTaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here follows ordinals 0 to 22. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, inserting a row with a null id lets SQLite choose the next id, and SQLite
        // does not hand out an id again after its row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_DOWN_TASK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILEPATH\" TEXT ," + // 1: filepath
                "\"DOWN_URL\" TEXT ," + // 2: downUrl
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"TITLE\" TEXT ," + // 4: title
                "\"NAME\" TEXT ," + // 5: name
                "\"COURSE_NAME\" TEXT ," + // 6: courseName
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 7: classId
                "\"CLASS_TYPE\" INTEGER NOT NULL ," + // 8: classType
                "\"CLASS_NAME\" TEXT ," + // 9: className
                "\"CLASS_IMG\" TEXT ," + // 10: classImg
                "\"COURSE_ID\" INTEGER ," + // 11: courseId
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 12: downType
                "\"STATE_INTE\" INTEGER NOT NULL ," + // 13: stateInte
                "\"START\" INTEGER NOT NULL ," + // 14: start
                "\"END\" INTEGER NOT NULL ," + // 15: end
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 16: totalSize
                "\"DOWNLOADED_SIZE\" INTEGER NOT NULL ," + // 17: downloadedSize
                "\"SKU_ID\" TEXT ," + // 18: skuId
                "\"SKU_NAME\" TEXT ," + // 19: skuName
                "\"EXTRA\" TEXT ," + // 20: extra
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 21: contentType
                "\"COURSEWARE_ID\" INTEGER NOT NULL);"); // 22: coursewareId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails with an SQL error; when the
        // drop succeeds, every stored task row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_DOWN_TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextDownTaskInfo entity) {
        // Statements are reused from one entity to the next. A null field is simply not bound, so
        // without this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert the AUTOINCREMENT column assigns the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(2, filepath);
        }
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(3, downUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
        // Primitive fields are bound unconditionally; an unset int or long is 0, never NULL, which
        // satisfies the NOT NULL columns.
        stmt.bindLong(8, entity.getClassId());
        stmt.bindLong(9, entity.getClassType());
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(10, className);
        }
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(11, classImg);
        }
        Long courseId = entity.getCourseId();
        // courseId is a boxed Long, so a task with no course is stored as NULL rather than 0.
        if (courseId != null) {
            stmt.bindLong(12, courseId);
        }
        stmt.bindLong(13, entity.getDownType());
        stmt.bindLong(14, entity.getStateInte());
        stmt.bindLong(15, entity.getStart());
        stmt.bindLong(16, entity.getEnd());
        stmt.bindLong(17, entity.getTotalSize());
        stmt.bindLong(18, entity.getDownloadedSize());
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(19, skuId);
        }
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(20, skuName);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(21, extra);
        }
        stmt.bindLong(22, entity.getContentType());
        // Parameter 23 is the last one and must line up with the table's 23rd column,
        // COURSEWARE_ID.
        stmt.bindLong(23, entity.getCoursewareId());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement; any change to one overload has to be made in the other as well.
     */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, TextDownTaskInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(2, filepath);
        }
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(3, downUrl);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
        stmt.bindLong(8, entity.getClassId());
        stmt.bindLong(9, entity.getClassType());
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(10, className);
        }
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(11, classImg);
        }
        Long courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(12, courseId);
        }
        stmt.bindLong(13, entity.getDownType());
        stmt.bindLong(14, entity.getStateInte());
        stmt.bindLong(15, entity.getStart());
        stmt.bindLong(16, entity.getEnd());
        stmt.bindLong(17, entity.getTotalSize());
        stmt.bindLong(18, entity.getDownloadedSize());
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(19, skuId);
        }
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(20, skuName);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(21, extra);
        }
        stmt.bindLong(22, entity.getContentType());
        stmt.bindLong(23, entity.getCoursewareId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset+0. The isNull check returns null for a NULL key instead of
        // the number getLong would give for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TextDownTaskInfo readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a cursor row; with offset 0, title
        // is column 4 and coursewareId is column 22. Nullable columns pass through isNull, while
        // primitive columns are read directly.
        TextDownTaskInfo entity = new TextDownTaskInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filepath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // courseName
            cursor.getInt(offset + 7), // classId
            cursor.getInt(offset + 8), // classType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // className
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // classImg
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // courseId
            cursor.getInt(offset + 12), // downType
            cursor.getInt(offset + 13), // stateInte
            cursor.getLong(offset + 14), // start
            cursor.getLong(offset + 15), // end
            cursor.getLong(offset + 16), // totalSize
            cursor.getLong(offset + 17), // downloadedSize
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // skuId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // skuName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // extra
            cursor.getInt(offset + 21), // contentType
            cursor.getLong(offset + 22) // coursewareId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TextDownTaskInfo entity, int offset) {
        // Fills an existing entity in place in the same column order instead of building a new
        // one. The transient fields listener, selected and allowDown are not touched and keep
        // whatever they held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilepath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassId(cursor.getInt(offset + 7));
        entity.setClassType(cursor.getInt(offset + 8));
        entity.setClassName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setClassImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDownType(cursor.getInt(offset + 12));
        entity.setStateInte(cursor.getInt(offset + 13));
        entity.setStart(cursor.getLong(offset + 14));
        entity.setEnd(cursor.getLong(offset + 15));
        entity.setTotalSize(cursor.getLong(offset + 16));
        entity.setDownloadedSize(cursor.getLong(offset + 17));
        entity.setSkuId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSkuName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setExtra(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setContentType(cursor.getInt(offset + 21));
        entity.setCoursewareId(cursor.getLong(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(TextDownTaskInfo entity, long rowId) {
        // rowId is the SQLite row id returned by the insert, and for an INTEGER PRIMARY KEY column
        // that is the _id value itself. Storing it makes hasKey true from then on.
        entity.setId(rowId);
        // The same id is returned to the base class as the entity's key.
        return rowId;
    }

    @Override
    public Long getKey(TextDownTaskInfo entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextDownTaskInfo entity) {
        // Requires a non-null entity. A task that has not been inserted yet still has a null id
        // and so reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that stored entities of this type may be updated after they are
        // inserted.
        return true;
    }

}
