/*
 * Maps TextBookEntity objects to a nine-column SQLite table through greenDAO's AbstractDao.
 * bindValues writes parameters 1 to 9, and readEntity reads cursor columns offset+0 to offset+8 in
 * the order set by Properties and createTable. Unlike the other tables here, the key is a
 * primitive long in an "_id INTEGER PRIMARY KEY NOT NULL" column. Every insert therefore binds the
 * id the entity holds rather than leaving it for SQLite to pick. For the same reason readKey has
 * no null check and hasKey always throws. The seven text columns are nullable and skipped when
 * null, and packId is a NOT NULL int.
 */
package duia.lorlevia.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import duia.lorlevia.core.model.TextBookEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "TEXT_BOOK_ENTITY".
*/
public class TextBookEntityDao extends AbstractDao<TextBookEntity, Long> {

    public static final String TABLENAME = "TEXT_BOOK_ENTITY";

    /**
     * Properties of entity TextBookEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class marks the id as primitive, which is why bindValues binds it unconditionally
         * and readKey never returns null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * The nine ordinals here are the cursor offsets and, plus one, the bind indexes; all but
         * Id and PackId are String properties in TEXT columns.
         */
        public final static Property ClassesTypeId = new Property(1, String.class, "classesTypeId", false, "CLASSES_TYPE_ID");
        /**
         * skuId is a String in a TEXT column here, while TKSubjectEntity stores its skuId as a
         * long.
         */
        public final static Property SkuId = new Property(2, String.class, "skuId", false, "SKU_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property ChiefEditor = new Property(4, String.class, "chiefEditor", false, "CHIEF_EDITOR");
        public final static Property CoverUrl = new Property(5, String.class, "coverUrl", false, "COVER_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        /**
         * The file length is kept as text, not a number, and reads back as a String or null.
         */
        public final static Property FileLength = new Property(7, String.class, "fileLength", false, "FILE_LENGTH");
        public final static Property PackId = new Property(8, int.class, "packId", false, "PACK_ID");
    }


    public TextBookEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TextBookEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BOOK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CLASSES_TYPE_ID\" TEXT," + // 1: classesTypeId
                "\"SKU_ID\" TEXT," + // 2: skuId
                "\"TITLE\" TEXT," + // 3: title
                "\"CHIEF_EDITOR\" TEXT," + // 4: chiefEditor
                "\"COVER_URL\" TEXT," + // 5: coverUrl
                "\"FILE_URL\" TEXT," + // 6: fileUrl
                "\"FILE_LENGTH\" TEXT," + // 7: fileLength
                "\"PACK_ID\" INTEGER NOT NULL );"); // 8: packId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_BOOK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextBookEntity entity) {
        // Clearing matters because null text fields are skipped; id and packId are bound on every
        // call regardless.
        stmt.clearBindings();
        // The id is bound on every call, so the row key is always the entity's own value, and two
        // inserts with the same id target the same primary key.
        stmt.bindLong(1, entity.getId());
 
        String classesTypeId = entity.getClassesTypeId();
        if (classesTypeId != null) {
            stmt.bindString(2, classesTypeId);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(3, skuId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(5, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String fileLength = entity.getFileLength();
        if (fileLength != null) {
            stmt.bindString(8, fileLength);
        }
        // packId is a primitive int in a NOT NULL column, so it is bound with no null check.
        stmt.bindLong(9, entity.getPackId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextBookEntity entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement; a column added or
        // reordered must change in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String classesTypeId = entity.getClassesTypeId();
        if (classesTypeId != null) {
            stmt.bindString(2, classesTypeId);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(3, skuId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(5, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String fileLength = entity.getFileLength();
        if (fileLength != null) {
            stmt.bindString(8, fileLength);
        }
        stmt.bindLong(9, entity.getPackId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made because the column is NOT NULL and the key primitive, so the
        // returned Long is never null.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TextBookEntity readEntity(Cursor cursor, int offset) {
        // Only the id and packId are read directly; each TEXT column goes through isNull so SQL
        // NULL stays a Java null.
        TextBookEntity entity = new TextBookEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classesTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // skuId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chiefEditor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileLength
            cursor.getInt(offset + 8) // packId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TextBookEntity entity, int offset) {
        // Same mapping as the constructor form, but writes into an existing instance.
        entity.setId(cursor.getLong(offset + 0));
        entity.setClassesTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSkuId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChiefEditor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileLength(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackId(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TextBookEntity entity, long rowId) {
        // Because "_id" is the INTEGER PRIMARY KEY, the rowid after insert equals the bound id, so
        // this writes the same value back.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TextBookEntity entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TextBookEntity entity) {
        // Any call throws UnsupportedOperationException, since a primitive id has no missing state
        // to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this type.
        return true;
    }
    
}
