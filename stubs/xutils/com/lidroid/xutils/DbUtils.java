// Stand-in for xUtils 2's DbUtils (the library is not served): stores and queries rows of
// annotated entity classes in an Android SQLite database (see db.table.TableInfo for how a class
// maps to a table). Values always go to SQLite as bound parameters. One instance per database
// file; tables are made on first write. Finds on a table that does not exist give null.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.SqlValues;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final HashMap<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private final DaoConfig daoConfig;
    private boolean debug;
    private boolean allowTransaction;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final String dbName;
        private final int dbVersion;
        private final DbUpgradeListener dbUpgradeListener;

        DaoConfig(String dbName, int dbVersion, DbUpgradeListener listener) {
            this.dbName = dbName;
            this.dbVersion = dbVersion;
            this.dbUpgradeListener = listener;
        }

        public String getDbName() {
            return dbName;
        }
    }

    private DbUtils(Context context, DaoConfig config) {
        this.daoConfig = config;
        this.database = context.getApplicationContext() != null
                ? context.getApplicationContext().openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null)
                : context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = INSTANCES.get(dbName);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(context, new DaoConfig(dbName, dbVersion, listener));
            INSTANCES.put(dbName, db);
        }
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                } else {
                    try {
                        db.dropDb();
                    } catch (DbException e) {
                        Log.e("DbUtils", e.getMessage(), e);
                    }
                }
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public void close() {
        synchronized (DbUtils.class) {
            INSTANCES.remove(daoConfig.dbName);
        }
        database.close();
    }

    // ---- tables

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor c = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new Object[]{TableInfo.get(entityType).name});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        execNonQuery(TableInfo.get(entityType).createSql());
    }

    public void dropTable(Class<?> entityType) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS \"" + TableInfo.get(entityType).name + "\"");
    }

    public void dropDb() throws DbException {
        Cursor c = query("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sqlite_sequence'"
                + " AND name <> 'android_metadata'", new Object[0]);
        List<String> names = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        for (String name : names) {
            execNonQuery("DROP TABLE IF EXISTS \"" + name + "\"");
        }
    }

    // ---- writes

    public void save(Object entity) throws DbException {
        begin();
        try {
            insert(entity, "INSERT");
            commit();
        } finally {
            end();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        writeAll(entities, "INSERT");
    }

    public void replace(Object entity) throws DbException {
        begin();
        try {
            insert(entity, "REPLACE");
            commit();
        } finally {
            end();
        }
    }

    public void replaceAll(List<?> entities) throws DbException {
        writeAll(entities, "REPLACE");
    }

    /** Inserts an entity whose generated id is not yet set (and sets it); else inserts or replaces by id. */
    public void saveOrUpdate(Object entity) throws DbException {
        begin();
        try {
            insert(entity, TableInfo.get(entity.getClass()).needsGeneratedId(entity) ? "INSERT" : "REPLACE");
            commit();
        } finally {
            end();
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        writeAll(entities, null);
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo t = TableInfo.get(entity.getClass());
        Object id = requireId(t, entity);
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        List<Object> args = new ArrayList<>();
        String set = setClause(t, entity, updateColumnNames, args);
        args.add(SqlValues.toDb(id));
        execNonQuery(new SqlInfo("UPDATE \"" + t.name + "\" SET " + set + " WHERE \"" + t.idColumn + "\" = ?", args));
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        for (Object entity : entities) {
            update(entity, updateColumnNames);
        }
    }

    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        TableInfo t = TableInfo.get(entity.getClass());
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        List<Object> args = new ArrayList<>();
        String sql = "UPDATE \"" + t.name + "\" SET " + setClause(t, entity, updateColumnNames, args);
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql += " WHERE " + whereBuilder.toSql(args);
        }
        execNonQuery(new SqlInfo(sql, args));
    }

    public void delete(Object entity) throws DbException {
        TableInfo t = TableInfo.get(entity.getClass());
        deleteById(entity.getClass(), requireId(t, entity));
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableInfo t = TableInfo.get(entityType);
        if (t.idColumn == null || !tableIsExist(entityType)) {
            return;
        }
        List<Object> args = new ArrayList<>();
        args.add(SqlValues.toDb(idValue));
        execNonQuery(new SqlInfo("DELETE FROM \"" + t.name + "\" WHERE \"" + t.idColumn + "\" = ?", args));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        List<Object> args = new ArrayList<>();
        String sql = "DELETE FROM \"" + TableInfo.get(entityType).name + "\"";
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql += " WHERE " + whereBuilder.toSql(args);
        }
        execNonQuery(new SqlInfo(sql, args));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            commit();
        } finally {
            end();
        }
    }

    // ---- reads

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo t = TableInfo.get(entityType);
        if (t.idColumn == null) {
            throw new DbException(entityType.getName() + " has no id");
        }
        return findFirst(Selector.from(entityType).where(t.idColumn, "=", idValue));
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<?> list = findAll(selector.limit(1));
        return list == null || list.isEmpty() ? null : (T) list.get(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The rows the selector finds, of its entity class (a raw list, as callers cast or assign it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        if (!tableIsExist(type)) {
            return null;
        }
        TableInfo t = TableInfo.get(type);
        List<Object> args = new ArrayList<>();
        Cursor c = query(selector.toSql(t.name, args), args.toArray());
        List<Object> result = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                result.add(fromCursor(t, c));
            }
        } finally {
            c.close();
        }
        for (Object entity : result) {
            loadFinders(t, entity);
        }
        return result;
    }

    public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
        List<DbModel> list = findDbModelAll(selector);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return null;
        }
        List<Object> args = new ArrayList<>();
        Cursor c = query(selector.toSql(TableInfo.get(selector.getEntityType()).name, args), args.toArray());
        List<DbModel> result = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                DbModel m = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    m.add(c.getColumnName(i), c.getString(i));
                }
                result.add(m);
            }
        } finally {
            c.close();
        }
        return result;
    }

    // ---- raw SQL

    public Cursor execQuery(String sql) throws DbException {
        return query(sql, new Object[0]);
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        return query(sqlInfo.getSql(), sqlInfo.getBindArgs());
    }

    public void execNonQuery(String sql) throws DbException {
        execNonQuery(new SqlInfo(sql, new ArrayList<>()));
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        debugSql(sqlInfo.getSql());
        try {
            database.execSQL(sqlInfo.getSql(), normalized(sqlInfo.getBindArgs()));
        } catch (SQLiteException | IllegalArgumentException e) {
            throw new DbException(e);
        }
    }

    // ---- helpers

    private Cursor query(String sql, Object[] args) throws DbException {
        debugSql(sql);
        try {
            // Query arguments are bound with their own types through SqlValues.bind; xUtils passes
            // them to rawQuery as a string array.
            return database.rawQueryWithFactory((db, driver, editTable, q) -> {
                SqlValues.bind(q, args);
                return new SQLiteCursor(driver, editTable, q);
            }, sql, null, null);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private static Object[] normalized(Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = SqlValues.toDb(args[i]);
        }
        return out;
    }

    private void writeAll(List<?> entities, String verb) throws DbException {
        if (entities == null) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                String v = verb != null ? verb
                        : TableInfo.get(entity.getClass()).needsGeneratedId(entity) ? "INSERT" : "REPLACE";
                insert(entity, v);
            }
            commit();
        } finally {
            end();
        }
    }

    private void insert(Object entity, String verb) throws DbException {
        TableInfo t = TableInfo.get(entity.getClass());
        createTableIfNotExist(entity.getClass());
        boolean generate = t.needsGeneratedId(entity);
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Field> e : t.columns.entrySet()) {
            if (generate && e.getKey().equals(t.idColumn)) {
                continue;
            }
            cols.append(cols.length() == 0 ? "" : ", ").append('"').append(e.getKey()).append('"');
            marks.append(marks.length() == 0 ? "?" : ", ?");
            args.add(SqlValues.toDb(t.get(entity, e.getValue())));
        }
        String sql = verb + " INTO \"" + t.name + "\" (" + cols + ") VALUES (" + marks + ")";
        debugSql(sql);
        try {
            SQLiteStatement st = database.compileStatement(sql);
            try {
                SqlValues.bind(st, args.toArray());
                long rowId = st.executeInsert();
                // A row given the id -1 (the question bank keeps rows the server has not confirmed under negative ids)
                // has the rowid -1 too.
                Object id = generate ? null : t.getId(entity);
                if (rowId == -1 && !(id instanceof Number && ((Number) id).longValue() == -1)) {
                    throw new DbException("insert into " + t.name + " failed");
                }
                if (generate) {
                    t.setGeneratedId(entity, rowId);
                }
            } finally {
                st.close();
            }
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private static String setClause(TableInfo t, Object entity, String[] names, List<Object> args) throws DbException {
        StringBuilder set = new StringBuilder();
        Collection<String> chosen = names == null || names.length == 0 ? t.columns.keySet() : java.util.Arrays.asList(names);
        for (String name : chosen) {
            Field f = t.columns.get(name);
            if (f == null) {
                // An unknown name in updateColumnNames throws here; xUtils only filters the
                // entity's own columns by those names, so it ignores unknown ones.
                throw new DbException("no column " + name + " in " + t.name);
            }
            if (name.equals(t.idColumn) && (names == null || names.length == 0)) {
                continue;
            }
            set.append(set.length() == 0 ? "" : ", ").append('"').append(name).append("\" = ?");
            args.add(SqlValues.toDb(t.get(entity, f)));
        }
        return set.toString();
    }

    private static Object requireId(TableInfo t, Object entity) throws DbException {
        Object id = t.getId(entity);
        if (id == null) {
            throw new DbException(entity.getClass().getName() + " has no id value");
        }
        return id;
    }

    private Object fromCursor(TableInfo t, Cursor c) throws DbException {
        try {
            Constructor<?> ctor = t.type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object entity = ctor.newInstance();
            for (int i = 0; i < c.getColumnCount(); i++) {
                Field f = t.columns.get(c.getColumnName(i));
                if (f != null) {
                    t.set(entity, f, SqlValues.fromCursor(c, i, f.getType()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** Fills each @Finder field: the rows (or the first row) of its type matching this row's value. */
    private void loadFinders(TableInfo t, Object entity) throws DbException {
        for (Field f : t.finders) {
            Finder finder = f.getAnnotation(Finder.class);
            Field valueField = t.columns.get(finder.valueColumn());
            if (valueField == null) {
                continue;
            }
            Object value = t.get(entity, valueField);
            boolean many = List.class.isAssignableFrom(f.getType());
            Class<?> target = many ? (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] : f.getType();
            Selector s = Selector.from(target).where(finder.targetColumn(), "=", value);
            Object found = many ? findAll(s) : findFirst(s);
            if (found != null && many && !f.getType().isInstance(found)) {
                found = new ArrayList<>((List<?>) found);
            }
            t.set(entity, f, found);
        }
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void commit() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }
}
