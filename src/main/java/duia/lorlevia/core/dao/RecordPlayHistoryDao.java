/*
 * Maps RecordPlayHistory objects to and from the RECORD_PLAY_HISTORY SQLite table for greenDAO's
 * AbstractDao, which calls the hooks below when it inserts, updates and loads rows. Both
 * bindValues variants write the entity's ten fields into statement parameters 1 to 10 in table
 * column order. Both readEntity variants read the same columns back at cursor positions offset+0
 * to offset+9. The nullable Long _id is the row key: readKey and getKey read it, hasKey tests it,
 * and updateKeyAfterInsert fills it from the new row id after an insert. The Properties ordinals,
 * the CREATE TABLE column order, the bind indexes and the cursor offsets must stay in step.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.RecordPlayHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class RecordPlayHistoryDao extends AbstractDao<RecordPlayHistory, Long> {

    public static final String TABLENAME = "RECORD_PLAY_HISTORY";

    public RecordPlayHistoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public RecordPlayHistoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns the row id when an insert leaves it NULL;
        // only the two TEXT columns accept NULL, and every numeric field is NOT NULL because its
        // property type is a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_PLAY_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"VOD_ID\" TEXT," + // 1: vodId
                "\"PROGRESS\" INTEGER NOT NULL ," + // 2: progress
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"SKU_ID\" INTEGER NOT NULL ," + // 4: skuId
                "\"TITLE\" TEXT," + // 5: title
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 6: fileSize
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 7: classId
                "\"PLAY_TIME\" INTEGER NOT NULL ," + // 8: playTime
                "\"USER_ID\" INTEGER NOT NULL );"); // 9: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_PLAY_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordPlayHistory entity) {
        // Clearing first leaves every parameter NULL, so a skipped null _id, vodId or title does
        // not keep the value bound for the previous entity when the statement is reused.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // Parameter n holds the column with Properties ordinal n-1: _id (ordinal 0) binds at 1
            // and userId (ordinal 9) at 10.
            stmt.bindLong(1, _id);
        }
 
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(2, vodId);
        }
        stmt.bindLong(3, entity.getProgress());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getSkuId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getClassId());
        stmt.bindLong(9, entity.getPlayTime());
        stmt.bindLong(10, entity.getUserId());
    }
 
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordPlayHistory entity) {
        // Same binding as the DatabaseStatement variant above; any column change must be made in
        // both.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String vodId = entity.getVodId();
        if (vodId != null) {
            stmt.bindString(2, vodId);
        }
        stmt.bindLong(3, entity.getProgress());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getSkuId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getFileSize());
        stmt.bindLong(8, entity.getClassId());
        stmt.bindLong(9, entity.getPlayTime());
        stmt.bindLong(10, entity.getUserId());
    }
 
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row block starting at offset; a NULL there gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public RecordPlayHistory readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; the NOT NULL numeric columns are read without
        // a null check, and playTime is the only one read as a long.
        RecordPlayHistory entity = new RecordPlayHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // vodId
            cursor.getInt(offset + 2), // progress
            cursor.getInt(offset + 3), // duration
            cursor.getInt(offset + 4), // skuId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.getInt(offset + 6), // fileSize
            cursor.getInt(offset + 7), // classId
            cursor.getLong(offset + 8), // playTime
            cursor.getInt(offset + 9) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecordPlayHistory entity, int offset) {
        // Overwrites every field of an existing entity from the row, so a NULL text column sets
        // that field back to null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVodId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProgress(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setSkuId(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileSize(cursor.getInt(offset + 6));
        entity.setClassId(cursor.getInt(offset + 7));
        entity.setPlayTime(cursor.getLong(offset + 8));
        entity.setUserId(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecordPlayHistory entity, long rowId) {
        // Called after an insert so the entity carries the id SQLite assigned; for example, a row
        // inserted with a null _id that became row 7 then reports get_id() as 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecordPlayHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RecordPlayHistory entity) {
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Column descriptors for queries: each gives the ordinal, Java type, property name, whether it
     * is the primary key, and the column name, matching the table definition above.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property VodId = new Property(1, String.class, "vodId", false, "VOD_ID");
        public final static Property Progress = new Property(2, int.class, "progress", false, "PROGRESS");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property SkuId = new Property(4, int.class, "skuId", false, "SKU_ID");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property FileSize = new Property(6, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property ClassId = new Property(7, int.class, "classId", false, "CLASS_ID");
        public final static Property PlayTime = new Property(8, long.class, "playTime", false, "PLAY_TIME");
        public final static Property UserId = new Property(9, int.class, "userId", false, "USER_ID");
    }

}
