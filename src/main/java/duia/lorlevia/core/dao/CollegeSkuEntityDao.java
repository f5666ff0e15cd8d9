/*
 * Maps CollegeSkuEntity objects to the seven-column COLLEGE_SKU_ENTITY table for greenDAO's
 * AbstractDao, which calls these hooks. Writes go through bindValues, which fills a statement's
 * parameters in column order. Reads go through readEntity, which takes the same columns from a
 * cursor starting at an offset. After an insert the new rowid becomes the entity's id, and
 * attachEntity gives each entity this DAO's session. A lazily built, per-thread query returns the
 * rows whose STUDY_ID equals a given id, for the childrenList of StudyDirectionSkuEntity.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import duia.lorlevia.core.model.CollegeSkuEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "COLLEGE_SKU_ENTITY".
*/
public class CollegeSkuEntityDao extends AbstractDao<CollegeSkuEntity, Long> {

    public static final String TABLENAME = "COLLEGE_SKU_ENTITY";

    /**
     * Properties of entity CollegeSkuEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position: cursor reads use offset plus ordinal
         * and statement binds use ordinal plus one, so the three must stay in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNum = new Property(1, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UncheckedSkuImgUrl = new Property(3, String.class, "uncheckedSkuImgUrl", false, "UNCHECKED_SKU_IMG_URL");
        public final static Property CheckedSkuImgUrl = new Property(4, String.class, "checkedSkuImgUrl", false, "CHECKED_SKU_IMG_URL");
        public final static Property IsSelect = new Property(5, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property StudyId = new Property(6, long.class, "studyId", false, "STUDY_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    public CollegeSkuEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CollegeSkuEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLEGE_SKU_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_NUM\" INTEGER NOT NULL," + // 1: orderNum
                "\"NAME\" TEXT," + // 2: name
                "\"UNCHECKED_SKU_IMG_URL\" TEXT," + // 3: uncheckedSkuImgUrl
                "\"CHECKED_SKU_IMG_URL\" TEXT," + // 4: checkedSkuImgUrl
                "\"IS_SELECT\" INTEGER NOT NULL," + // 5: isSelect
                "\"STUDY_ID\" INTEGER NOT NULL );"); // 6: studyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLEGE_SKU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollegeSkuEntity entity) {
        // Clearing first matters because the statement is reused: a null name or URL is left
        // unbound and so written as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the AUTOINCREMENT _id column picks the next key on
            // insert.
            stmt.bindLong(1, id);
        }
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
        // SQLite has no boolean type, so isSelect is stored as 1 or 0 in its NOT NULL column.
        stmt.bindLong(6, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(7, entity.getStudyId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollegeSkuEntity entity) {
        // Same bindings as the DatabaseStatement version, for a raw SQLiteStatement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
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
        stmt.bindLong(6, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(7, entity.getStudyId());
    }

    @Override
    protected final void attachEntity(CollegeSkuEntity entity) {
        super.attachEntity(entity);
        // Gives the entity the same session this DAO was built with, after the base class has
        // attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so the Long key can tell a missing key from 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollegeSkuEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; IS_SELECT reads as true for any nonzero value, matching
        // the 1 or 0 written by bindValues.
        CollegeSkuEntity entity = new CollegeSkuEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uncheckedSkuImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // checkedSkuImgUrl
            cursor.getShort(offset + 5) != 0, // isSelect
            cursor.getLong(offset + 6) // studyId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollegeSkuEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNum(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUncheckedSkuImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheckedSkuImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSelect(cursor.getShort(offset + 5) != 0);
        entity.setStudyId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CollegeSkuEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the _id value, so the entity
        // gets the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollegeSkuEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CollegeSkuEntity entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null; an entity not yet
        // inserted has a null id and returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<CollegeSkuEntity> studyDirectionSkuEntity_ChildrenListQuery;

    /** Internal query to resolve the "childrenList" to-many relationship of StudyDirectionSkuEntity. */
    public List<CollegeSkuEntity> _queryStudyDirectionSkuEntity_ChildrenList(long studyId) {
        synchronized (this) {
            // The condition on STUDY_ID is built once under the lock and kept; each call then sets
            // its parameter 0 to the requested studyId.
            if (studyDirectionSkuEntity_ChildrenListQuery == null) {
                QueryBuilder<CollegeSkuEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.StudyId.eq(null));
                studyDirectionSkuEntity_ChildrenListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here does not change another thread's call; for studyId 7 it lists every row with
        // STUDY_ID = 7.
        Query<CollegeSkuEntity> query = studyDirectionSkuEntity_ChildrenListQuery.forCurrentThread();
        query.setParameter(0, studyId);
        return query.list();
    }
    
}
