/*
 * Maps rows of the SQLite table user_title_wrong to UserTitleWrong objects and back, through the
 * hooks that greenDAO's AbstractDao calls during inserts, updates, queries and refreshes. The
 * column layout appears four times and all four must stay aligned: the Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind indices (ordinal plus one) and the cursor positions
 * (offset plus ordinal). The key is a primitive long id held in the INTEGER PRIMARY KEY column.
 * The six TEXT columns are the only ones that may hold NULL, which is why only they get null
 * checks on the way in and out.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserTitleWrong;

import org.greenrobot.greendao.Property;

/** 
 * DAO for table "user_title_wrong".
*/
public class UserTitleWrongDao extends org.greenrobot.greendao.AbstractDao<UserTitleWrong, Long> {

    /**
     * Must match the quoted table name in createTable exactly, lowercase with underscores, so that
     * both refer to the same table.
     */
    public static final String TABLENAME = "user_title_wrong";

    /**
     * Properties of entity UserTitleWrong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position: id at 0 is read from offset+0 and bound at
         * index 1, and is_right at 17 is read from offset+17 and bound at index 18. Only id is
         * flagged as the key.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "id");
        public final static Property skuIdProperty = new Property(1, int.class, "sku_id", false, "sku_id");
        public final static Property subjectProperty = new Property(2, String.class, "subject", false, "subject");
        public final static Property subjectCodeProperty = new Property(3, int.class, "subject_code", false, "subject_code");
        public final static Property paperIdProperty = new Property(4, int.class, "paper_id", false, "paper_id");
        public final static Property useridProperty = new Property(5, int.class, "userid", false, "userid");
        public final static Property titleIdProperty = new Property(6, int.class, "title_id", false, "title_id");
        public final static Property titleTypeProperty = new Property(7, int.class, "title_type", false, "title_type");
        public final static Property joinTimeProperty = new Property(8, String.class, "join_time", false, "join_time");
        public final static Property statusProperty = new Property(9, int.class, "status", false, "status");
        public final static Property syncProperty = new Property(10, int.class, "sync", false, "sync");
        public final static Property updateTimeProperty = new Property(11, String.class, "update_time", false, "update_time");
        public final static Property syncTimeProperty = new Property(12, String.class, "sync_time", false, "sync_time");
        public final static Property exampoint2IdProperty = new Property(13, int.class, "exampoint2_id", false, "exampoint2_id");
        public final static Property exampoint1IdProperty = new Property(14, int.class, "exampoint1_id", false, "exampoint1_id");
        public final static Property wrongtitleSourceProperty = new Property(15, String.class, "wrongtitle_source", false, "wrongtitle_source");
        public final static Property answerProperty = new Property(16, String.class, "answer", false, "answer");
        public final static Property isRightProperty = new Property(17, int.class, "is_right", false, "is_right");
    }


    public UserTitleWrongDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "user_title_wrong"
        // (...) and does nothing when the table already exists; with false, SQLite rejects it if
        // the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer columns are NOT NULL because the entity keeps them as primitives, which cannot
        // carry a null, while the TEXT columns back String fields that may be null. Adding or
        // moving a column here means shifting the Properties ordinals, both bind methods and both
        // readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"user_title_wrong\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"sku_id\" INTEGER NOT NULL ," + // 1: sku_id
                "\"subject\" TEXT," + // 2: subject
                "\"subject_code\" INTEGER NOT NULL ," + // 3: subject_code
                "\"paper_id\" INTEGER NOT NULL ," + // 4: paper_id
                "\"userid\" INTEGER NOT NULL ," + // 5: userid
                "\"title_id\" INTEGER NOT NULL ," + // 6: title_id
                "\"title_type\" INTEGER NOT NULL ," + // 7: title_type
                "\"join_time\" TEXT," + // 8: join_time
                "\"status\" INTEGER NOT NULL ," + // 9: status
                "\"sync\" INTEGER NOT NULL ," + // 10: sync
                "\"update_time\" TEXT," + // 11: update_time
                "\"sync_time\" TEXT," + // 12: sync_time
                "\"exampoint2_id\" INTEGER NOT NULL ," + // 13: exampoint2_id
                "\"exampoint1_id\" INTEGER NOT NULL ," + // 14: exampoint1_id
                "\"wrongtitle_source\" TEXT," + // 15: wrongtitle_source
                "\"answer\" TEXT," + // 16: answer
                "\"is_right\" INTEGER NOT NULL );"); // 17: is_right
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTitleWrong entity) {
        // A null string skips its bind call, so clearing first makes that parameter NULL when the
        // statement is reused, instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        // The id is always bound, so an insert stores the entity's own id value in the INTEGER
        // PRIMARY KEY column and SQLite does not choose one.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
 
        // A null subject stays unbound and is stored as NULL; join_time, update_time, sync_time,
        // wrongtitle_source and answer follow the same pattern.
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        stmt.bindLong(7, entity.getTitle_id());
        stmt.bindLong(8, entity.getTitle_type());
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getExampoint2_id());
        stmt.bindLong(15, entity.getExampoint1_id());
 
        String wrongtitle_source = entity.getWrongtitle_source();
        if (wrongtitle_source != null) {
            stmt.bindString(16, wrongtitle_source);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(17, answer);
        }
        stmt.bindLong(18, entity.getIs_right());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UserTitleWrong entity) {
        // Binds the same values as the SQLiteStatement overload, through greenDAO's
        // DatabaseStatement type; a change to the columns has to be made in both overloads with
        // identical indices.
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
        stmt.bindLong(7, entity.getTitle_id());
        stmt.bindLong(8, entity.getTitle_type());
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getExampoint2_id());
        stmt.bindLong(15, entity.getExampoint1_id());
 
        String wrongtitle_source = entity.getWrongtitle_source();
        if (wrongtitle_source != null) {
            stmt.bindString(16, wrongtitle_source);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(17, answer);
        }
        stmt.bindLong(18, entity.getIs_right());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, so it is read at offset+0; a row whose id holds
        // 42 yields Long 42.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserTitleWrong readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the all-fields constructor, whose argument order must follow
        // the column order. offset is where this entity's columns start in the cursor: with offset
        // 5, id comes from column 5 and is_right from column 22. Integer columns are read
        // directly, and each TEXT column is tested with isNull so SQL NULL becomes a Java null.
        UserTitleWrong entity = new UserTitleWrong( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sku_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.getInt(offset + 3), // subject_code
            cursor.getInt(offset + 4), // paper_id
            cursor.getInt(offset + 5), // userid
            cursor.getInt(offset + 6), // title_id
            cursor.getInt(offset + 7), // title_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // join_time
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // sync
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // update_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sync_time
            cursor.getInt(offset + 13), // exampoint2_id
            cursor.getInt(offset + 14), // exampoint1_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wrongtitle_source
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // answer
            cursor.getInt(offset + 17) // is_right
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTitleWrong entity, int offset) {
        // Refills an existing object in place from the same positions as the constructor path, id
        // included, so an entity loaded earlier can be brought back in line with its row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSku_id(cursor.getInt(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject_code(cursor.getInt(offset + 3));
        entity.setPaper_id(cursor.getInt(offset + 4));
        entity.setUserid(cursor.getInt(offset + 5));
        entity.setTitle_id(cursor.getInt(offset + 6));
        entity.setTitle_type(cursor.getInt(offset + 7));
        entity.setJoin_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSync_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExampoint2_id(cursor.getInt(offset + 13));
        entity.setExampoint1_id(cursor.getInt(offset + 14));
        entity.setWrongtitle_source(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAnswer(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_right(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserTitleWrong entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the reported rowId is the id itself; writing it back
        // keeps object and row in step, e.g. rowId 42 sets id to 42 and returns 42 as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserTitleWrong entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so a non-null
        // entity always yields a key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserTitleWrong entity) {
        // Every call throws UnsupportedOperationException, whatever the entity holds; the key is
        // available through getKey instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that instances of this entity may be modified and
        // written back.
        return true;
    }
    
}
