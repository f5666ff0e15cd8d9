/*
 * Maps CollegeSkuEntity objects to the COLLEGE_SKU_ENTITY SQLite table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads write an entity's fields into
 * statements, and the readEntity and readKey methods rebuild entities from cursor rows. All of
 * them share one column order: property ordinal n is cursor column offset+n when reading and
 * statement parameter n+1 when binding. When the DAO is built with a DaoSession, each attached
 * entity receives that session.
 */
package com.evdanix.lorlevia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollegeSkuEntityDao extends AbstractDao<CollegeSkuEntity, Long> {

    public static final String TABLENAME = "COLLEGE_SKU_ENTITY";

    /**
     * Properties of entity CollegeSkuEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals match column positions; reordering here requires the same change in
         * createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNum = new Property(1, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UncheckedSkuImgUrl = new Property(3, String.class, "uncheckedSkuImgUrl", false, "UNCHECKED_SKU_IMG_URL");
        public final static Property CheckedSkuImgUrl = new Property(4, String.class, "checkedSkuImgUrl", false, "CHECKED_SKU_IMG_URL");
        public final static Property ToGetherCollege = new Property(5, int.class, "toGetherCollege", false, "TO_GETHER_COLLEGE");
    }

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity passes
     * null to entities.
     */
    private DaoSession daoSession;

    public CollegeSkuEntityDao(DaoConfig config) {
        super(config);
    }

    public CollegeSkuEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns a row id when the id parameter is left
        // NULL. The two int columns are NOT NULL, which matches the unchecked getInt reads below.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLEGE_SKU_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 1: orderNum
                "\"NAME\" TEXT," + // 2: name
                "\"UNCHECKED_SKU_IMG_URL\" TEXT," + // 3: uncheckedSkuImgUrl
                "\"CHECKED_SKU_IMG_URL\" TEXT," + // 4: checkedSkuImgUrl
                "\"TO_GETHER_COLLEGE\" INTEGER NOT NULL );"); // 5: toGetherCollege
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLEGE_SKU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollegeSkuEntity entity) {
        // Statements are reused, so old bindings are cleared first; a null field is then left
        // unbound and stored as NULL rather than keeping a previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: orderNum has ordinal 1 and goes to parameter 2; as a primitive int it is always
        // bound.
        stmt.bindLong(2, entity.getOrderNum());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String uncheckedSkuImgUrl = entity.getUncheckedSkuImgUrl();
        if (uncheckedSkuImgUrl != null) {
            stmt.bindString(4, uncheckedSkuImgUrl);
        }

        String checkedSkuImgUrl = entity.getCheckedSkuImgUrl();
        if (checkedSkuImgUrl != null) {
            stmt.bindString(5, checkedSkuImgUrl);
        }
        stmt.bindLong(6, entity.getToGetherCollege());
    }

    /**
     * Performs the same binding as the SQLiteStatement overload, through greenDAO's
     * DatabaseStatement wrapper; the two overloads have to be kept in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollegeSkuEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, (long) entity.getOrderNum());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String uncheckedSkuImgUrl = entity.getUncheckedSkuImgUrl();
        if (uncheckedSkuImgUrl != null) {
            stmt.bindString(4, uncheckedSkuImgUrl);
        }

        String checkedSkuImgUrl = entity.getCheckedSkuImgUrl();
        if (checkedSkuImgUrl != null) {
            stmt.bindString(5, checkedSkuImgUrl);
        }
        stmt.bindLong(6, (long) entity.getToGetherCollege());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollegeSkuEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first because getLong returns a primitive and cannot
        // express NULL; the int columns are NOT NULL and are read directly.
        CollegeSkuEntity entity = new CollegeSkuEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // orderNum
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uncheckedSkuImgUrl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // checkedSkuImgUrl
                cursor.getInt(offset + 5) // toGetherCollege
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollegeSkuEntity entity, int offset) {
        // Overwrites every field of an existing instance, in the same column order as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNum(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUncheckedSkuImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheckedSkuImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToGetherCollege(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollegeSkuEntity entity, long rowId) {
        // Copies the SQLite row id of the new row back into the entity so it has a key after
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollegeSkuEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollegeSkuEntity entity) {
        // An entity with a null id has no key yet and is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(CollegeSkuEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, giving it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

}
