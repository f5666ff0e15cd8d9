package com.evdanix.module_frame.living;

import java.io.Serializable;

/**
 * The class and course ids a live or replay lesson carries besides the room (TormeVelFrameHelper fills
 * them from the class and the course's extra info); handed to the live module as part of the JSON.
 */
public class APPExtraInfoBean implements Serializable {

    public int defaultClassId; //班级id
    public int classStudentId; //学员在班级中的id
    public String orderId; //订单id
    public String scheduleUuid;
    public String scheduleLectureUuid;
    public int isStandardClass; //是否标准班课程（1：是 2：否）
    public String pointOfAI; //知识点id字符串
    public int step; //点播心跳的时间间隔
    public int transNum;
    public int courseOfAI; //是否AI课（1：是 2：否）
    public int baseScheduleId; //标准班课程id
    public int baseScheduleChapterId; //标准班课程章节id
    public int baseScheduleLectureId; //标准班课程课次id
    public int scheduleId; //班级课程id
    public int scheduleChapterId; //班级课次id
}
