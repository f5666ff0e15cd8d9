/*
 * Maps SingleSkuEntity objects to rows of the SQLite table SINGLE_SKU_ENTITY through greenDAO's
 * AbstractDao, which drives inserts, updates, loads and queries through the hooks overridden here.
 * Writing goes from the entity through bindValues into statement parameters 1 to 28. Reading goes
 * from a cursor through readEntity, where each column sits at offset plus its Property ordinal,
 * and the key lives in the second column, "_id". After an insert, the database row id is copied
 * back into skuId. A second read path joins each row to COLLEGE_SKU_ENTITY on COLLEGE_ID, so one
 * cursor fills both the entity and its CollegeSkuEntity; that path and the child-list query use
 * the DaoSession passed to the two-argument constructor.
 */
package com.evdanix.lorlevia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SINGLE_SKU_ENTITY".
*/
public class SingleSkuEntityDao extends AbstractDao<SingleSkuEntity, Long> {

    /**
     * Table name, matching the literal quoted in createTable, dropTable and the deep SELECT;
     * changing one without the others breaks those statements.
     */
    public static final String TABLENAME = "SINGLE_SKU_ENTITY";

    /**
     * Properties of entity SingleSkuEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: the bind index is ordinal + 1 and the
         * cursor index is offset + ordinal, so the order here must match createTable, bindValues
         * and readEntity. ID is a plain NOT NULL column, not the key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        /**
         * The primary key is a boxed Long, so null means the entity has no row yet; it is stored
         * in "_id", which as INTEGER PRIMARY KEY is an alias for SQLite's row id.
         */
        public final static Property SkuId = new Property(1, Long.class, "skuId", true, "_id");
        public final static Property OrderNum = new Property(2, int.class, "orderNum", false, "ORDER_NUM");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property UncheckedSkuImgUrl = new Property(4, String.class, "uncheckedSkuImgUrl", false, "UNCHECKED_SKU_IMG_URL");
        public final static Property CheckedSkuImgUrl = new Property(5, String.class, "checkedSkuImgUrl", false, "CHECKED_SKU_IMG_URL");
        /**
         * Booleans are stored as INTEGER 1 or 0, and any non-zero value is read back as true.
         */
        public final static Property IsSelect = new Property(6, boolean.class, "isSelect", false, "IS_SELECT");
        /**
         * The deep join and the child-list query both match this column against
         * COLLEGE_SKU_ENTITY.
         */
        public final static Property CollegeId = new Property(7, long.class, "collegeId", false, "COLLEGE_ID");
        public final static Property Xiaoneng = new Property(8, String.class, "xiaoneng", false, "XIAONENG");
        public final static Property MeiQiaId = new Property(9, String.class, "meiQiaId", false, "MEI_QIA_ID");
        public final static Property Function = new Property(10, String.class, "function", false, "FUNCTION");
        public final static Property Wechat = new Property(11, String.class, "wechat", false, "WECHAT");
        public final static Property QqNum = new Property(12, String.class, "qqNum", false, "QQ_NUM");
        public final static Property Sort_bb = new Property(13, String.class, "sort_bb", false, "SORT_BB");
        public final static Property Sort_sp = new Property(14, String.class, "sort_sp", false, "SORT_SP");
        public final static Property Sort_tk = new Property(15, String.class, "sort_tk", false, "SORT_TK");
        public final static Property Sort_dy = new Property(16, String.class, "sort_dy", false, "SORT_DY");
        public final static Property Sort_gkt = new Property(17, String.class, "sort_gkt", false, "SORT_GKT");
        public final static Property Sort_mock = new Property(18, String.class, "sort_mock", false, "SORT_MOCK");
        public final static Property Sort_tw = new Property(19, String.class, "sort_tw", false, "SORT_TW");
        public final static Property Sort_jy = new Property(20, String.class, "sort_jy", false, "SORT_JY");
        public final static Property Sort_jc = new Property(21, String.class, "sort_jc", false, "SORT_JC");
        public final static Property Sort_ai = new Property(22, String.class, "sort_ai", false, "SORT_AI");
        public final static Property GroupId = new Property(23, int.class, "groupId", false, "GROUP_ID");
        public final static Property IsDel = new Property(24, boolean.class, "isDel", false, "IS_DEL");
        public final static Property Class_integral = new Property(25, String.class, "class_integral", false, "CLASS_INTEGRAL");
        public final static Property Chatbot = new Property(26, String.class, "chatbot", false, "CHATBOT");
        public final static Property Status = new Property(27, String.class, "status", false, "STATUS");
    }

    /**
     * Set only by the two-argument constructor and null with the one-argument one, in which case
     * attachEntity hands the entity null and the deep-load methods, which call daoSession, cannot
     * run.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryCollegeSkuEntity_ChildrenList and reused for every later call;
     * it is assigned while synchronized on this DAO.
     */
    private Query<SingleSkuEntity> collegeSkuEntity_ChildrenListQuery;


    /**
     * With this constructor, daoSession stays null.
     */
    public SingleSkuEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity, getSelectDeep and loadCurrentDeep can reach it.
     */
    public SingleSkuEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL because readEntity reads them without a null check, while
        // nullable String and Long fields have no constraint; the column order must follow the
        // Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_SKU_ENTITY\" (" +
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
                "\"WECHAT\" TEXT," + // 11: wechat
                "\"QQ_NUM\" TEXT," + // 12: qqNum
                "\"SORT_BB\" TEXT," + // 13: sort_bb
                "\"SORT_SP\" TEXT," + // 14: sort_sp
                "\"SORT_TK\" TEXT," + // 15: sort_tk
                "\"SORT_DY\" TEXT," + // 16: sort_dy
                "\"SORT_GKT\" TEXT," + // 17: sort_gkt
                "\"SORT_MOCK\" TEXT," + // 18: sort_mock
                "\"SORT_TW\" TEXT," + // 19: sort_tw
                "\"SORT_JY\" TEXT," + // 20: sort_jy
                "\"SORT_JC\" TEXT," + // 21: sort_jc
                "\"SORT_AI\" TEXT," + // 22: sort_ai
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 23: groupId
                "\"IS_DEL\" INTEGER NOT NULL ," + // 24: isDel
                "\"CLASS_INTEGRAL\" TEXT," + // 25: class_integral
                "\"CHATBOT\" TEXT," + // 26: chatbot
                "\"STATUS\" TEXT);"); // 27: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the drop does not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_SKU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleSkuEntity entity) {
        // Clears values left from a previously bound entity. Null fields below are skipped rather
        // than bound, so without this a stale value would be written in their place; unbound
        // parameters are NULL.
        stmt.clearBindings();
        // Parameter indices are ordinal + 1, so ID is 1, "_id" is 2 and STATUS is 28.
        stmt.bindLong(1, entity.getId());
 
        Long skuId = entity.getSkuId();
        // A null skuId leaves parameter 2 NULL, so on insert SQLite assigns a new row id, which
        // updateKeyAfterInsert then copies back.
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
        // true binds 1 and false binds 0.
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
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(12, wechat);
        }
 
        String qqNum = entity.getQqNum();
        if (qqNum != null) {
            stmt.bindString(13, qqNum);
        }
 
        String sort_bb = entity.getSort_bb();
        if (sort_bb != null) {
            stmt.bindString(14, sort_bb);
        }
 
        String sort_sp = entity.getSort_sp();
        if (sort_sp != null) {
            stmt.bindString(15, sort_sp);
        }
 
        String sort_tk = entity.getSort_tk();
        if (sort_tk != null) {
            stmt.bindString(16, sort_tk);
        }
 
        String sort_dy = entity.getSort_dy();
        if (sort_dy != null) {
            stmt.bindString(17, sort_dy);
        }
 
        String sort_gkt = entity.getSort_gkt();
        if (sort_gkt != null) {
            stmt.bindString(18, sort_gkt);
        }
 
        String sort_mock = entity.getSort_mock();
        if (sort_mock != null) {
            stmt.bindString(19, sort_mock);
        }
 
        String sort_tw = entity.getSort_tw();
        if (sort_tw != null) {
            stmt.bindString(20, sort_tw);
        }
 
        String sort_jy = entity.getSort_jy();
        if (sort_jy != null) {
            stmt.bindString(21, sort_jy);
        }
 
        String sort_jc = entity.getSort_jc();
        if (sort_jc != null) {
            stmt.bindString(22, sort_jc);
        }
 
        String sort_ai = entity.getSort_ai();
        if (sort_ai != null) {
            stmt.bindString(23, sort_ai);
        }
        // groupId and isDel are primitives, so they are always bound, which keeps their NOT NULL
        // columns satisfied.
        stmt.bindLong(24, entity.getGroupId());
        stmt.bindLong(25, entity.getIsDel() ? 1L: 0L);
 
        String class_integral = entity.getClass_integral();
        if (class_integral != null) {
            stmt.bindString(26, class_integral);
        }
 
        String chatbot = entity.getChatbot();
        if (chatbot != null) {
            stmt.bindString(27, chatbot);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(28, status);
        }
    }

    /**
     * Same binding for the raw Android statement type; indices and null handling must stay
     * identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleSkuEntity entity) {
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
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(12, wechat);
        }
 
        String qqNum = entity.getQqNum();
        if (qqNum != null) {
            stmt.bindString(13, qqNum);
        }
 
        String sort_bb = entity.getSort_bb();
        if (sort_bb != null) {
            stmt.bindString(14, sort_bb);
        }
 
        String sort_sp = entity.getSort_sp();
        if (sort_sp != null) {
            stmt.bindString(15, sort_sp);
        }
 
        String sort_tk = entity.getSort_tk();
        if (sort_tk != null) {
            stmt.bindString(16, sort_tk);
        }
 
        String sort_dy = entity.getSort_dy();
        if (sort_dy != null) {
            stmt.bindString(17, sort_dy);
        }
 
        String sort_gkt = entity.getSort_gkt();
        if (sort_gkt != null) {
            stmt.bindString(18, sort_gkt);
        }
 
        String sort_mock = entity.getSort_mock();
        if (sort_mock != null) {
            stmt.bindString(19, sort_mock);
        }
 
        String sort_tw = entity.getSort_tw();
        if (sort_tw != null) {
            stmt.bindString(20, sort_tw);
        }
 
        String sort_jy = entity.getSort_jy();
        if (sort_jy != null) {
            stmt.bindString(21, sort_jy);
        }
 
        String sort_jc = entity.getSort_jc();
        if (sort_jc != null) {
            stmt.bindString(22, sort_jc);
        }
 
        String sort_ai = entity.getSort_ai();
        if (sort_ai != null) {
            stmt.bindString(23, sort_ai);
        }
        stmt.bindLong(24, entity.getGroupId());
        stmt.bindLong(25, entity.getIsDel() ? 1L: 0L);
 
        String class_integral = entity.getClass_integral();
        if (class_integral != null) {
            stmt.bindString(26, class_integral);
        }
 
        String chatbot = entity.getChatbot();
        if (chatbot != null) {
            stmt.bindString(27, chatbot);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(28, status);
        }
    }

    @Override
    protected final void attachEntity(SingleSkuEntity entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null if the session-less constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(SingleSkuEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSkuId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SingleSkuEntity entity) {
        // Unlike getKey, this requires a non-null entity; a null skuId means the entity has no row
        // yet.
        return entity.getSkuId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SingleSkuEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 28 consecutive columns starting at offset, for example offset 0
        // for a plain load. Nullable columns go through isNull so that SQL NULL becomes Java null,
        // while NOT NULL columns are read directly into primitives.
        SingleSkuEntity entity = new SingleSkuEntity(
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
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wechat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // qqNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sort_bb
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sort_sp
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sort_tk
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sort_dy
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sort_gkt
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sort_mock
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sort_tw
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sort_jy
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sort_jc
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sort_ai
            cursor.getInt(offset + 23), // groupId
            cursor.getShort(offset + 24) != 0, // isDel
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // class_integral
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // chatbot
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SingleSkuEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the
        // constructor-based readEntity.
        entity.setId(cursor.getInt(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderNum(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUncheckedSkuImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCheckedSkuImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value reads as true.
        entity.setIsSelect(cursor.getShort(offset + 6) != 0);
        entity.setCollegeId(cursor.getLong(offset + 7));
        entity.setXiaoneng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMeiQiaId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFunction(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWechat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQqNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSort_bb(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSort_sp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSort_tk(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSort_dy(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSort_gkt(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSort_mock(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSort_tw(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSort_jy(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSort_jc(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSort_ai(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGroupId(cursor.getInt(offset + 23));
        entity.setIsDel(cursor.getShort(offset + 24) != 0);
        entity.setClass_integral(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setChatbot(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setStatus(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SingleSkuEntity entity, long rowId) {
        // Because "_id" is the row id alias, the insert's rowId is the key. Writing it into skuId
        // lets a later update or delete of this instance find its row.
        entity.setSkuId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset + 1, not at offset.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    
    
    /**
     * Returns every row whose COLLEGE_ID equals collegeId, or an empty list if there are none.
     */
    public List<SingleSkuEntity> _queryCollegeSkuEntity_ChildrenList(long collegeId) {
        // The lock makes sure only one thread builds and assigns the shared query.
        synchronized (this) {
            if (collegeSkuEntity_ChildrenListQuery == null) {
                QueryBuilder<SingleSkuEntity> queryBuilder = queryBuilder();
                // eq(null) only places a ? parameter; the real value is set on each call below.
                queryBuilder.where(Properties.CollegeId.eq(null));
                collegeSkuEntity_ChildrenListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting parameter 0
        // does not change the value another thread is using.
        Query<SingleSkuEntity> query = collegeSkuEntity_ChildrenListQuery.forCurrentThread();
        query.setParameter(0, collegeId);
        return query.list();
    }

    /**
     * Cached text of the joined SELECT, built on first use.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // T's columns come first and T0's follow; loadCurrentDeep relies on this layout when
            // it reads T0 from offset getAllColumns().length.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCollegeSkuEntityDao().getAllColumns());
            builder.append(" FROM SINGLE_SKU_ENTITY T");
            // LEFT JOIN keeps rows whose COLLEGE_ID matches no college, and their T0 columns come
            // back NULL.
            builder.append(" LEFT JOIN COLLEGE_SKU_ENTITY T0 ON T.\"COLLEGE_ID\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected SingleSkuEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed to the base loader. loadDeep passes true, while the batch loop passes
        // false because it already holds the identity scope lock.
        SingleSkuEntity entity = loadCurrent(cursor, 0, lock);
        // With the 28 columns of this table, the CollegeSkuEntity columns start at cursor index
        // 28.
        int offset = getAllColumns().length;

        CollegeSkuEntity collegeSkuEntity = loadCurrentOther(daoSession.getCollegeSkuEntityDao(), cursor, offset);
        // Only a non-null result is assigned, so the entity's relation is set only when the other
        // DAO returns an entity for those columns.
        if (collegeSkuEntity != null) {
            entity.setCollegeSkuEntity(collegeSkuEntity);
        }

        return entity;    
    }

    public SingleSkuEntity loadDeep(Long key) {
        // Requires exactly one primary key column, since the key is bound as a single argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test on T's primary key column with one ? placeholder, which keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal text and bound to that placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row throws, because a lookup by primary key must be
            // unique.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including when the exception is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SingleSkuEntity objects. */
    public List<SingleSkuEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list up front. An empty cursor returns an empty list without
        // touching the identity scope.
        int count = cursor.getCount();
        List<SingleSkuEntity> list = new ArrayList<SingleSkuEntity>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch, with room reserved for count
                // entries, rather than locked for each row.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally means a failure while reading a row does not leave the
                    // scope locked.
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open; loadDeepAllAndCloseCursor is the variant that closes it.
        return list;
    }
    
    /**
     * Closes the cursor whether or not reading succeeds.
     */
    protected List<SingleSkuEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SingleSkuEntity> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the joined SELECT, so it must begin with a clause
        // keyword such as WHERE and may refer to the aliases T and T0; selectionArg fills its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
