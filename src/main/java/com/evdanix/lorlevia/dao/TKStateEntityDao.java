/*
 * Maps TKStateEntity onto table TKSTATE_ENTITY for greenDAO's AbstractDao, keyed by subjectId. The
 * Properties ordinals, the column order in createTable, the 1-based bind positions and the 0-based
 * cursor offsets all follow one order. A column that is added or moved has to change in all four
 * places together. An entity with no subjectId is inserted with the key left unbound and gets
 * SQLite's new row id written back into it. The three int fields are stored as NOT NULL integers.
 */
package com.evdanix.lorlevia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.lorlevia.entity.TKStateEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "TKSTATE_ENTITY".
*/
public class TKStateEntityDao extends AbstractDao<TKStateEntity, Long> {

    public static final String TABLENAME = "TKSTATE_ENTITY";

    /**
     * Properties of entity TKStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * "_id" is the key column; it is a Long so that null can mean the entity has not been
         * inserted yet.
         */
        public final static Property SubjectId = new Property(0, Long.class, "subjectId", true, "_id");
        public final static Property UserCorrectRate = new Property(1, int.class, "userCorrectRate", false, "USER_CORRECT_RATE");
        public final static Property UserTotalNum = new Property(2, int.class, "userTotalNum", false, "USER_TOTAL_NUM");
        public final static Property UserTimeLength = new Property(3, int.class, "userTimeLength", false, "USER_TIME_LENGTH");
    }


    public TKStateEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TKStateEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false the
        // CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TKSTATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: subjectId
                "\"USER_CORRECT_RATE\" INTEGER NOT NULL ," + // 1: userCorrectRate
                "\"USER_TOTAL_NUM\" INTEGER NOT NULL ," + // 2: userTotalNum
                "\"USER_TIME_LENGTH\" INTEGER NOT NULL );"); // 3: userTimeLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TKSTATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TKStateEntity entity) {
        // Clearing first keeps a value from the previous entity out of a reused statement, which
        // matters for the key because it is left unbound when null.
        stmt.clearBindings();
 
        Long subjectId = entity.getSubjectId();
        // A null key stays unbound, so SQLite stores NULL in the INTEGER PRIMARY KEY column and
        // picks the row id itself.
        if (subjectId != null) {
            stmt.bindLong(1, subjectId);
        }
        stmt.bindLong(2, entity.getUserCorrectRate());
        stmt.bindLong(3, entity.getUserTotalNum());
        stmt.bindLong(4, entity.getUserTimeLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TKStateEntity entity) {
        stmt.clearBindings();
 
        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(1, subjectId);
        }
        stmt.bindLong(2, entity.getUserCorrectRate());
        stmt.bindLong(3, entity.getUserTotalNum());
        stmt.bindLong(4, entity.getUserTimeLength());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column in the cursor, so offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TKStateEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order: subjectId (null when the column is NULL), then the
        // three ints read with getInt.
        TKStateEntity entity = new TKStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // subjectId
            cursor.getInt(offset + 1), // userCorrectRate
            cursor.getInt(offset + 2), // userTotalNum
            cursor.getInt(offset + 3) // userTimeLength
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TKStateEntity entity, int offset) {
        entity.setSubjectId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserCorrectRate(cursor.getInt(offset + 1));
        entity.setUserTotalNum(cursor.getInt(offset + 2));
        entity.setUserTimeLength(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TKStateEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is the row id itself; for example, an insert that
        // gets row id 7 sets subjectId to 7.
        entity.setSubjectId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TKStateEntity entity) {
        if(entity != null) {
            return entity.getSubjectId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TKStateEntity entity) {
        // True means the entity carries a key that greenDAO can use to update or delete its row.
        return entity.getSubjectId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update and refresh calls run on these entities.
        return true;
    }
    
}
