/*
 * Persists paged lists of MyCollect rows and reads them back one page at a time, ordered by
 * sortNums. Failures are printed and swallowed, so a read returns null and a write or delete
 * becomes a no-op.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.MyCollect;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyCollectDao {

    /**
     * Inserts or updates every row, so saving a page that was stored before does not fail on
     * existing ids.
     */
    public static void saveAllMyCollect(Context context, List<MyCollect> list) {
        try {
            DB.getDB(context).saveOrUpdateAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll(Context context){
        try {
            DB.getDB(context).deleteAll(MyCollect.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * pageNum is 1-based: the offset is (pageNum - 1) * page_size, so page_size 10 with pageNum 3
     * skips 20 rows and returns rows 21 to 30.
     */
    public static List<MyCollect> getMyCollectByPsAndPd(Context context, int page_size, int pageNum){
        List<MyCollect> datas = null;
        try {
            datas =   DB.getDB(context).findAll(
                    Selector.from( MyCollect.class).
                            limit(page_size).
                            offset( (pageNum - 1)*page_size ).
                            orderBy("sortNums")
            ) ;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return datas;
    }


    /**
     * 根据收藏子条目id，删除收藏条目
     * @param context
     * @param topicId
     */
    public static void deleteMyCollectByTopicId(Context context, int topicId){
        try {
            // The topic id is passed as the MyCollect primary key.
            DB.getDB(context).deleteById( MyCollect.class, topicId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



}
