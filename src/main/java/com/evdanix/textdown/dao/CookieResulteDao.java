/*
 * Maps CacheEntry objects to rows of the COOKIE_RESULTE table through greenDAO. Properties fixes
 * the four columns in order: _id, URL, RESULTE and TIME. createTable and dropTable manage the
 * schema. Both bindValues overloads write an entity into statement parameters 1 to 4, and
 * readEntity reads those columns back from a cursor starting at the given offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity's cacheId, which getKey and hasKey
 * then report.
 */
package com.evdanix.textdown.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.cache2.CacheEntry;

/**
 * DAO for table "COOKIE_RESULTE": the saved response bodies of the download requests (CacheEntry), one row per
 * request address (Url, the entry's key).
 */
public class CookieResulteDao extends AbstractDao<CacheEntry, Long> {

    public static final String TABLENAME = "COOKIE_RESULTE";

    /**
     * Properties of entity CacheEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here must match its statement parameter in bindValues (ordinal plus one)
         * and its cursor column in readEntity (offset plus ordinal), so reordering columns means
         * changing all three together.
         */
        public final static Property Id = new Property(0, Long.class, "cacheId", true, "_id");
        public final static Property Url = new Property(1, String.class, "key", false, "URL");
        public final static Property Resulte = new Property(2, String.class, "content", false, "RESULTE");
        public final static Property Time = new Property(3, long.class, "timestamp", false, "TIME");
    }

    public CookieResulteDao(DaoConfig config) {
        super(config);
    }

    public CookieResulteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COOKIE_RESULTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cacheId
                "\"URL\" TEXT ," + // 1: key
                "\"RESULTE\" TEXT ," + // 2: content
                "\"TIME\" INTEGER NOT NULL);"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COOKIE_RESULTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheEntry entity) {
        // Statements are reused across rows, so old bindings are cleared first. A null id, key or
        // content then stays unbound, which SQLite stores as NULL; a null id lets AUTOINCREMENT
        // choose the row id.
        stmt.clearBindings();
        Long id = entity.getCacheId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // The timestamp is a primitive long, so it is always bound, which satisfies the NOT NULL
        // on TIME.
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, CacheEntry entity) {
        // This is the same binding for the platform SQLiteStatement; the two overloads must stay
        // in step.
        stmt.clearBindings();
        Long id = entity.getCacheId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row; at offset 0, _id is
        // column 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheEntry readEntity(Cursor cursor, int offset) {
        return new CacheEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cacheId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3) // timestamp
        );
    }

    @Override
    public void readEntity(Cursor cursor, CacheEntry entity, int offset) {
        entity.setCacheId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // TIME is read without a null check because the schema declares it NOT NULL.
        entity.setTimestamp(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CacheEntry entity, long rowId) {
        // Writing the row id back lets later updates or deletes of the same object find its row.
        entity.setCacheId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheEntry entity) {
        if (entity != null) {
            return entity.getCacheId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheEntry entity) {
        // A false result marks an entity that was never inserted, so greenDAO's save inserts it
        // instead of updating it.
        return entity.getCacheId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
