/*
 * Maps TextBookEntity to the TEXT_BOOK_ENTITY table for greenDAO. It creates and drops the table,
 * binds an entity's eleven fields into insert and update statements, and reads cursor rows back.
 * It also manages the Long key kept in the _id column. Because rows here have a key, greenDAO can
 * load, update and delete them by id, and a session can cache them by it. The key sits sixth in
 * the column order, not first, and every index below depends on that order.
 */
package com.evdanix.cyleria.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.cyleria.entity.TextBookEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXT_BOOK_ENTITY": The textbooks of a class type.
 */
public class TextBookEntityDao extends AbstractDao<TextBookEntity, Long> {

    public static final String TABLENAME = "TEXT_BOOK_ENTITY";

    /**
     * Ordinals fix both the column order in createTable and every index below: the statement index
     * is ordinal + 1 and the cursor column is offset + ordinal. Adding or moving a property means
     * changing all of these together.
     */
    public static class Properties {
        public final static Property ChiefEditor = new Property(0, String.class, "chiefEditor", false, "CHIEF_EDITOR");
        public final static Property ClassesTypeId = new Property(1, String.class, "classesTypeId", false, "CLASSES_TYPE_ID");
        public final static Property CourseUnlock = new Property(2, String.class, "courseUnlock", false, "COURSE_UNLOCK");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        /**
         * This is the only property marked as primary key (the true argument), and it is named _id
         * in the table.
         */
        public final static Property Id = new Property(5, Long.class, "id", true, "_id");
        public final static Property PackId = new Property(6, int.class, "packId", false, "PACK_ID");
        public final static Property ReadStatus = new Property(7, int.class, "readStatus", false, "READ_STATUS");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property SkuId = new Property(9, String.class, "skuId", false, "SKU_ID");
        public final static Property FileLength = new Property(10, long.class, "fileLength", false, "FILE_LENGTH");
    }

    public TextBookEntityDao(DaoConfig config) {
        super(config);
    }

    public TextBookEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite gives each new row an id above any
        // it handed out before and never reuses the id of a deleted row. PACK_ID, READ_STATUS and
        // FILE_LENGTH are NOT NULL to match the entity's primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BOOK_ENTITY\" (" +
                "\"CHIEF_EDITOR\" TEXT," +
                "\"CLASSES_TYPE_ID\" TEXT," +
                "\"COURSE_UNLOCK\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"FILE_URL\" TEXT," +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PACK_ID\" INTEGER NOT NULL," +
                "\"READ_STATUS\" INTEGER NOT NULL," +
                "\"TITLE\" TEXT," +
                "\"SKU_ID\" TEXT," +
                "\"FILE_LENGTH\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_BOOK_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextBookEntity entity) {
        // Clearing is needed before the null checks: a skipped field stays unbound and is written
        // as NULL, not as the last entity's value left on the reused statement.
        stmt.clearBindings();
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(1, chiefEditor);
        }
        String classesTypeId = entity.getClassesTypeId();
        if (classesTypeId != null) {
            stmt.bindString(2, classesTypeId);
        }
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(3, courseUnlock);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        // A null id leaves parameter 6 as NULL, and SQLite then assigns the next id on insert. A
        // set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }
        stmt.bindLong(7, (long) entity.getPackId());
        stmt.bindLong(8, (long) entity.getReadStatus());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(10, skuId);
        }
        // The file length is always bound, since a primitive long has no null case.
        stmt.bindLong(11, entity.getFileLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextBookEntity entity) {
        // Mirrors the DatabaseStatement overload for the raw SQLiteStatement; any column change
        // must be made in both.
        stmt.clearBindings();
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(1, chiefEditor);
        }
        String classesTypeId = entity.getClassesTypeId();
        if (classesTypeId != null) {
            stmt.bindString(2, classesTypeId);
        }
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(3, courseUnlock);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(6, id);
        }
        stmt.bindLong(7, (long) entity.getPackId());
        stmt.bindLong(8, (long) entity.getReadStatus());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(10, skuId);
        }
        stmt.bindLong(11, entity.getFileLength());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id straight from column offset + 5, so a cursor can yield the key without
        // building the whole entity.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }

    @Override
    public TextBookEntity readEntity(Cursor cursor, int offset) {
        TextBookEntity entity = new TextBookEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where the entity's columns start in the cursor. With offset 0, the id comes from
     * column 5 and the file length from column 10; with offset 3, they come from columns 8 and 13.
     */
    @Override
    public void readEntity(Cursor cursor, TextBookEntity entity, int offset) {
        entity.setChiefEditor(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassesTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseUnlock(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A NULL _id gives a null id rather than 0, because the field is a Long.
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPackId(cursor.getInt(offset + 6));
        entity.setReadStatus(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSkuId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileLength(cursor.getLong(offset + 10));
    }

    /**
     * Called after insert with the id SQLite chose. For example, an entity inserted with a null id
     * and given row id 7 ends with getId() returning 7, and 7 is returned as its key for the
     * identity scope.
     */
    @Override
    protected final Long updateKeyAfterInsert(TextBookEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TextBookEntity entity) {
        // Accepts a null entity and returns null for it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TextBookEntity entity) {
        // Unlike getKey, this method needs a non-null entity. An entity with no id yet reports
        // false, so greenDAO's save() inserts it; an entity with an id reports true and is updated
        // instead.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this table from the entity through its key.
        return true;
    }
}
