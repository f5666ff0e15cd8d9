/*
 * Maps TKSubjectEntity onto table TKSUBJECT_ENTITY for greenDAO's AbstractDao, keyed by id, with
 * skuId, name, destNum and isSelect as the other columns. The Properties ordinals, createTable's
 * column order, the 1-based bind positions and the 0-based cursor offsets share one order. They
 * must be changed together when a column is added or moved. name is the only optional value column
 * (TEXT, may be NULL). isSelect is a boolean kept as the integer 0 or 1.
 */
package com.evdanix.lorlevia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.lorlevia.entity.TKSubjectEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "TKSUBJECT_ENTITY".
*/
public class TKSubjectEntityDao extends AbstractDao<TKSubjectEntity, Long> {

    public static final String TABLENAME = "TKSUBJECT_ENTITY";

    /**
     * Properties of entity TKSubjectEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SkuId = new Property(1, long.class, "skuId", false, "SKU_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property DestNum = new Property(3, int.class, "destNum", false, "DEST_NUM");
        /**
         * SQLite has no boolean type, so this value is written and read as an integer.
         */
        public final static Property IsSelect = new Property(4, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public TKSubjectEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TKSubjectEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty prefix makes the CREATE fail when the table already exists; "IF NOT EXISTS"
        // leaves an existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TKSUBJECT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SKU_ID\" INTEGER NOT NULL ," + // 1: skuId
                "\"NAME\" TEXT," + // 2: name
                "\"DEST_NUM\" INTEGER NOT NULL ," + // 3: destNum
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 4: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TKSUBJECT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TKSubjectEntity entity) {
        // Clearing stops a reused statement from keeping the previous entity's id or name when
        // this entity leaves them null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSkuId());
 
        String name = entity.getName();
        // A null name is left unbound and so stored as NULL, which the nullable NAME column
        // allows; readEntity turns it back into null.
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getDestNum());
        // For example, isSelect true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TKSubjectEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSkuId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getDestNum());
        stmt.bindLong(5, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column; null means the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TKSubjectEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order; id and name are read as null when
        // their columns are NULL.
        TKSubjectEntity entity = new TKSubjectEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // skuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // destNum
            cursor.getShort(offset + 4) != 0 // isSelect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TKSubjectEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDestNum(cursor.getInt(offset + 3));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setIsSelect(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TKSubjectEntity entity, long rowId) {
        // Copies SQLite's new row id into the entity; since _id is an INTEGER PRIMARY KEY, the row
        // id and the key are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TKSubjectEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TKSubjectEntity entity) {
        // A non-null id means the entity carries a key that update and delete can find its row by.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh calls on these entities.
        return true;
    }
    
}
