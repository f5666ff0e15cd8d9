/*
 * Maps rows of the SQLite table USERPAPER to Userpaper objects and back for greenDAO's
 * AbstractDao, which drives these hooks during inserts, updates, queries and refreshes. Nineteen
 * columns appear in a fixed order that the Properties ordinals, createTable, both bindValues
 * overloads and both readEntity methods must share. Bind indices are ordinal plus one, and cursor
 * reads are offset plus ordinal. Integer and real columns are NOT NULL and map to Java primitives
 * (long for the key and the three time columns, double for the three score columns). The four TEXT
 * columns may be NULL and are the only ones checked for null.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.Userpaper;

import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USERPAPER".
*/
public class UserpaperDao extends org.greenrobot.greendao.AbstractDao<Userpaper, Long> {

    /**
     * Upper case, unlike the column names, and must match the quoted "USERPAPER" in createTable.
     */
    public static final String TABLENAME = "USERPAPER";

    /**
     * Properties of entity Userpaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal fixes where each value lives: score_rate at ordinal 12 is read from
         * offset+12 and bound at index 13, and userpaper_source at 18 is read from offset+18 and
         * bound at 19.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "id");
        public final static Property skuIdProperty = new Property(1, int.class, "sku_id", false, "sku_id");
        public final static Property subjectProperty = new Property(2, String.class, "subject", false, "subject");
        public final static Property subjectCodeProperty = new Property(3, int.class, "subject_code", false, "subject_code");
        public final static Property paperIdProperty = new Property(4, int.class, "paper_id", false, "paper_id");
        public final static Property useridProperty = new Property(5, int.class, "userid", false, "userid");
        public final static Property beginTimeProperty = new Property(6, long.class, "begin_time", false, "begin_time");
        public final static Property endTimeProperty = new Property(7, long.class, "end_time", false, "end_time");
        public final static Property useTimeProperty = new Property(8, long.class, "use_time", false, "use_time");
        public final static Property allScoreProperty = new Property(9, double.class, "allScore", false, "allScore");
        public final static Property allTitlesNumberProperty = new Property(10, int.class, "allTitlesNumber", false, "allTitlesNumber");
        public final static Property getScoreProperty = new Property(11, double.class, "getScore", false, "getScore");
        public final static Property scoreRateProperty = new Property(12, double.class, "score_rate", false, "score_rate");
        public final static Property rightTitlesNumberProperty = new Property(13, int.class, "right_titles_number", false, "right_titles_number");
        public final static Property statusProperty = new Property(14, int.class, "status", false, "status");
        public final static Property syncProperty = new Property(15, int.class, "sync", false, "sync");
        public final static Property updateTimeProperty = new Property(16, String.class, "update_time", false, "update_time");
        public final static Property syncTimeProperty = new Property(17, String.class, "sync_time", false, "sync_time");
        public final static Property userpaperSourceProperty = new Property(18, String.class, "userpaper_source", false, "userpaper_source");
    }


    public UserpaperDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USERPAPER"
        // (...), which is a no-op on an existing table; with false, SQLite rejects a repeat.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // begin_time, end_time and use_time are INTEGER columns fed from Java longs, and allScore,
        // getScore and score_rate are REAL columns fed from doubles. Only the trailing TEXT
        // columns accept NULL, so the final column carries no NOT NULL before the closing
        // parenthesis.
        db.execSQL("CREATE TABLE " + constraint + "\"USERPAPER\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"sku_id\" INTEGER NOT NULL ," + // 1: sku_id
                "\"subject\" TEXT," + // 2: subject
                "\"subject_code\" INTEGER NOT NULL ," + // 3: subject_code
                "\"paper_id\" INTEGER NOT NULL ," + // 4: paper_id
                "\"userid\" INTEGER NOT NULL ," + // 5: userid
                "\"begin_time\" INTEGER NOT NULL ," + // 6: begin_time
                "\"end_time\" INTEGER NOT NULL ," + // 7: end_time
                "\"use_time\" INTEGER NOT NULL ," + // 8: use_time
                "\"allScore\" REAL NOT NULL ," + // 9: allScore
                "\"allTitlesNumber\" INTEGER NOT NULL ," + // 10: allTitlesNumber
                "\"getScore\" REAL NOT NULL ," + // 11: getScore
                "\"score_rate\" REAL NOT NULL ," + // 12: score_rate
                "\"right_titles_number\" INTEGER NOT NULL ," + // 13: right_titles_number
                "\"status\" INTEGER NOT NULL ," + // 14: status
                "\"sync\" INTEGER NOT NULL ," + // 15: sync
                "\"update_time\" TEXT," + // 16: update_time
                "\"sync_time\" TEXT," + // 17: sync_time
                "\"userpaper_source\" TEXT);"); // 18: userpaper_source
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Userpaper entity) {
        // Clearing first matters because the three trailing strings skip binding when null. On a
        // reused statement, a null userpaper_source would otherwise keep the previous entity's
        // value at index 19 rather than becoming NULL.
        stmt.clearBindings();

        // The id is always bound, so an insert stores the entity's own id in the INTEGER PRIMARY
        // KEY column rather than one chosen by SQLite.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        // The time values are bound as full longs, so values beyond int range are kept intact.
        stmt.bindLong(7, entity.getBegin_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getUse_time());
        // Doubles and longs alternate across indices 10 to 14 (score at 10, count at 11, score and
        // rate at 12 and 13, count at 14). Each must use the bind call that matches its column's
        // type and sit at the index one past its ordinal.
        stmt.bindDouble(10, entity.getAllScore());
        stmt.bindLong(11, entity.getAllTitlesNumber());
        stmt.bindDouble(12, entity.getGetScore());
        stmt.bindDouble(13, entity.getScore_rate());
        stmt.bindLong(14, entity.getRight_titles_number());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(18, sync_time);
        }
 
        String userpaper_source = entity.getUserpaper_source();
        if (userpaper_source != null) {
            stmt.bindString(19, userpaper_source);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Userpaper entity) {
        // Mirrors the SQLiteStatement overload value for value via greenDAO's DatabaseStatement;
        // both must change together when columns change.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        stmt.bindLong(7, entity.getBegin_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getUse_time());
        stmt.bindDouble(10, entity.getAllScore());
        stmt.bindLong(11, entity.getAllTitlesNumber());
        stmt.bindDouble(12, entity.getGetScore());
        stmt.bindDouble(13, entity.getScore_rate());
        stmt.bindLong(14, entity.getRight_titles_number());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(18, sync_time);
        }
 
        String userpaper_source = entity.getUserpaper_source();
        if (userpaper_source != null) {
            stmt.bindString(19, userpaper_source);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // id is this entity's first column, so the key is read as a long at offset+0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Userpaper readEntity(Cursor cursor, int offset) {
        // Creates a new entity from the row through the all-fields constructor, whose argument
        // order must equal the column order. With offset 0, allScore comes from column 9 via
        // getDouble and begin_time from column 6 via getLong. The nullable TEXT columns go through
        // isNull so SQL NULL arrives as a Java null.
        Userpaper entity = new Userpaper( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sku_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.getInt(offset + 3), // subject_code
            cursor.getInt(offset + 4), // paper_id
            cursor.getInt(offset + 5), // userid
            cursor.getLong(offset + 6), // begin_time
            cursor.getLong(offset + 7), // end_time
            cursor.getLong(offset + 8), // use_time
            cursor.getDouble(offset + 9), // allScore
            cursor.getInt(offset + 10), // allTitlesNumber
            cursor.getDouble(offset + 11), // getScore
            cursor.getDouble(offset + 12), // score_rate
            cursor.getInt(offset + 13), // right_titles_number
            cursor.getInt(offset + 14), // status
            cursor.getInt(offset + 15), // sync
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // update_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sync_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // userpaper_source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Userpaper entity, int offset) {
        // Overwrites every field of an existing object, id included, from the same positions the
        // constructor path uses, so one instance can be refreshed from its row without allocating
        // another.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSku_id(cursor.getInt(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject_code(cursor.getInt(offset + 3));
        entity.setPaper_id(cursor.getInt(offset + 4));
        entity.setUserid(cursor.getInt(offset + 5));
        entity.setBegin_time(cursor.getLong(offset + 6));
        entity.setEnd_time(cursor.getLong(offset + 7));
        entity.setUse_time(cursor.getLong(offset + 8));
        entity.setAllScore(cursor.getDouble(offset + 9));
        entity.setAllTitlesNumber(cursor.getInt(offset + 10));
        entity.setGetScore(cursor.getDouble(offset + 11));
        entity.setScore_rate(cursor.getDouble(offset + 12));
        entity.setRight_titles_number(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setSync(cursor.getInt(offset + 15));
        entity.setUpdate_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSync_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserpaper_source(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Userpaper entity, long rowId) {
        // rowId equals the id for an INTEGER PRIMARY KEY column; storing it keeps the object
        // matching its row, e.g. rowId 7 sets id to 7 and returns 7 as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Userpaper entity) {
        // Null entity yields a null key; any other entity yields its boxed primitive id, which
        // cannot be null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Userpaper entity) {
        // Throws UnsupportedOperationException on every call regardless of the entity; use getKey
        // to read the key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that Userpaper instances may be changed and saved back.
        return true;
    }
    
}
