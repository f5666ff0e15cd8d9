/*
 * Maps JpushMessageEntity objects to rows of the JPUSH_MESSAGE_ENTITY SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls these methods to create the table, to bind an entity's fields
 * into insert or update statements, and to rebuild entities from query cursors. Properties, the
 * CREATE TABLE column list, the bind indices and the cursor offsets all use one column order, with
 * id first and notificationId last. A column added or moved in one place must be changed in all
 * four. The id is a nullable Long key, and an entity saved without one gets SQLite's new row id
 * written back by updateKeyAfterInsert.
 */
package com.evdanix.notice.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.notice.model.JpushMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JPUSH_MESSAGE_ENTITY".
*/
public class JpushMessageEntityDao extends AbstractDao<JpushMessageEntity, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which spell the name
     * out rather than using this constant.
     */
    public static final String TABLENAME = "JPUSH_MESSAGE_ENTITY";

    /**
     * Properties of entity JpushMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the table and in the cursor, and id,
         * mapped to the _id column, is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        public final static Property Sku = new Property(3, int.class, "sku", false, "SKU");
        public final static Property AppType = new Property(4, int.class, "appType", false, "APP_TYPE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property TypeContent = new Property(6, String.class, "typeContent", false, "TYPE_CONTENT");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
        public final static Property PublishType = new Property(8, int.class, "publishType", false, "PUBLISH_TYPE");
        public final static Property PublishTime = new Property(9, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property ViewNum = new Property(10, int.class, "viewNum", false, "VIEW_NUM");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(12, long.class, "endTime", false, "END_TIME");
        public final static Property Params = new Property(13, String.class, "params", false, "PARAMS");
        public final static Property TagType = new Property(14, int.class, "tagType", false, "TAG_TYPE");
        public final static Property Order = new Property(15, int.class, "order", false, "ORDER");
        /**
         * Stored in an INTEGER column as 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsShow = new Property(16, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property NotificationId = new Property(17, int.class, "notificationId", false, "NOTIFICATION_ID");
    }


    public JpushMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the config; the one-argument constructor
     * above leaves it out.
     */
    public JpushMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is quoted, which lets ORDER, an SQL keyword, serve as a column name.
        // Primitive fields get NOT NULL columns, while String fields and the id may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"SKU\" INTEGER NOT NULL ," + // 3: sku
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 4: appType
                "\"TITLE\" TEXT," + // 5: title
                "\"TYPE_CONTENT\" TEXT," + // 6: typeContent
                "\"IMAGE\" TEXT," + // 7: image
                "\"PUBLISH_TYPE\" INTEGER NOT NULL ," + // 8: publishType
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 9: publishTime
                "\"VIEW_NUM\" INTEGER NOT NULL ," + // 10: viewNum
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 11: createTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 12: endTime
                "\"PARAMS\" TEXT," + // 13: params
                "\"TAG_TYPE\" INTEGER NOT NULL ," + // 14: tagType
                "\"ORDER\" INTEGER NOT NULL ," + // 15: order
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 16: isShow
                "\"NOTIFICATION_ID\" INTEGER NOT NULL );"); // 17: notificationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JPUSH_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JpushMessageEntity entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, and SQLite then picks a new row id for the INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind slots are 1-based, so each slot is the Property ordinal plus one: type (ordinal 1)
        // goes to slot 2 and notificationId (ordinal 17) goes to slot 18.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getSku());
        stmt.bindLong(5, entity.getAppType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String typeContent = entity.getTypeContent();
        if (typeContent != null) {
            stmt.bindString(7, typeContent);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
        stmt.bindLong(9, entity.getPublishType());
        stmt.bindLong(10, entity.getPublishTime());
        stmt.bindLong(11, entity.getViewNum());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getEndTime());
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(14, params);
        }
        stmt.bindLong(15, entity.getTagType());
        stmt.bindLong(16, entity.getOrder());
        // isShow is written as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(17, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(18, entity.getNotificationId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JpushMessageEntity entity) {
        // Same bindings as the DatabaseStatement overload above, here for a raw Android
        // SQLiteStatement; the two must be kept identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getSku());
        stmt.bindLong(5, entity.getAppType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String typeContent = entity.getTypeContent();
        if (typeContent != null) {
            stmt.bindString(7, typeContent);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
        stmt.bindLong(9, entity.getPublishType());
        stmt.bindLong(10, entity.getPublishTime());
        stmt.bindLong(11, entity.getViewNum());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getEndTime());
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(14, params);
        }
        stmt.bindLong(15, entity.getTagType());
        stmt.bindLong(16, entity.getOrder());
        stmt.bindLong(17, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(18, entity.getNotificationId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding the id; a NULL there yields a null key rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JpushMessageEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal, so the entity's columns can start
        // anywhere in a wider cursor; with offset 3, title (ordinal 5) is read from column 8.
        // Nullable columns are checked with isNull first because the Long and String fields must
        // receive null, which getLong cannot return. Primitive columns are read directly since the
        // table forbids NULL there.
        JpushMessageEntity entity = new JpushMessageEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // position
            cursor.getInt(offset + 3), // sku
            cursor.getInt(offset + 4), // appType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image
            cursor.getInt(offset + 8), // publishType
            cursor.getLong(offset + 9), // publishTime
            cursor.getInt(offset + 10), // viewNum
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12), // endTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // params
            cursor.getInt(offset + 14), // tagType
            cursor.getInt(offset + 15), // order
            cursor.getShort(offset + 16) != 0, // isShow
            cursor.getInt(offset + 17) // notificationId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JpushMessageEntity entity, int offset) {
        // Fills an existing entity in place, using the same column layout as the constructor-based
        // readEntity above, and replaces every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setPosition(cursor.getInt(offset + 2));
        entity.setSku(cursor.getInt(offset + 3));
        entity.setAppType(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPublishType(cursor.getInt(offset + 8));
        entity.setPublishTime(cursor.getLong(offset + 9));
        entity.setViewNum(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setEndTime(cursor.getLong(offset + 12));
        entity.setParams(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTagType(cursor.getInt(offset + 14));
        entity.setOrder(cursor.getInt(offset + 15));
        entity.setIsShow(cursor.getShort(offset + 16) != 0);
        entity.setNotificationId(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JpushMessageEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it on the entity lets
        // later updates and deletes find the row; for example, an entity inserted without an id
        // that received row 42 now reports getId() 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JpushMessageEntity entity) {
        // A null entity yields null instead of throwing, whereas hasKey requires a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JpushMessageEntity entity) {
        // True once an id is set, whether by updateKeyAfterInsert, by readEntity or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao perform updates for this entity type.
        return true;
    }
    
}
