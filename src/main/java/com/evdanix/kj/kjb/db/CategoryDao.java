/*
 * Read-only queries over KjbCategory rows, filtered by group id and by category, type or isSon
 * columns. Each call opens the database via DB.getDB, and on DbException prints the trace and
 * falls back to 0 or null.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.kj.kjb.entity.KjbCategory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CategoryDao {
    /**
     * Returns the id of the first row matching both group and category. It returns 0 both when no
     * row matches and when the query fails, so callers cannot tell those cases apart.
     */
    public static int getCategoryIdByGidAndCate(Context context, int groupId, String gcategory) {
        try {
            DbUtils db = DB.getDB(context);
            KjbCategory kjbCategory = db.findFirst(Selector.from(KjbCategory.class).where(
                    "groupId", "=", groupId).and("category", "=", gcategory));
            if (kjbCategory != null) {
                return kjbCategory.getId();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns whole KjbCategory rows for the group, not ids. The result is null on DbException.
     */
    public static List<KjbCategory> getCategoryIdByGid(Context context, int groupId) {
        List<KjbCategory> mList = null;
        try {
            DbUtils db = DB.getDB(context);
            mList = db.findAll(Selector.from(KjbCategory.class).where("groupId", "=",
                    groupId));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * A row is returned only if groupId, type and isSon all match; isSon is compared as an int.
     * The result is null on DbException.
     */
    public static List<KjbCategory> getCategoryByGidAndTypeNotSon(
            Context context, int groupId, int type, int isSon) {
        List<KjbCategory> mList = null;
        try {
            DbUtils db = DB.getDB(context);
            mList = db.findAll(Selector.from(KjbCategory.class)
                    .where("groupId", "=", groupId).and("type", "=", type)
                    .and("isSon", "=", isSon));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mList;
    }
}
