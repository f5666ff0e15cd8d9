package com.evdanix.banji.textdown.util;

import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.utils.DownloadUtils;

import java.util.Map;

import duia.lorlevia.core.helper.DatabaseHelper;

/** Checks a class's courseware rows against the files kept on the device. */
public class TextDownChecker {

    /**
     * The rows marked downloaded (down state 1) must have their file; a row without one is set back to not downloaded.
     * Each row carries the class's name and cover. False when a row had lost its file.
     */
    public static boolean check(Map<Long, TextDownBean> downMap, int classId, String className, String classImg) {
        boolean ok = true;
        for (TextDownBean bean : downMap.values()) {
            if (bean.getDownState() == 1 && DownloadUtils.getInstance().getLocalFile(bean.getFilepath()) == null) {
                bean.setDownState(0);
                ok = false;
            }
            bean.setClassId(classId);
            bean.setClassName(className);
            bean.setClassImg(classImg);
            DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().update(bean);
        }
        return ok;
    }
}
