package com.evdanix.statistics.report;

import com.evdanix.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The course statistics' reports: a lecture the user chose to download (or watch, by type), and a class lesson
 * chosen (by user, student, class and lesson, with a note), each as one event.
 */
public class StatisticsReporter {

    public static void report(int userId, String lectureId, String lectureName, int skuId, int type) {
        Map<String, String> values = new HashMap<>();
        values.put("userId", String.valueOf(userId));
        values.put("lectureId", lectureId);
        values.put("lectureName", lectureName);
        values.put("skuId", String.valueOf(skuId));
        values.put("type", String.valueOf(type));
        StatisticsManager.getInstance().onEvent("video_lecture", values);
    }

    public static void reportCourseClick(int userId, int studentId, int classId, int courseId, String note) {
        Map<String, String> values = new HashMap<>();
        values.put("userId", String.valueOf(userId));
        values.put("studentId", String.valueOf(studentId));
        values.put("classId", String.valueOf(classId));
        values.put("courseId", String.valueOf(courseId));
        values.put("note", note);
        StatisticsManager.getInstance().onEvent("class_course", values);
    }
}
