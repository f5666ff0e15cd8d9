package com.evdanix.tongji.helper;

import com.evdanix.tongji.api.TrackReporter;

/**
 * The live rooms' watch reports, under the names the rooms call them; each hands on to the
 * statistics service's reporter (TrackReporter), which sends it.
 */
public class TongjiHelper {

    /** An open-course live lesson watched (trackLiveLook/add). */
    public static void livingWatch(int userId, int liveId, String liveName, int liveSku, int teacherId, String teacherName,
                                   String liveTime, int durationSecond, String recordId, String uuid, String enterTime,
                                   String updateTime, int attendanceDuration) {
        TrackReporter.addLiveLook(userId, liveId, liveName, liveSku, teacherId, teacherName, liveTime, durationSecond,
                uuid, recordId, enterTime, updateTime, attendanceDuration);
    }

    /** A class's live lesson watched (trackClassCourseLive/add). */
    public static void castWatch(int userId, int studentId, int classId, int courseId, int durationSecond, String uuid,
                                 String enterTime, String updateTime, int attendanceDuration, int isAttend) {
        TrackReporter.trackClassCourseLive(userId, studentId, classId, courseId, durationSecond, uuid, enterTime,
                updateTime, attendanceDuration, isAttend);
    }

    /** An open course's replay watched (trackLiveLook/addReLook); the network type is not reported. */
    public static void publicCourseRecord(int userId, int liveId, String liveName, int liveSku, int teacherId,
                                          String teacherName, String liveTime, int durationSecond, String networkType,
                                          int totalDuration, String uuid, String enterTime, String updateTime, int progress) {
        TrackReporter.addReLook(userId, liveId, liveName, liveSku, teacherId, teacherName, liveTime, durationSecond, uuid,
                totalDuration, uuid, enterTime, updateTime, progress);
    }

    /** A class's replay watched (trackClassCourseVideoLook/add). */
    public static void classCourseRecord(int userId, int studentId, int classId, int courseId, int durationSecond,
                                         int totalDuration, String uuid, String enterTime, String updateTime, int progress,
                                         int isAttend) {
        TrackReporter.addCourseVideoLook(userId, studentId, classId, courseId, durationSecond, totalDuration, uuid,
                enterTime, updateTime, progress, isAttend);
    }

    /** The consult button of a live lesson pressed (trackLiveContact/add: user, lesson, sku, uuid, type). */
    public static void clickConsult(int userId, int liveId, int liveSku, String uuid, int type) {
        TrackReporter.addLiveContact(userId, liveId, liveSku, uuid, type);
    }

    /** The live chat's consult button pressed (action 0); the network type is not reported. */
    public static void report(int userId, int liveId, int liveSku, int networkType, int action) {
        TrackReporter.addLiveContact(userId, liveId, liveSku, "", 1);
    }
}
