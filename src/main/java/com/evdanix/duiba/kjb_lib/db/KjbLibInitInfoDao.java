/*
 * Keeps the KjbLibInitInfo record in its own table. Every operation logs its name through xlog,
 * and on DbException it prints the trace, reports it through MobclickAgent.reportError and logs it
 * again, so no exception reaches the caller. save clears the table before inserting, which lets
 * findFirst read the latest saved record.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.KjbLibInitInfo;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

public class KjbLibInitInfoDao {

    /**
     * 保存init数据
     * @param context
     * @param info
     */
    public static void save(Context context, KjbLibInitInfo info){
        Log.e("KjbLibInitInfoDao",  "save()");

        // Clears old rows first so the table holds only the new record; a failure here is
        // reported, yet the save below still runs.
        deleteAll(context);

        try {
            DB.getDB(context).save(info);
        } catch (DbException e) {
            e.printStackTrace();
            MobclickAgent.reportError(context,  "KjbLibInitInfoDao " + android.util.Log.getStackTraceString(e));
            Log.e("KjbLibInitInfoDao",  android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * 删除init数据
     * @param context
     */
    public static void deleteAll(Context context){
        Log.e("KjbLibInitInfoDao",  "deleteAll()");
        try {
            DB.getDB(context).deleteAll(KjbLibInitInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            MobclickAgent.reportError(context,  "KjbLibInitInfoDao " + android.util.Log.getStackTraceString(e));
            Log.e("KjbLibInitInfoDao",  android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the first stored record, or null when the query throws.
     */
    public static KjbLibInitInfo findFirst(Context context){
        KjbLibInitInfo info = null;
        Log.e("KjbLibInitInfoDao",  "findFirst()");
        try {
            info = DB.getDB(context).findFirst(KjbLibInitInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            MobclickAgent.reportError(context,  "KjbLibInitInfoDao " + android.util.Log.getStackTraceString(e));
            Log.e("KjbLibInitInfoDao",  android.util.Log.getStackTraceString(e));
        }
        return info;
    }

    /**
     * Writes only the named columns of the row matching info; returns the same object on success
     * and null on failure, which lets callers detect the error.
     */
    public static KjbLibInitInfo update(Context context, KjbLibInitInfo info, String ... columns){
        Log.e("KjbLibInitInfoDao",  "update()");
        try {
            DB.getDB(context).update(info, columns);
        } catch (DbException e) {
            e.printStackTrace();
            MobclickAgent.reportError(context,  "KjbLibInitInfoDao " + android.util.Log.getStackTraceString(e));
            Log.e("KjbLibInitInfoDao",  android.util.Log.getStackTraceString(e));
            info = null;
        }
        return info;
    }

}
