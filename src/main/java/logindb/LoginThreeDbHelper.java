/*
 * Opens the SQLite file named by the caller and lays out its single table the first time it is
 * created; an upgrade throws away every stored row and rebuilds the table from scratch.
 */
package logindb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of LoginThreeContentProvider: one table, usersThreeLogin, with the columns of its
 * projection map.
 */
public class LoginThreeDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes existing databases run onUpgrade, which wipes the table.
     */
    private static final int VERSION = 1;

    public LoginThreeDbHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS usersThreeLogin ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "phoneNumber TEXT, userId INTEGER, password TEXT, photoUrl TEXT, "
                + "qqNumber TEXT, sex TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS usersThreeLogin");
        onCreate(db);
    }
}
