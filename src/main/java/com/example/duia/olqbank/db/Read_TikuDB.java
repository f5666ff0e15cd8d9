package com.example.duia.olqbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.utils.SharedPrefsUtil;
import com.lidroid.xutils.DbUtils;

import java.io.File;

/**
 * The question database of the current sku that the home screen downloads into the files folder,
 * tiku_&lt;sku&gt;_&lt;version&gt;.db, its version stored under "DBVersion" + sku.
 */
public final class Read_TikuDB {
    private static DbUtils db;

    private Read_TikuDB() {
    }

    public static synchronized DbUtils getDB(Context context) {
        int sku = CourseConfig.getSkuInfo().getSkuCode();
        String version = SharedPrefsUtil.getString(context, "DBVersion" + sku, "");
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "tiku_" + sku + "_" + version + ".db";
        if (db == null || !db.getDaoConfig().getDbName().equals(path)) {
            db = DbUtils.create(context, path);
        }
        return db;
    }
}
