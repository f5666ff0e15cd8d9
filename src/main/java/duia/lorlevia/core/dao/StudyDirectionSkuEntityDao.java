/*
 * Maps StudyDirectionSkuEntity objects to rows of a six-column SQLite table through greenDAO's
 * AbstractDao, which drives inserts, loads and updates through these overrides. On write,
 * bindValues turns an entity into statement parameters 1 to 6. On read, readEntity turns cursor
 * columns offset+0 to offset+5 back into an entity. Both must keep the column order fixed by
 * Properties and createTable. The id is a nullable Long in the INTEGER PRIMARY KEY column, so a
 * row inserted without one gets a rowid from SQLite, which updateKeyAfterInsert copies back. This
 * DAO also keeps the session and sets it on each entity it attaches.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.StudyDirectionSkuEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "STUDY_DIRECTION_SKU_ENTITY".
*/
public class StudyDirectionSkuEntityDao extends AbstractDao<StudyDirectionSkuEntity, Long> {

    public static final String TABLENAME = "STUDY_DIRECTION_SKU_ENTITY";

    /**
     * Properties of entity StudyDirectionSkuEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give the cursor offsets in readEntity and, plus one, the bind indexes in
         * bindValues; Id is the only primary-key property and maps to the "_id" column rather than
         * one named after it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNum = new Property(1, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UncheckedSkuImgUrl = new Property(3, String.class, "uncheckedSkuImgUrl", false, "UNCHECKED_SKU_IMG_URL");
        public final static Property CheckedSkuImgUrl = new Property(4, String.class, "checkedSkuImgUrl", false, "CHECKED_SKU_IMG_URL");
        public final static Property IsSelect = new Property(5, boolean.class, "isSelect", false, "IS_SELECT");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null on to entities.
     */
    private DaoSession daoSession;


    public StudyDirectionSkuEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public StudyDirectionSkuEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STUDY_DIRECTION_SKU_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 1: orderNum
                "\"NAME\" TEXT," + // 2: name
                "\"UNCHECKED_SKU_IMG_URL\" TEXT," + // 3: uncheckedSkuImgUrl
                "\"CHECKED_SKU_IMG_URL\" TEXT," + // 4: checkedSkuImgUrl
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 5: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDY_DIRECTION_SKU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StudyDirectionSkuEntity entity) {
        // Clearing first matters because null fields are skipped, not bound; without it a reused
        // statement would keep the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL; for an INTEGER
        // PRIMARY KEY column that makes the insert assign a new rowid.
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
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns any nonzero value
        // back into true, so a stored 2 would also read as true.
        stmt.bindLong(6, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StudyDirectionSkuEntity entity) {
        // Same binding as the DatabaseStatement overload above, but for the platform
        // SQLiteStatement type; the two must change together if a column is added or reordered.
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
    }

    @Override
    protected final void attachEntity(StudyDirectionSkuEntity entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the stored session is set on it, and that
        // session is null when the DAO came from the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this table's first column in the cursor row, so with offset 3
        // the key is read from column 3; a NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StudyDirectionSkuEntity readEntity(Cursor cursor, int offset) {
        // Columns are read in the order offset+0 to offset+5; the nullable id and text columns go
        // through isNull first, while the two NOT NULL columns are read directly.
        StudyDirectionSkuEntity entity = new StudyDirectionSkuEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uncheckedSkuImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // checkedSkuImgUrl
            cursor.getShort(offset + 5) != 0 // isSelect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudyDirectionSkuEntity entity, int offset) {
        // Same column mapping as the constructor form above, but writes into an existing instance
        // instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNum(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUncheckedSkuImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheckedSkuImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSelect(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StudyDirectionSkuEntity entity, long rowId) {
        // Copies the rowid of the new row into the entity, so an entity inserted with a null id
        // now carries the key SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StudyDirectionSkuEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StudyDirectionSkuEntity entity) {
        // A null id means no key has been assigned yet, as for an entity that has not been
        // inserted with an explicit id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against existing rows of this type.
        return true;
    }
    
}
