// Stand-in for xUtils 2's DbModel (the library is not served): one result row of a column
// selection, by column name as SQLite names it ("count(parentId)").
package com.lidroid.xutils.db.table;

import java.util.HashMap;

public class DbModel {
    private final HashMap<String, String> dataMap = new HashMap<>();

    public void add(String columnName, String value) {
        dataMap.put(columnName, value);
    }

    public String getString(String columnName) {
        return dataMap.get(columnName);
    }
}
