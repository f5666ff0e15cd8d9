/*
 * Stores and pages MyTopic rows, and updates a single column of an existing row. Every DbException
 * is printed and swallowed, so reads return null and writes silently do nothing.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.MyTopic;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyTopicDao {

    /**
     * saveOrUpdateAll lets one call both insert new topics and refresh ones already stored.
     */
    public static void saveAllMyTopicOrCollect(Context context, List<MyTopic> list){
        try {
            DB.getDB(context).saveOrUpdateAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



    /**
     * Pages are 1-based with offset (pageNum - 1) * page_size: page_size 20 and pageNum 2 return
     * rows 21 to 40 by sortNums.
     */
    public static List<MyTopic> getMyTopicByPsAndPd(Context context, int page_size, int pageNum){
        List<MyTopic> datas = null;
        try {
            datas =   DB.getDB(context).findAll(
                    Selector.from( MyTopic.class).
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
     * Empties the whole MyTopic table, not a single page.
     */
    public static void deleteAllMyTopic(Context context){
        try {
            DB.getDB(context).deleteAll( MyTopic.class );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param context
     * @param myTopic 一定要注意  这个参数对象必须在myTopic表里存在， 否则更新不了
     */
    public static void updateMyTopicReplyType(Context context, MyTopic myTopic){
        try {
            DB.getDB(context).update(myTopic , "replyType");
        } catch ( DbException e ) {
            e.printStackTrace();
        }
    }

}
