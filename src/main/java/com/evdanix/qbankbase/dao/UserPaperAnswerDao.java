/*
 * Stores UserPaperAnswer objects as rows of the SQLite table user_paper_answer through greenDAO's
 * AbstractDao, which calls the overridden methods here when it inserts, updates and loads.
 * Properties numbers the 19 columns 0 to 18, and that same order is used in four places:
 * createTable defines the columns in it, both bindValues overloads write fields to 1-based
 * statement parameters (ordinal plus one), and both readEntity methods read cursor columns at
 * offset plus ordinal. The long id column is the primary key and is written back to the entity
 * after an insert. A column change must be made identically in Properties, createTable, both
 * bindValues overloads and both readEntity methods.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_paper_answer".
 */
public class UserPaperAnswerDao extends AbstractDao<UserPaperAnswer, Long> {

    /**
     * The same name is written literally into createTable's SQL, so the two must be changed
     * together.
     */
    public static final String TABLENAME = "user_paper_answer";

    /**
     * Properties of entity UserPaperAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, its cursor offset in readEntity
         * and, plus one, its bind index; for example Answer, ordinal 4, is read at offset + 4 and
         * bound at index 5. Only Id has the primary-key flag set to true.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property User_paper_id = new Property(1, int.class, "user_paper_id", false, "user_paper_id");
        public final static Property Title_id = new Property(2, int.class, "title_id", false, "title_id");
        public final static Property Title_type = new Property(3, int.class, "title_type", false, "title_type");
        /**
         * Answer, Begin_time, End_time, Update_time, Sync_time and Answer_source are the only
         * String properties and the only nullable columns; every int, long and double property
         * maps to a NOT NULL column.
         */
        public final static Property Answer = new Property(4, String.class, "answer", false, "answer");
        public final static Property Is_right = new Property(5, int.class, "is_right", false, "is_right");
        public final static Property Begin_time = new Property(6, String.class, "begin_time", false, "begin_time");
        public final static Property End_time = new Property(7, String.class, "end_time", false, "end_time");
        public final static Property Use_time = new Property(8, int.class, "use_time", false, "use_time");
        public final static Property Get_score = new Property(9, double.class, "get_score", false, "get_score");
        public final static Property Sync = new Property(10, int.class, "sync", false, "sync");
        public final static Property Update_time = new Property(11, String.class, "update_time", false, "update_time");
        public final static Property Sync_time = new Property(12, String.class, "sync_time", false, "sync_time");
        /**
         * The property and column name are spelled diffculty_level, and queries must use that
         * exact spelling to match the column.
         */
        public final static Property Diffculty_level = new Property(13, int.class, "diffculty_level", false, "diffculty_level");
        public final static Property Exampoint_id = new Property(14, int.class, "exampoint_id", false, "exampoint_id");
        public final static Property Answer_source = new Property(15, String.class, "answer_source", false, "answer_source");
        public final static Property First_exampoint_id = new Property(16, int.class, "first_exampoint_id", false, "first_exampoint_id");
        public final static Property Second_is_right = new Property(17, int.class, "second_is_right", false, "second_is_right");
        public final static Property Subject_code = new Property(18, int.class, "subject_code", false, "subject_code");
    }


    public UserPaperAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement has no IF NOT EXISTS clause, so SQLite raises an
        // error when the table already exists; with true the call does nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_paper_answer\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"user_paper_id\" INTEGER NOT NULL ," + // 1: user_paper_id
                "\"title_id\" INTEGER NOT NULL ," + // 2: title_id
                "\"title_type\" INTEGER NOT NULL ," + // 3: title_type
                "\"answer\" TEXT," + // 4: answer
                "\"is_right\" INTEGER NOT NULL ," + // 5: is_right
                "\"begin_time\" TEXT," + // 6: begin_time
                "\"end_time\" TEXT," + // 7: end_time
                "\"use_time\" INTEGER NOT NULL ," + // 8: use_time
                "\"get_score\" REAL NOT NULL ," + // 9: get_score
                "\"sync\" INTEGER NOT NULL ," + // 10: sync
                "\"update_time\" TEXT," + // 11: update_time
                "\"sync_time\" TEXT," + // 12: sync_time
                "\"diffculty_level\" INTEGER NOT NULL ," + // 13: diffculty_level
                "\"exampoint_id\" INTEGER NOT NULL ," + // 14: exampoint_id
                "\"answer_source\" TEXT," + // 15: answer_source
                "\"first_exampoint_id\" INTEGER NOT NULL ," + // 16: first_exampoint_id
                "\"second_is_right\" INTEGER NOT NULL ," + // 17: second_is_right
                "\"subject_code\" INTEGER NOT NULL );"); // 18: subject_code
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPaperAnswer entity) {
        // The statement is reused across entities, so bindings are cleared first; a null string is
        // then left unbound, which SQLite treats as NULL, instead of keeping the previous entity's
        // value at that index.
        stmt.clearBindings();
        // Indexes are 1-based, one past the Properties ordinal: id goes to index 1 and
        // subject_code, ordinal 18, to index 19.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUser_paper_id());
        stmt.bindLong(3, entity.getTitle_id());
        stmt.bindLong(4, entity.getTitle_type());
 
        // A null string is skipped rather than bound with bindNull, because the cleared binding
        // already yields NULL.
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getIs_right());
 
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(7, begin_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(8, end_time);
        }
        stmt.bindLong(9, entity.getUse_time());
        // get_score is the only double field and is stored in the REAL column through bindDouble.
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
        stmt.bindLong(14, entity.getDiffculty_level());
        stmt.bindLong(15, entity.getExampoint_id());
 
        String answer_source = entity.getAnswer_source();
        if (answer_source != null) {
            stmt.bindString(16, answer_source);
        }
        stmt.bindLong(17, entity.getFirst_exampoint_id());
        stmt.bindLong(18, entity.getSecond_is_right());
        stmt.bindLong(19, entity.getSubject_code());
    }

    /**
     * Binds the same values in the same order as the DatabaseStatement overload, but against
     * Android's SQLiteStatement directly; if the two orders differ, rows written through one path
     * put values in different columns than the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPaperAnswer entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUser_paper_id());
        stmt.bindLong(3, entity.getTitle_id());
        stmt.bindLong(4, entity.getTitle_type());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getIs_right());
 
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(7, begin_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(8, end_time);
        }
        stmt.bindLong(9, entity.getUse_time());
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
        stmt.bindLong(14, entity.getDiffculty_level());
        stmt.bindLong(15, entity.getExampoint_id());
 
        String answer_source = entity.getAnswer_source();
        if (answer_source != null) {
            stmt.bindString(16, answer_source);
        }
        stmt.bindLong(17, entity.getFirst_exampoint_id());
        stmt.bindLong(18, entity.getSecond_is_right());
        stmt.bindLong(19, entity.getSubject_code());
    }

    /**
     * The key is the first of this entity's columns, hence offset + 0; getLong returns a
     * primitive, so the key read here is never null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor index of this entity's id column, so the method also works when the
     * columns do not start at index 0. Nullable TEXT columns are checked with isNull so that a
     * NULL becomes a Java null; the NOT NULL columns are read directly.
     */
    public UserPaperAnswer readEntity(Cursor cursor, int offset) {
        UserPaperAnswer entity = new UserPaperAnswer( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // user_paper_id
                cursor.getInt(offset + 2), // title_id
                cursor.getInt(offset + 3), // title_type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
                cursor.getInt(offset + 5), // is_right
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // begin_time
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // end_time
                cursor.getInt(offset + 8), // use_time
                cursor.getDouble(offset + 9), // get_score
                cursor.getInt(offset + 10), // sync
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // update_time
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sync_time
                cursor.getInt(offset + 13), // diffculty_level
                cursor.getInt(offset + 14), // exampoint_id
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // answer_source
                cursor.getInt(offset + 16), // first_exampoint_id
                cursor.getInt(offset + 17), // second_is_right
                cursor.getInt(offset + 18) // subject_code
        );
        return entity;
    }

    /**
     * Refreshes an existing instance in place, using the same offsets as the constructor path;
     * every field is overwritten, including strings set back to null, so none of the object's
     * earlier values survive.
     */
    public void readEntity(Cursor cursor, UserPaperAnswer entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUser_paper_id(cursor.getInt(offset + 1));
        entity.setTitle_id(cursor.getInt(offset + 2));
        entity.setTitle_type(cursor.getInt(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_right(cursor.getInt(offset + 5));
        entity.setBegin_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEnd_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUse_time(cursor.getInt(offset + 8));
        entity.setGet_score(cursor.getDouble(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSync_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiffculty_level(cursor.getInt(offset + 13));
        entity.setExampoint_id(cursor.getInt(offset + 14));
        entity.setAnswer_source(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFirst_exampoint_id(cursor.getInt(offset + 16));
        entity.setSecond_is_right(cursor.getInt(offset + 17));
        entity.setSubject_code(cursor.getInt(offset + 18));
    }

    /**
     * After an insert AbstractDao passes the SQLite row id; because id is declared INTEGER PRIMARY
     * KEY it is that row id, so writing it back keeps the entity's key equal to the stored row's
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserPaperAnswer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity; otherwise the primitive id is boxed, so a non-null
     * entity always has a non-null key, including 0.
     */
    @Override
    public Long getKey(UserPaperAnswer entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPaperAnswer entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets AbstractDao run updates on these entities, matching rows by the id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
