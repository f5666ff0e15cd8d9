/*
 * Turns a course-video progress broadcast into a study record. It reads the ids and progress
 * values from the Intent extras, where a missing int becomes 0. When both the class id and the
 * course id are positive, it saves them as the resume point. It then uploads a RecordUploadEntity
 * through RecordHelper, together with the user id, the course and chapter names and the study
 * model.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.cyleria.entity.RecordUploadEntity;

import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.ResumeHelper;

public class CourseRecordReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent i) {
        int studentId = i.getIntExtra("studentId", 0);
        int userId = i.getIntExtra("userId", 0);
        int classId = i.getIntExtra("classId", 0);
        int lastVideoLength = i.getIntExtra("lastVideoLength", 0);
        int watchProgress = i.getIntExtra("watchProgress", 0);
        int lastMaxProgress = i.getIntExtra("lastMaxProgress", 0);
        int isFinish = i.getIntExtra("isFinish", 0);
        int courseId = i.getIntExtra("courseId", 0);
        String courseName = i.getStringExtra("courseName");
        String chapterName = i.getStringExtra("chapterName");
        // The study model starts as the isSitInOnLesson value and becomes 2 whenever
        // notShowInLearnRecord is true, whatever the sit-in value was.
        int studyModel = i.getIntExtra("isSitInOnLesson", 0);
        if (i.getBooleanExtra("notShowInLearnRecord", false)) {
            studyModel = 2;
        }
        // Skipped when either id is 0, which is also the value a missing extra gives.
        if (classId > 0 && courseId > 0) {
            ResumeHelper.saveRecord(classId, courseId);
        }

        // A finished video reports its full length as the max progress. For example,
        // lastVideoLength 600 and lastMaxProgress 420 give 600 when isFinish is 1 and 420
        // otherwise.
        int maxProgress = lastMaxProgress;
        if (isFinish == 1) {
            maxProgress = lastVideoLength;
        }
        RecordUploadEntity recordBean = new RecordUploadEntity();
        recordBean.setStudentId(studentId);
        recordBean.setClassId(classId);
        recordBean.setClassScheduleCourseId(courseId);
        recordBean.setVideoLength(lastVideoLength);
        recordBean.setWatchProgress(watchProgress);
        recordBean.setMaxProgress(maxProgress);
        recordBean.setIsFinish(isFinish);
        RecordHelper.getInstance().upload(userId, recordBean, courseName, chapterName, studyModel);
    }
}
