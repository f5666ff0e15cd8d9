// Stand-in for xUtils 2's SqlInfo (the library is not served): an SQL statement with its bound
// values.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class SqlInfo {
    private String sql;
    private final List<Object> bindArgs = new ArrayList<>();

    public SqlInfo() {
    }

    public SqlInfo(String sql, List<Object> bindArgs) {
        this.sql = sql;
        this.bindArgs.addAll(bindArgs);
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public Object[] getBindArgs() {
        return bindArgs.toArray();
    }
}
