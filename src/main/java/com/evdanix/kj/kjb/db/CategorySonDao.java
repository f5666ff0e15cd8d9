/*
 * Fetches every CategorySon row with the given group id. It opens the database via DB.getDB, and
 * on DbException prints the trace and returns null instead of a list.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.kj.kjb.entity.CategorySon;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CategorySonDao {

    public static List<CategorySon> selectCategorySonByGroupId(Context context, int groupId) {
        List<CategorySon> list = null;
        try {
            DbUtils db = DB.getDB(context);
            list = db.findAll(Selector.from(CategorySon.class).where("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
