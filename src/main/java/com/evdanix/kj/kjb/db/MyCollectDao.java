/*
 * Local cache of MyCollect rows with four operations: bulk save-or-update, clear all, paged read
 * ordered by sortNums, and delete of one row by id. Every operation opens the database via
 * DB.getDB, prints any DbException and does not rethrow it.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.MyCollect;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyCollectDao {
    public static void saveAllMyCollect(Context context,
                                        List<MyCollect> myCollectList) {
        try {
            DbUtils db = DB.getDB(context);
            // saveOrUpdate replaces rows whose ids already exist, so saving the same collection
            // twice does not duplicate it.
            db.saveOrUpdateAll(myCollectList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll(Context context) {
        try {
            DbUtils db = DB.getDB(context);
            db.deleteAll(MyCollect.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<MyCollect> getMyCollectByPsAndPd(Context context,
                                                        int pageSize, int pageNum) {
        List<MyCollect> myCollectList = null;
        try {
            DbUtils db = DB.getDB(context);
            // Page numbers start at 1. With pageSize 10 and pageNum 3, the offset is (3-1)*10 =
            // 20, giving rows 21 to 30 in sortNums order.
            myCollectList = db.findAll(Selector.from(MyCollect.class)
                    .limit(pageSize).offset((pageNum - 1) * pageSize)
                    .orderBy("sortNums"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return myCollectList;
    }

    public static void deleteMyCollectByTopicId(Context context, int topicId) {
        try {
            DbUtils db = DB.getDB(context);
            // The topic id is used directly as the MyCollect primary key.
            db.deleteById(MyCollect.class, topicId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
