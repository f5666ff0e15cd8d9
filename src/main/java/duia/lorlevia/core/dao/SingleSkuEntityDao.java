/*
 * Maps SingleSkuEntity objects to the SINGLE_SKU_ENTITY SQLite table for greenDAO and adds reads
 * that join each row to its COLLEGE_SKU_ENTITY row. The plain hooks bind eighteen fields to
 * statement parameters 1 to 18 and read them back at cursor offsets 0 to 17, with booleans stored
 * as 0 or 1. The primary key is not the ID column but skuId, stored in the _id column at position
 * 1, so key reads and updateKeyAfterInsert all go through skuId. The deep methods share one cached
 * SELECT with a LEFT JOIN on COLLEGE_ID, split each result row after this table's columns, and
 * attach the college entity found there. They rely on the DaoSession passed to the two-argument
 * constructor.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.CollegeSkuEntity;
import duia.lorlevia.core.model.SingleSkuEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class SingleSkuEntityDao extends AbstractDao<SingleSkuEntity, Long> {

    public static final String TABLENAME = "SINGLE_SKU_ENTITY";

    /**
     * Properties of entity SingleSkuEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is an ordinary NOT NULL int column; the key is SkuId, flagged true at ordinal 1 and
         * stored under the column name _id.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, int.class, "id", false, "ID");
        public final static org.greenrobot.greendao.Property SkuId = new org.greenrobot.greendao.Property(1, Long.class, "skuId", true, "_id");
        public final static org.greenrobot.greendao.Property OrderNum = new org.greenrobot.greendao.Property(2, int.class, "orderNum", false, "ORDER_NUM");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(3, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property UncheckedSkuImgUrl = new org.greenrobot.greendao.Property(4, String.class, "uncheckedSkuImgUrl", false, "UNCHECKED_SKU_IMG_URL");
        public final static org.greenrobot.greendao.Property CheckedSkuImgUrl = new org.greenrobot.greendao.Property(5, String.class, "checkedSkuImgUrl", false, "CHECKED_SKU_IMG_URL");
        public final static org.greenrobot.greendao.Property IsSelect = new org.greenrobot.greendao.Property(6, boolean.class, "isSelect", false, "IS_SELECT");
        /**
         * CollegeId is the column joined to COLLEGE_SKU_ENTITY._id by the deep select and filtered
         * by the children-list query.
         */
        public final static org.greenrobot.greendao.Property CollegeId = new org.greenrobot.greendao.Property(7, long.class, "collegeId", false, "COLLEGE_ID");
        public final static org.greenrobot.greendao.Property Xiaoneng = new org.greenrobot.greendao.Property(8, String.class, "xiaoneng", false, "XIAONENG");
        public final static org.greenrobot.greendao.Property MeiQiaId = new org.greenrobot.greendao.Property(9, String.class, "meiQiaId", false, "MEI_QIA_ID");
        public final static org.greenrobot.greendao.Property Function = new org.greenrobot.greendao.Property(10, String.class, "function", false, "FUNCTION");
        public final static org.greenrobot.greendao.Property QqNum = new org.greenrobot.greendao.Property(11, String.class, "qqNum", false, "QQ_NUM");
        public final static org.greenrobot.greendao.Property Sort_bb = new org.greenrobot.greendao.Property(12, String.class, "sort_bb", false, "SORT_BB");
        public final static org.greenrobot.greendao.Property Sort_sp = new org.greenrobot.greendao.Property(13, String.class, "sort_sp", false, "SORT_SP");
        public final static org.greenrobot.greendao.Property Sort_tk = new org.greenrobot.greendao.Property(14, String.class, "sort_tk", false, "SORT_TK");
        public final static org.greenrobot.greendao.Property Sort_dy = new org.greenrobot.greendao.Property(15, String.class, "sort_dy", false, "SORT_DY");
        public final static org.greenrobot.greendao.Property GroupId = new org.greenrobot.greendao.Property(16, int.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.greendao.Property IsDel = new org.greenrobot.greendao.Property(17, boolean.class, "isDel", false, "IS_DEL");
    }

    /**
     * Built on first use by _queryCollegeSkuEntity_ChildrenList and then reused; its creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<SingleSkuEntity> collegeSkuEntity_ChildrenListQuery;

    /**
     * Only the two-argument constructor sets this; attachEntity and the deep-load methods read it,
     * so after the one-argument constructor it stays null.
     */
    private DaoSession daoSession;


    public SingleSkuEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SingleSkuEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY even though it is declared second, so SQLite fills it from
        // the row id when skuId is null on insert; IS_SELECT and IS_DEL are INTEGER columns
        // holding 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_SKU_ENTITY\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: skuId
                "\"ORDER_NUM\" INTEGER NOT NULL ," + // 2: orderNum
                "\"NAME\" TEXT," + // 3: name
                "\"UNCHECKED_SKU_IMG_URL\" TEXT," + // 4: uncheckedSkuImgUrl
                "\"CHECKED_SKU_IMG_URL\" TEXT," + // 5: checkedSkuImgUrl
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 6: isSelect
                "\"COLLEGE_ID\" INTEGER NOT NULL ," + // 7: collegeId
                "\"XIAONENG\" TEXT," + // 8: xiaoneng
                "\"MEI_QIA_ID\" TEXT," + // 9: meiQiaId
                "\"FUNCTION\" TEXT," + // 10: function
                "\"QQ_NUM\" TEXT," + // 11: qqNum
                "\"SORT_BB\" TEXT," + // 12: sort_bb
                "\"SORT_SP\" TEXT," + // 13: sort_sp
                "\"SORT_TK\" TEXT," + // 14: sort_tk
                "\"SORT_DY\" TEXT," + // 15: sort_dy
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 16: groupId
                "\"IS_DEL\" INTEGER NOT NULL );"); // 17: isDel
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_SKU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleSkuEntity entity) {
        // Clearing first leaves every parameter NULL, so a null skuId or text field skipped below
        // does not keep the previous entity's value when the statement is reused.
        stmt.clearBindings();
        // Parameter n holds the column with Properties ordinal n-1: id binds at 1, skuId at 2 and
        // isDel at 18.
        stmt.bindLong(1, entity.getId());
 
        Long skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(2, skuId);
        }
        stmt.bindLong(3, entity.getOrderNum());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String uncheckedSkuImgUrl = entity.getUncheckedSkuImgUrl();
        if (uncheckedSkuImgUrl != null) {
            stmt.bindString(5, uncheckedSkuImgUrl);
        }
 
        String checkedSkuImgUrl = entity.getCheckedSkuImgUrl();
        if (checkedSkuImgUrl != null) {
            stmt.bindString(6, checkedSkuImgUrl);
        }
        // Booleans become 1 for true and 0 for false, the form that readEntity turns back with
        // getShort(...) != 0.
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(8, entity.getCollegeId());
 
        String xiaoneng = entity.getXiaoneng();
        if (xiaoneng != null) {
            stmt.bindString(9, xiaoneng);
        }
 
        String meiQiaId = entity.getMeiQiaId();
        if (meiQiaId != null) {
            stmt.bindString(10, meiQiaId);
        }
 
        String function = entity.getFunction();
        if (function != null) {
            stmt.bindString(11, function);
        }
 
        String qqNum = entity.getQqNum();
        if (qqNum != null) {
            stmt.bindString(12, qqNum);
        }
 
        String sort_bb = entity.getSort_bb();
        if (sort_bb != null) {
            stmt.bindString(13, sort_bb);
        }
 
        String sort_sp = entity.getSort_sp();
        if (sort_sp != null) {
            stmt.bindString(14, sort_sp);
        }
 
        String sort_tk = entity.getSort_tk();
        if (sort_tk != null) {
            stmt.bindString(15, sort_tk);
        }
 
        String sort_dy = entity.getSort_dy();
        if (sort_dy != null) {
            stmt.bindString(16, sort_dy);
        }
        stmt.bindLong(17, entity.getGroupId());
        stmt.bindLong(18, entity.getIsDel() ? 1L: 0L);
    }
 
    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleSkuEntity entity) {
        // Same binding as the DatabaseStatement variant above; a column change must be made in
        // both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(2, skuId);
        }
        stmt.bindLong(3, entity.getOrderNum());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String uncheckedSkuImgUrl = entity.getUncheckedSkuImgUrl();
        if (uncheckedSkuImgUrl != null) {
            stmt.bindString(5, uncheckedSkuImgUrl);
        }
 
        String checkedSkuImgUrl = entity.getCheckedSkuImgUrl();
        if (checkedSkuImgUrl != null) {
            stmt.bindString(6, checkedSkuImgUrl);
        }
        stmt.bindLong(7, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(8, entity.getCollegeId());
 
        String xiaoneng = entity.getXiaoneng();
        if (xiaoneng != null) {
            stmt.bindString(9, xiaoneng);
        }
 
        String meiQiaId = entity.getMeiQiaId();
        if (meiQiaId != null) {
            stmt.bindString(10, meiQiaId);
        }
 
        String function = entity.getFunction();
        if (function != null) {
            stmt.bindString(11, function);
        }
 
        String qqNum = entity.getQqNum();
        if (qqNum != null) {
            stmt.bindString(12, qqNum);
        }
 
        String sort_bb = entity.getSort_bb();
        if (sort_bb != null) {
            stmt.bindString(13, sort_bb);
        }
 
        String sort_sp = entity.getSort_sp();
        if (sort_sp != null) {
            stmt.bindString(14, sort_sp);
        }
 
        String sort_tk = entity.getSort_tk();
        if (sort_tk != null) {
            stmt.bindString(15, sort_tk);
        }
 
        String sort_dy = entity.getSort_dy();
        if (sort_dy != null) {
            stmt.bindString(16, sort_dy);
        }
        stmt.bindLong(17, entity.getGroupId());
        stmt.bindLong(18, entity.getIsDel() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(SingleSkuEntity entity) {
        // After the base class attaches the entity, the entity also receives this DAO's session,
        // which is null if the one-argument constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+1, not offset+0, because column 0 is the ID field and column 1 is
        // _id.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    
 
    /** @inheritdoc */
    @Override
    public SingleSkuEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; text columns and skuId map NULL to null, while NOT NULL
        // int, long and boolean columns are read directly, with any nonzero flag value counting as
        // true.
        SingleSkuEntity entity = new SingleSkuEntity( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // skuId
            cursor.getInt(offset + 2), // orderNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uncheckedSkuImgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // checkedSkuImgUrl
            cursor.getShort(offset + 6) != 0, // isSelect
            cursor.getLong(offset + 7), // collegeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // xiaoneng
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // meiQiaId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // function
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // qqNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sort_bb
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sort_sp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sort_tk
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sort_dy
            cursor.getInt(offset + 16), // groupId
            cursor.getShort(offset + 17) != 0 // isDel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleSkuEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, so NULL text columns reset
        // those fields to null.
        entity.setId(cursor.getInt(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderNum(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUncheckedSkuImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckedSkuImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSelect(cursor.getShort(offset + 6) != 0);
        entity.setCollegeId(cursor.getLong(offset + 7));
        entity.setXiaoneng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMeiQiaId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFunction(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQqNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSort_bb(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSort_sp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSort_tk(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSort_dy(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupId(cursor.getInt(offset + 16));
        entity.setIsDel(cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SingleSkuEntity entity, long rowId) {
        // Writes the row id SQLite assigned into skuId, since that property is the key; the ID
        // field is left unchanged.
        entity.setSkuId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SingleSkuEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getSkuId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SingleSkuEntity entity) {
        return entity.getSkuId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "childrenList" to-many relationship of CollegeSkuEntity. */
    public List<SingleSkuEntity> _queryCollegeSkuEntity_ChildrenList(long collegeId) {
        // Only the one-time build is synchronized, so two threads calling this for the first time
        // together still build the query just once.
        synchronized (this) {
            if (collegeSkuEntity_ChildrenListQuery == null) {
                QueryBuilder<SingleSkuEntity> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; each call fills it with the
                // collegeId it was given.
                queryBuilder.where(Properties.CollegeId.eq(null));
                collegeSkuEntity_ChildrenListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting parameter 0 here
        // cannot change the value another thread is using.
        Query<SingleSkuEntity> query = collegeSkuEntity_ChildrenListQuery.forCurrentThread();
        query.setParameter(0, collegeId);
        // Returns every SingleSkuEntity whose COLLEGE_ID equals collegeId, or an empty list if
        // none match.
        return query.list();
    }

    private String selectDeep;

    /**
     * Builds the joined SELECT once and caches it: this table's columns under alias T, then the
     * college table's columns under alias T0.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCollegeSkuEntityDao().getAllColumns());
            builder.append(" FROM SINGLE_SKU_ENTITY T");
            // A LEFT JOIN keeps rows whose COLLEGE_ID has no match; their T0 columns come back
            // NULL.
            builder.append(" LEFT JOIN COLLEGE_SKU_ENTITY T0 ON T.\"COLLEGE_ID\"=T0.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append WHERE or another clause
            // directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected SingleSkuEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's columns starting at position 0 of the joined row.
        SingleSkuEntity entity = loadCurrent(cursor, 0, lock);
        // The college columns start right after this table's 18 columns, so offset here is 18.
        int offset = getAllColumns().length;

        CollegeSkuEntity collegeSkuEntity = loadCurrentOther(daoSession.getCollegeSkuEntityDao(), cursor, offset);
         // When no college entity is produced, the relation setter is not called and the entity
         // keeps whatever it already held.
         if(collegeSkuEntity != null) {
            entity.setCollegeSkuEntity(collegeSkuEntity);
        }

        return entity;    
    }

    public SingleSkuEntity loadDeep(Long key) {
        // Requires a single-column primary key, which here is _id.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a condition on T's _id with one ? placeholder, which the key fills in its string
        // form; for example, key 42 binds "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws with the count in the message.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single read is not covered by a caller-held lock,
            // unlike the rows in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SingleSkuEntity objects. */
    public List<SingleSkuEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and the identity scope reservation up front.
        int count = cursor.getCount();
        List<SingleSkuEntity> list = new ArrayList<SingleSkuEntity>(count);
        
        // An empty cursor skips the loop and the lock and returns an empty list.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch, which is why each row
                // below is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            boolean moveToNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable e) {
                    // On any failure the scope is unlocked before the error is rethrown, so a bad
                    // row does not leave it locked.
                    if (identityScope != null) {
                        identityScope.unlock();
                    }
                    throw e;
                }
            } while (moveToNext);
            
            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }
    
    protected List<SingleSkuEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor even if reading throws, so callers must not use it afterwards.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SingleSkuEntity> queryDeep(String where, String... selectionArg) {
        // where is appended to the joined SELECT as it stands, so it must begin with its own
        // keyword and refer to columns through alias T or T0, e.g. WHERE T.GROUP_ID = ? with
        // selectionArg supplying the value.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
