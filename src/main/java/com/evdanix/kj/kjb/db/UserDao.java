/*
 * Stores the signed-in User. selectUser reads the first row, saveOrUpUser inserts or updates it,
 * and deleteAllUser clears the table. DbException is printed and swallowed, so a failed read
 * returns null.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class UserDao {
    public static User selectUser(Context context) {
        User user = null;
        try {
            DbUtils db = DB.getDB(context);
            // When DB.getDB yields null, no query runs and null is returned, as if no user were
            // stored.
            if(db != null){
                user = db.findFirst(Selector.from(User.class));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    public static void saveOrUpUser(Context context, User user) {
        try {
            DbUtils db = DB.getDB(context);
            // Updates the row with the same id if it exists and otherwise inserts a new one.
            db.saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAllUser(Context context) {
        try {
            DbUtils db = DB.getDB(context);
            // Clears every User row, so the next selectUser returns null.
            db.deleteAll(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
