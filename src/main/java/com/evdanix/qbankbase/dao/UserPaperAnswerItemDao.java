/*
 * Stores UserPaperAnswerItem objects as rows of the SQLite table user_paper_answer_item through
 * greenDAO's AbstractDao, which calls the overridden methods here on insert, update and load.
 * Properties numbers the 14 columns 0 to 13; createTable declares them in that order, both
 * bindValues overloads bind each field at ordinal plus one, and both readEntity methods read it at
 * offset plus ordinal. The long id is the primary key and is written back after an insert. A
 * column change must be made identically in all of these places.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswerItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_paper_answer_item".
 */
public class UserPaperAnswerItemDao extends AbstractDao<UserPaperAnswerItem, Long> {

    /**
     * Also written literally into createTable's SQL, so a rename must touch both.
     */
    public static final String TABLENAME = "user_paper_answer_item";

    /**
     * Properties of entity UserPaperAnswerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column order shared by createTable, readEntity and bindValues;
         * Direction, ordinal 4, is read at offset + 4 and bound at index 5. Only Id is flagged as
         * the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Answer_type = new Property(1, int.class, "answer_type", false, "answer_type");
        public final static Property Answer_id = new Property(2, int.class, "answer_id", false, "answer_id");
        public final static Property Title_order = new Property(3, int.class, "title_order", false, "title_order");
        /**
         * Direction, Subject_name, Subject_info, Answer, Update_time and Sync_time are the only
         * String properties and the only nullable columns; every numeric property is NOT NULL.
         */
        public final static Property Direction = new Property(4, String.class, "direction", false, "direction");
        public final static Property Subject_name = new Property(5, String.class, "subject_name", false, "subject_name");
        public final static Property Subject_info = new Property(6, String.class, "subject_info", false, "subject_info");
        public final static Property Money = new Property(7, double.class, "money", false, "money");
        public final static Property Answer = new Property(8, String.class, "answer", false, "answer");
        public final static Property Get_score = new Property(9, double.class, "get_score", false, "get_score");
        public final static Property Sync = new Property(10, int.class, "sync", false, "sync");
        public final static Property Update_time = new Property(11, String.class, "update_time", false, "update_time");
        public final static Property Sync_time = new Property(12, String.class, "sync_time", false, "sync_time");
        /**
         * User_paper_id is the last column here, unlike in user_paper_answer where it comes
         * second; nothing in this class declares a relation between the two tables.
         */
        public final static Property User_paper_id = new Property(13, int.class, "user_paper_id", false, "user_paper_id");
    }


    public UserPaperAnswerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error if the table already exists; with it, the
        // call does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_paper_answer_item\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"answer_type\" INTEGER NOT NULL ," + // 1: answer_type
                "\"answer_id\" INTEGER NOT NULL ," + // 2: answer_id
                "\"title_order\" INTEGER NOT NULL ," + // 3: title_order
                "\"direction\" TEXT," + // 4: direction
                "\"subject_name\" TEXT," + // 5: subject_name
                "\"subject_info\" TEXT," + // 6: subject_info
                "\"money\" REAL NOT NULL ," + // 7: money
                "\"answer\" TEXT," + // 8: answer
                "\"get_score\" REAL NOT NULL ," + // 9: get_score
                "\"sync\" INTEGER NOT NULL ," + // 10: sync
                "\"update_time\" TEXT," + // 11: update_time
                "\"sync_time\" TEXT," + // 12: sync_time
                "\"user_paper_id\" INTEGER NOT NULL );"); // 13: user_paper_id
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPaperAnswerItem entity) {
        // Clearing first matters because the statement is reused: a null string is left unbound
        // and so stored as NULL, rather than inheriting the previous entity's string at that
        // index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAnswer_type());
        stmt.bindLong(3, entity.getAnswer_id());
        stmt.bindLong(4, entity.getTitle_order());
 
        // Null strings are skipped instead of bound with bindNull, because the cleared binding
        // already gives NULL.
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(5, direction);
        }
 
        String subject_name = entity.getSubject_name();
        if (subject_name != null) {
            stmt.bindString(6, subject_name);
        }
 
        String subject_info = entity.getSubject_info();
        if (subject_info != null) {
            stmt.bindString(7, subject_info);
        }
        // money and get_score are the two double fields, both bound with bindDouble into REAL
        // columns.
        stmt.bindDouble(8, entity.getMoney());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(9, answer);
        }
        stmt.bindDouble(10, entity.getGet_score());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        // user_paper_id, ordinal 13, takes the last index, 14.
        stmt.bindLong(14, entity.getUser_paper_id());
    }

    /**
     * Must mirror the DatabaseStatement overload exactly, since either may be used to write rows
     * and a different order would shift values between columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPaperAnswerItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAnswer_type());
        stmt.bindLong(3, entity.getAnswer_id());
        stmt.bindLong(4, entity.getTitle_order());
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(5, direction);
        }
 
        String subject_name = entity.getSubject_name();
        if (subject_name != null) {
            stmt.bindString(6, subject_name);
        }
 
        String subject_info = entity.getSubject_info();
        if (subject_info != null) {
            stmt.bindString(7, subject_info);
        }
        stmt.bindDouble(8, entity.getMoney());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(9, answer);
        }
        stmt.bindDouble(10, entity.getGet_score());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getUser_paper_id());
    }

    /**
     * The key sits at offset + 0 and comes back as a primitive long, so it is never null here.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column in the cursor, so the method also works
     * when the columns start later in the row; TEXT columns go through isNull so SQL NULL becomes
     * Java null, while NOT NULL columns are read directly.
     */
    public UserPaperAnswerItem readEntity(Cursor cursor, int offset) {
        UserPaperAnswerItem entity = new UserPaperAnswerItem( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // answer_type
                cursor.getInt(offset + 2), // answer_id
                cursor.getInt(offset + 3), // title_order
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // direction
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subject_name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subject_info
                cursor.getDouble(offset + 7), // money
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answer
                cursor.getDouble(offset + 9), // get_score
                cursor.getInt(offset + 10), // sync
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // update_time
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sync_time
                cursor.getInt(offset + 13) // user_paper_id
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance, including nulling strings whose column is
     * NULL, so the object ends up matching the row with no leftover values.
     */
    public void readEntity(Cursor cursor, UserPaperAnswerItem entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAnswer_type(cursor.getInt(offset + 1));
        entity.setAnswer_id(cursor.getInt(offset + 2));
        entity.setTitle_order(cursor.getInt(offset + 3));
        entity.setDirection(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubject_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubject_info(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoney(cursor.getDouble(offset + 7));
        entity.setAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGet_score(cursor.getDouble(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSync_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_paper_id(cursor.getInt(offset + 13));
    }

    /**
     * id is the INTEGER PRIMARY KEY and so equals the row id that AbstractDao passes after an
     * insert; storing it keeps the entity and its row on the same key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserPaperAnswerItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key; otherwise the primitive id is boxed, so the key is never
     * null, even when it is 0.
     */
    @Override
    public Long getKey(UserPaperAnswerItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPaperAnswerItem entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * true allows AbstractDao to update these entities by their id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
