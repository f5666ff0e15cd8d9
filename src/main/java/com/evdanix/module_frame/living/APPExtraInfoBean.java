package com.evdanix.module_frame.living;

import java.io.Serializable;

/**
 * The class and course extra info (schedule ids, order, AI course, heartbeat step) that a live or
 * recorded video takes from the class list and CourseExtraInfoBean.
 */
public class APPExtraInfoBean implements Serializable {

    public int defaultClassId; //默认班级id, -1 when none
    public int classStudentId; //学员班级id
    public String orderId; //订单id
    public String scheduleUuid; //课程序列号
    public String scheduleLectureUuid; //课次序列号
    public String pointOfAI; //知识点id字符串
    public int courseOfAI; //是否AI课 (1 yes, 2 no)
    public int step; //点播心跳间隔
    public int transNum;
    public int baseScheduleId; //标准班课程id
    public int baseScheduleChapterId; //标准班课程章节id
    public int baseScheduleLectureId; //标准班课次id
    public int scheduleId; //班级课程id
    public int scheduleChapterId; //班级课次id
}
