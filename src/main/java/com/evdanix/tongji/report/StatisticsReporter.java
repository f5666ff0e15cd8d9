/*
 * Sends three Umeng custom events through MobclickAgent with the application context, each
 * carrying a map of string values. Both textbook events use the map built by book, so they carry
 * the same keys; the schedule event builds its own map.
 */
package com.evdanix.tongji.report;

import com.evdanix.tool_core.helper.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** The class module's textbook statistics (Umeng events): a book or schedule downloaded, a book opened. */
public class StatisticsReporter {

    public static void reportTextbookDownload(int packId, int bookId, String skuName, int classId, String className) {
        MobclickAgent.onEvent(AppContext.getApplication(), "textbook_download", book(packId, bookId, classId));
    }

    public static void reportScheduleDownload(int userId, int studentId, int classId, int courseId, String pptName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("studentId", String.valueOf(studentId));
        map.put("classId", String.valueOf(classId));
        map.put("courseId", String.valueOf(courseId));
        // String.valueOf on a null name stores the text "null" rather than leaving the key out.
        map.put("pptName", String.valueOf(pptName));
        MobclickAgent.onEvent(AppContext.getApplication(), "schedule_download", map);
    }

    public static void reportOpen(int packId, int bookId, String skuName, int classId, String className) {
        MobclickAgent.onEvent(AppContext.getApplication(), "textbook_open", book(packId, bookId, classId));
    }

    /**
     * Builds a new map on each call, with the ids turned into decimal strings; for example, packId
     * 7 becomes "7".
     */
    private static HashMap<String, String> book(int packId, int bookId, int classId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("packId", String.valueOf(packId));
        map.put("bookId", String.valueOf(bookId));
        map.put("classId", String.valueOf(classId));
        return map;
    }
}
