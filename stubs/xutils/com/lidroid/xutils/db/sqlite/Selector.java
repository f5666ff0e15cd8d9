// Stand-in for xUtils 2's Selector (the library is not served): a query on the table of an
// entity class, with where, order, limit and offset.
package com.lidroid.xutils.db.sqlite;

import java.util.List;

public class Selector {
    final Class<?> entityType;
    WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit;
    private int offset;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder whereBuilder) {
        if (where == null) {
            where = WhereBuilder.b();
        }
        where.and(whereBuilder);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.or(columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder whereBuilder) {
        if (where == null) {
            where = WhereBuilder.b();
        }
        where.or(whereBuilder);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.append(orderBy.length() == 0 ? "" : ", ").append('"').append(columnName).append('"')
                .append(desc ? " DESC" : "");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public DbModelSelector select(String... columnExpressions) {
        return new DbModelSelector(this, columnExpressions);
    }

    public DbModelSelector groupBy(String columnName) {
        return new DbModelSelector(this, null).groupBy(columnName);
    }

    /** The statement for the columns given ("*" for all), grouped when groupBy is set. */
    String toSql(String tableName, String columns, String groupBy, List<Object> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM \"").append(tableName).append('"');
        if (where != null && where.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(where.toSql(args));
        }
        if (groupBy != null) {
            sql.append(" GROUP BY \"").append(groupBy).append('"');
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }

    /**
     * The caller passes the table name in, whereas xUtils 2's Selector takes it from the entity
     * class and gives its SQL through toString.
     */
    public String toSql(String tableName, List<Object> args) {
        return toSql(tableName, "*", null, args);
    }
}
