// Stand-in for xUtils 2's WhereBuilder (the library is not served): a WHERE clause built from
// column, operator and value; the values go to SQLite as bound parameters.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder and(WhereBuilder where) {
        return appendGroup("AND", where);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    public WhereBuilder or(WhereBuilder where) {
        return appendGroup("OR", where);
    }

    /**
     * Gives at most 1 here, since all conditions share one string, whereas xUtils 2 counts each
     * condition added.
     */
    public int getWhereItemSize() {
        return sql.length() == 0 ? 0 : 1;
    }

    /** The clause with ? for each value; the values are added to args in order. */
    public String toSql(List<Object> bindArgs) {
        // The values appear as ? and come back through bindArgs, whereas xUtils 2 writes them into
        // the SQL text itself.
        bindArgs.addAll(args);
        return sql.toString();
    }

    private WhereBuilder appendGroup(String conj, WhereBuilder where) {
        if (where.sql.length() == 0) {
            return this;
        }
        if (sql.length() > 0) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        return this;
    }

    private WhereBuilder append(String conj, String columnName, String op, Object value) {
        if (sql.length() > 0 && conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append('"').append(columnName).append('"');
        String o = op.trim().toUpperCase();
        if (o.equals("==")) {
            o = "=";
        }
        if (value == null) {
            if (o.equals("=") || o.equals("IS")) {
                sql.append(" IS NULL");
            } else if (o.equals("!=") || o.equals("<>") || o.equals("IS NOT")) {
                sql.append(" IS NOT NULL");
            } else {
                sql.append(' ').append(o).append(" NULL");
            }
        } else if (o.equals("IN") || o.equals("NOT IN")) {
            List<Object> items = items(value);
            sql.append(' ').append(o).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(SqlValues.toDb(items.get(i)));
            }
            sql.append(')');
        } else if (o.equals("BETWEEN")) {
            List<Object> items = items(value);
            sql.append(" BETWEEN ? AND ?");
            args.add(SqlValues.toDb(items.get(0)));
            args.add(SqlValues.toDb(items.get(1)));
        } else {
            sql.append(' ').append(o).append(" ?");
            args.add(SqlValues.toDb(value));
        }
        return this;
    }

    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else {
            items.add(value);
        }
        return items;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
