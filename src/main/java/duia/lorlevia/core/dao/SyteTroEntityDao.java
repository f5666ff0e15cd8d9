/*
 * Maps SyteTroEntity objects to rows of the SYTE_TRO_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id held in the _id column. createTable and dropTable manage the
 * schema. The two bindValues overloads copy an entity's fields into an insert or update statement,
 * and readKey and the two readEntity overloads turn a cursor row back into a key or an entity.
 * Column order is shared by Properties, the CREATE TABLE text, the bind indices and the cursor
 * offsets, so a column moved in one place must be moved in all of them. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.evdanix.tool_core.entity.SyteTroEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SYTE_TRO_ENTITY".
*/
public class SyteTroEntityDao extends AbstractDao<SyteTroEntity, Long> {

    /**
     * The same name is spelled out literally inside the createTable and dropTable SQL rather than
     * taken from this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "SYTE_TRO_ENTITY";

    /**
     * Properties of entity SyteTroEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which readEntity adds to its cursor offset;
         * the last is the SQL column name. Id is the only property marked as primary key (fourth
         * argument true), and it maps to _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property TeacherName = new Property(2, String.class, "teacherName", false, "TEACHER_NAME");
        /**
         * Properties with primitive types (startDate, subscribeNum, operatorCompany, states,
         * isSub, skuId) become NOT NULL columns, and they are bound and read without any null
         * check.
         */
        public final static Property StartDate = new Property(3, long.class, "startDate", false, "START_DATE");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
        public final static Property LiveId = new Property(6, String.class, "liveId", false, "LIVE_ID");
        public final static Property CcliveId = new Property(7, String.class, "ccliveId", false, "CCLIVE_ID");
        public final static Property RecordRoomId = new Property(8, String.class, "recordRoomId", false, "RECORD_ROOM_ID");
        public final static Property LivePicUrl = new Property(9, String.class, "livePicUrl", false, "LIVE_PIC_URL");
        public final static Property SubscribeNum = new Property(10, int.class, "subscribeNum", false, "SUBSCRIBE_NUM");
        public final static Property OperatorCompany = new Property(11, int.class, "operatorCompany", false, "OPERATOR_COMPANY");
        public final static Property States = new Property(12, int.class, "states", false, "STATES");
        /**
         * A boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsSub = new Property(13, boolean.class, "isSub", false, "IS_SUB");
        public final static Property SkuId = new Property(14, long.class, "skuId", false, "SKU_ID");
        public final static Property CcPlaybackId = new Property(15, String.class, "ccPlaybackId", false, "CC_PLAYBACK_ID");
    }


    public SyteTroEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession that owns this DAO, and passes it to the base class along with the
     * config.
     */
    public SyteTroEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS" and does nothing
        // when the table already exists; with false, SQLite rejects creating a table that is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYTE_TRO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TEACHER_NAME\" TEXT," + // 2: teacherName
                "\"START_DATE\" INTEGER NOT NULL," + // 3: startDate
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"END_TIME\" TEXT," + // 5: endTime
                "\"LIVE_ID\" TEXT," + // 6: liveId
                "\"CCLIVE_ID\" TEXT," + // 7: ccliveId
                "\"RECORD_ROOM_ID\" TEXT," + // 8: recordRoomId
                "\"LIVE_PIC_URL\" TEXT," + // 9: livePicUrl
                "\"SUBSCRIBE_NUM\" INTEGER NOT NULL," + // 10: subscribeNum
                "\"OPERATOR_COMPANY\" INTEGER NOT NULL," + // 11: operatorCompany
                "\"STATES\" INTEGER NOT NULL," + // 12: states
                "\"IS_SUB\" INTEGER NOT NULL," + // 13: isSub
                "\"SKU_ID\" INTEGER NOT NULL," + // 14: skuId
                "\"CC_PLAYBACK_ID\" TEXT );"); // 15: ccPlaybackId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYTE_TRO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyteTroEntity entity) {
        // Clearing first means every parameter skipped below because its field is null stays NULL,
        // instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // Statement indices are 1-based, so each field binds at its Property ordinal plus one: id
        // at 1, title at 2, ccPlaybackId at 16. A null id is left unbound, so the NULL it leaves
        // lets SQLite's AUTOINCREMENT key choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(3, teacherName);
        }
        stmt.bindLong(4, entity.getStartDate());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
 
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(7, liveId);
        }
 
        String ccliveId = entity.getCcliveId();
        if (ccliveId != null) {
            stmt.bindString(8, ccliveId);
        }
 
        String recordRoomId = entity.getRecordRoomId();
        if (recordRoomId != null) {
            stmt.bindString(9, recordRoomId);
        }
 
        String livePicUrl = entity.getLivePicUrl();
        if (livePicUrl != null) {
            stmt.bindString(10, livePicUrl);
        }
        stmt.bindLong(11, entity.getSubscribeNum());
        stmt.bindLong(12, entity.getOperatorCompany());
        stmt.bindLong(13, entity.getStates());
        // true binds as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(14, entity.getIsSub() ? 1L: 0L);
        stmt.bindLong(15, entity.getSkuId());
 
        String ccPlaybackId = entity.getCcPlaybackId();
        if (ccPlaybackId != null) {
            stmt.bindString(16, ccPlaybackId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyteTroEntity entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement,
        // so the two index lists must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(3, teacherName);
        }
        stmt.bindLong(4, entity.getStartDate());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
 
        String liveId = entity.getLiveId();
        if (liveId != null) {
            stmt.bindString(7, liveId);
        }
 
        String ccliveId = entity.getCcliveId();
        if (ccliveId != null) {
            stmt.bindString(8, ccliveId);
        }
 
        String recordRoomId = entity.getRecordRoomId();
        if (recordRoomId != null) {
            stmt.bindString(9, recordRoomId);
        }
 
        String livePicUrl = entity.getLivePicUrl();
        if (livePicUrl != null) {
            stmt.bindString(10, livePicUrl);
        }
        stmt.bindLong(11, entity.getSubscribeNum());
        stmt.bindLong(12, entity.getOperatorCompany());
        stmt.bindLong(13, entity.getStates());
        stmt.bindLong(14, entity.getIsSub() ? 1L: 0L);
        stmt.bindLong(15, entity.getSkuId());
 
        String ccPlaybackId = entity.getCcPlaybackId();
        if (ccPlaybackId != null) {
            stmt.bindString(16, ccPlaybackId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and id comes first; with
        // offset 3, for example, the key is read from column 3. A NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyteTroEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity with its all-fields constructor, passing arguments in column order.
        // The id and text columns are checked with isNull, while the NOT NULL primitive columns
        // are read directly. With offset 0, title comes from column 1 and skuId from column 14.
        SyteTroEntity entity = new SyteTroEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacherName
            cursor.getLong(offset + 3), // startDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liveId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ccliveId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recordRoomId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // livePicUrl
            cursor.getInt(offset + 10), // subscribeNum
            cursor.getInt(offset + 11), // operatorCompany
            cursor.getInt(offset + 12), // states
            cursor.getShort(offset + 13) != 0, // isSub
            cursor.getLong(offset + 14), // skuId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // ccPlaybackId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyteTroEntity entity, int offset) {
        // Uses the same mapping as the constructing overload but overwrites every field of an
        // existing entity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeacherName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartDate(cursor.getLong(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCcliveId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRecordRoomId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLivePicUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubscribeNum(cursor.getInt(offset + 10));
        entity.setOperatorCompany(cursor.getInt(offset + 11));
        entity.setStates(cursor.getInt(offset + 12));
        entity.setIsSub(cursor.getShort(offset + 13) != 0);
        entity.setSkuId(cursor.getLong(offset + 14));
        entity.setCcPlaybackId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SyteTroEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it in the entity lets later
        // updates and deletes find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyteTroEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SyteTroEntity entity) {
        // Unlike getKey, this does not check for a null entity, so calling getId on one throws
        // NullPointerException. The result is true once the caller set an id or an insert stored
        // one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true for this entity type, so the base class gets no per-instance choice.
        return true;
    }
    
}
