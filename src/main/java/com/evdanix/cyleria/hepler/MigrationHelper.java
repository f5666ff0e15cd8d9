/*
 * Rebuilds each given DAO's table in its current form while keeping its rows. For each DAO in
 * turn, an existing table is renamed to NAME_TEMP, the DAO's static createTable makes the new
 * table, rows are copied across by column name, and the temp table is dropped. A table that did
 * not exist is only created. Columns found only in the old form are lost.
 */
package com.evdanix.cyleria.hepler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the tables of the given DAOs without losing their rows: each table is renamed, made again
 * in its new form, and the columns that both forms have are copied back (a new NOT NULL column
 * gets 0, or an empty text).
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            // The temp name is the table name plus _TEMP; a temp table left from an earlier run is
            // dropped first so the rename cannot clash.
            String temp = table + "_TEMP";
            boolean existed = exists(sqliteDb, table);
            if (existed) {
                sqliteDb.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                sqliteDb.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // createTable is called by reflection with ifNotExists true; any failure to find
                // or call it stops the migration with IllegalStateException.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create table " + table, e);
            }
            if (existed) {
                List<String> oldColumns = columns(sqliteDb, temp);
                List<String> into = new ArrayList<>();
                List<String> values = new ArrayList<>();
                // Columns both forms have are copied; a new NOT NULL column gets its type's zero.
                try (Cursor c = sqliteDb.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                    while (c.moveToNext()) {
                        String name = c.getString(c.getColumnIndexOrThrow("name"));
                        if (oldColumns.contains(name)) {
                            into.add("\"" + name + "\"");
                            values.add("\"" + name + "\"");
                        } else if (c.getInt(c.getColumnIndexOrThrow("notnull")) == 1) {
                            into.add("\"" + name + "\"");
                            // Only a type named exactly TEXT, in any case, gets ''; every other
                            // type gets 0.
                            values.add("TEXT".equalsIgnoreCase(c.getString(c.getColumnIndexOrThrow("type"))) ? "''" : "0");
                        }
                    }
                }
                // With no shared or required columns nothing is copied, and the old rows go away
                // with the temp table.
                if (!into.isEmpty()) {
                    sqliteDb.execSQL("INSERT INTO \"" + table + "\" (" + String.join(",", into) + ") SELECT "
                            + String.join(",", values) + " FROM \"" + temp + "\"");
                }
                sqliteDb.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean exists(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return c.moveToFirst();
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return out;
    }
}
