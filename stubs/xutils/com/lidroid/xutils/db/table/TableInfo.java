// Part of the xUtils 2 stand-in (the library is not served): the table of an entity class, read
// from its annotations. The table is named by @Table or the class's simple name; every
// non-static field of a storable type is a column, named by @Column or the field. The id is the
// field named "id" or "_id"; a whole-number id without @NoAutoIncrement is generated on insert.
package com.lidroid.xutils.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.SqlValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    public final Class<?> type;
    public final String name;
    /** Column name to field, the id included, in declaration order (superclass fields first). */
    public final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();
    public final List<Field> finders = new ArrayList<>();
    public String idColumn;
    public Field idField;
    public boolean autoIncrement;

    private TableInfo(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                if (f.isAnnotationPresent(Finder.class)) {
                    f.setAccessible(true);
                    finders.add(f);
                    continue;
                }
                if (SqlValues.columnType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                Column col = f.getAnnotation(Column.class);
                String colName = col != null && col.column().length() > 0 ? col.column() : f.getName();
                columns.put(colName, f);
                if (idField == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                    idField = f;
                    idColumn = colName;
                    Class<?> t = f.getType();
                    autoIncrement = !f.isAnnotationPresent(NoAutoIncrement.class)
                            && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
                }
            }
        }
    }

    public static TableInfo get(Class<?> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        boolean first = true;
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(first ? "" : ", ").append('"').append(e.getKey()).append("\" ")
                    .append(SqlValues.columnType(e.getValue().getType()));
            if (e.getKey().equals(idColumn)) {
                sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            first = false;
        }
        return sql.append(')').toString();
    }

    public Object get(Object entity, Field f) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(Object entity, Field f, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object getId(Object entity) {
        return idField == null ? null : get(entity, idField);
    }

    /** True when the id is generated and this entity has none yet (null or 0). */
    public boolean needsGeneratedId(Object entity) {
        if (!autoIncrement) {
            return false;
        }
        Object id = getId(entity);
        return id == null || ((Number) id).longValue() == 0;
    }

    public void setGeneratedId(Object entity, long rowId) {
        Class<?> t = idField.getType();
        // An Integer and a Long in one conditional would both be promoted to long: box each on its own.
        Object id = (t == int.class || t == Integer.class) ? (Object) Integer.valueOf((int) rowId) : (Object) Long.valueOf(rowId);
        set(entity, idField, id);
    }
}
