package com.lanlevio.base.pojo.entity.db;

import android.content.Context;

import com.lanlevio.base.pojo.entity.constants.BaseBeanConstants;
import com.evdanix.tool_core.helper.AppContext;
import com.lidroid.xutils.DbUtils;

/**
 * The entity module's database: one xUtils DbUtils over the app's entity tables (classes, courses, users, open
 * lives, ...), opened on the given context or on the one the application set in BaseBeanConstants.
 */
public class DB {
    private static final String DB_NAME = "lorlevia_base.db";

    public static DbUtils getDB() {
        Context context = BaseBeanConstants.baseContext;
        return getDB(context != null ? context : AppContext.getApplication());
    }

    public static DbUtils getDB(Context context) {
        return DbUtils.create(context.getApplicationContext(), DB_NAME);
    }
}
