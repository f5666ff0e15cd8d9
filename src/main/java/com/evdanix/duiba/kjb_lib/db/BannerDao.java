/*
 * Stores, reads and deletes Banner rows by id through the shared DB handle; every DbException is
 * printed and swallowed, so callers see a null result or a silent no-op.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class BannerDao {

    public static void save(Context context, Banner banner) {
        try {
            DB.getDB(context).save(banner);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static Banner getBannerById(Context context, int topicId) {
        Banner banner = null;
        // TopicDao stores a banner topic under the negated banner id, so the absolute value maps
        // it back; topic id -42 finds banner id 42.
        topicId = Math.abs(topicId);
        try {
            banner = DB.getDB(context).findFirst(
                    Selector.from(Banner.class).where("id", "=", topicId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return banner;
    }

    public static void delete(Context context, int id){
        try {
            // Same sign folding as the lookup, so a negative topic id deletes its banner row.
            DB.getDB(context).deleteById(Banner.class, Math.abs(id) );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
