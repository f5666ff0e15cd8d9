/*
 * Holds a class's id, its term id and its status code.
 */
package com.evdanix.cyleria.ui_new.course_home.bean

data class ClassStatusBean(
    var classId: Int,//班级id
    var scheduleId: Int,//学期id
    var status:Int,//班级状态
)
