/*
 * Static helpers that save, find and delete Banner rows through the database from DB.getDB. A
 * DbException is printed and swallowed, so a failed lookup returns null and a failed write leaves
 * no trace for the caller.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class BannerDao {
    public static void save(Context context, Banner banner) {
        try {
            DbUtils db = DB.getDB(context);
            db.save(banner);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static Banner getBannerById(Context context, int id) {
        Banner banner = null;
        try {
            DbUtils db = DB.getDB(context);
            // Math.abs is applied because TopicDao passes its banner topics' negated ids; a topic
            // id of -7 finds banner 7.
            banner = db.findFirst(Selector.from(Banner.class).where("id", "=", Math.abs(id)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return banner;
    }

    public static void delete(Context context, int id) {
        try {
            DbUtils db = DB.getDB(context);
            // The same sign removal as in getBannerById, so TopicDao can pass a topic's negative
            // id directly.
            db.deleteById(Banner.class, Math.abs(id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
