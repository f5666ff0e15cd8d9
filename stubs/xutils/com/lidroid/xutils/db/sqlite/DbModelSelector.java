// Stand-in for xUtils 2's DbModelSelector (the library is not served): a Selector that returns
// the chosen columns or expressions, optionally grouped, as DbModel rows.
package com.lidroid.xutils.db.sqlite;

import java.util.List;

public class DbModelSelector {
    private final Selector selector;
    private String[] columnExpressions;
    private String groupByColumnName;

    DbModelSelector(Selector selector, String[] columnExpressions) {
        this.selector = selector;
        this.columnExpressions = columnExpressions;
    }

    public Class<?> getEntityType() {
        return selector.entityType;
    }

    public DbModelSelector select(String... columnExpressions) {
        this.columnExpressions = columnExpressions;
        return this;
    }

    public DbModelSelector groupBy(String columnName) {
        this.groupByColumnName = columnName;
        return this;
    }

    public String toSql(String tableName, List<Object> args) {
        String columns = "*";
        if (columnExpressions != null && columnExpressions.length > 0) {
            columns = String.join(", ", columnExpressions);
        } else if (groupByColumnName != null) {
            columns = "\"" + groupByColumnName + "\"";
        }
        return selector.toSql(tableName, columns, groupByColumnName, args);
    }
}
