/*
 * Local cache of the user's MyTopic rows: bulk save-or-update, clear all, and a paged read ordered
 * by sortNums. The read is gated on AppFlag. DbException is printed and swallowed everywhere, so
 * reads may return null.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.kj.kjb.common.AppFlag;
import com.evdanix.duiba.kjb_lib.entity.MyTopic;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyTopicDao {
    public static void saveAllMyTopicOrCollect(Context context,
                                               List<MyTopic> myTopicOrCollectList) {
        try {
            DbUtils db = DB.getDB(context);
            // Existing ids are updated in place and new ones are inserted.
            db.saveOrUpdateAll(myTopicOrCollectList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<MyTopic> getMyTopicByPsAndPd(Context context,
                                                    int pageSize, int pageNum) {
        List<MyTopic> myCollectList = null;
        try {
            // When AppFlag.getFlag() is 0 the database is not touched and null is returned, which
            // looks the same to callers as a failed query.
            if (AppFlag.getFlag() != 0) {
                DbUtils db = DB.getDB(context);
                // Pages are 1-based: pageSize 20 with pageNum 2 skips the first 20 rows.
                myCollectList = db.findAll(Selector.from(MyTopic.class)
                        .limit(pageSize).offset((pageNum - 1) * pageSize)
                        .orderBy("sortNums"));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return myCollectList;
    }

    public static void deleteAllMyTopic(Context context) {
        try {
            DbUtils db = DB.getDB(context);
            db.deleteAll(MyTopic.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
