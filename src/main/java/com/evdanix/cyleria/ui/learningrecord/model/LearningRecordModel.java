/*
 * Declares the learning-record data calls. Each takes request ids plus an MVPModelCallbacks that
 * receives the result, an error, or a server exception.
 */
package com.evdanix.cyleria.ui.learningrecord.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

public interface LearningRecordModel {

    void getCourseState2(int userId, int courseId, MVPModelCallbacks mvpModelCallbacks3);

    void getBbsRecord2(int uid, int classTypeId, MVPModelCallbacks callbacks);


    void getTikuRecord2(int studentid, int uid, MVPModelCallbacks callbacks);


    void validateClass2(int studentId, int id, int classId, MVPModelCallbacks<String> callbacks);

    void getScheduleCourse2(int classId,int userId, int skuId,int courseScheduleID, final MVPModelCallbacks callbacks);

}
