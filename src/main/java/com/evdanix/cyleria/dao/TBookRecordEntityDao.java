/*
 * Maps TBookRecordEntity to the TBOOK_RECORD_ENTITY table for greenDAO. It creates and drops the
 * table, binds an entity's four fields into insert and update statements, and reads a cursor row
 * back. The table has no primary key, so the key methods return null or false, and rows are
 * reached only through queries on their columns.
 */
package com.evdanix.cyleria.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.cyleria.entity.TBookRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TBOOK_RECORD_ENTITY": Reading progress of textbooks.
 */
public class TBookRecordEntityDao extends AbstractDao<TBookRecordEntity, Void> {

    public static final String TABLENAME = "TBOOK_RECORD_ENTITY";

    /**
     * Each Property's ordinal is its column's place in the table and cursor. bindValues uses
     * ordinal + 1 as the statement index, and readEntity uses offset + ordinal.
     */
    public static class Properties {
        public final static Property MaxProgress = new Property(0, String.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property Progress = new Property(1, int.class, "progress", false, "PROGRESS");
        public final static Property StudyTbookId = new Property(2, Integer.class, "studyTbookId", false, "STUDY_TBOOK_ID");
        public final static Property TotalLenght = new Property(3, int.class, "totalLenght", false, "TOTAL_LENGHT");
    }

    public TBookRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public TBookRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PROGRESS and TOTAL_LENGHT are NOT NULL because the entity holds them as int;
        // MAX_PROGRESS and STUDY_TBOOK_ID may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TBOOK_RECORD_ENTITY\" (" +
                "\"MAX_PROGRESS\" TEXT," +
                "\"PROGRESS\" INTEGER NOT NULL," +
                "\"STUDY_TBOOK_ID\" INTEGER," +
                "\"TOTAL_LENGHT\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBOOK_RECORD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TBookRecordEntity entity) {
        // Clearing comes first because the statement is reused. A null field is skipped rather
        // than bound, and it must come out as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
        String maxProgress = entity.getMaxProgress();
        if (maxProgress != null) {
            stmt.bindString(1, maxProgress);
        }
        stmt.bindLong(2, (long) entity.getProgress());
        Integer studyTbookId = entity.getStudyTbookId();
        if (studyTbookId != null) {
            stmt.bindLong(3, (long) studyTbookId);
        }
        stmt.bindLong(4, (long) entity.getTotalLenght());
    }

    /**
     * Binds the same values as the DatabaseStatement overload, on the raw SQLiteStatement path;
     * the two must stay in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TBookRecordEntity entity) {
        stmt.clearBindings();
        String maxProgress = entity.getMaxProgress();
        if (maxProgress != null) {
            stmt.bindString(1, maxProgress);
        }
        stmt.bindLong(2, (long) entity.getProgress());
        Integer studyTbookId = entity.getStudyTbookId();
        if (studyTbookId != null) {
            stmt.bindLong(3, (long) studyTbookId);
        }
        stmt.bindLong(4, (long) entity.getTotalLenght());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public TBookRecordEntity readEntity(Cursor cursor, int offset) {
        TBookRecordEntity entity = new TBookRecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's columns start in the cursor: 0 for a plain query, larger when
     * the row is read out of a join. For example, offset 4 puts progress at cursor column 5.
     */
    @Override
    public void readEntity(Cursor cursor, TBookRecordEntity entity, int offset) {
        entity.setMaxProgress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProgress(cursor.getInt(offset + 1));
        entity.setStudyTbookId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTotalLenght(cursor.getInt(offset + 3));
    }

    /**
     * The row id SQLite assigns on insert is dropped, because the entity has no key field to hold
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(TBookRecordEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(TBookRecordEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(TBookRecordEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
