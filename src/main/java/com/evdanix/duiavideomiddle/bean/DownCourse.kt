package com.evdanix.duiavideomiddle.bean

/** A downloaded course in the cache list: its finished video tasks counted and their sizes summed. */
class DownCourse(
    var courseId: Long,
    var courseName: String?,
    var courseImg: String?,
    var videoNum: Int,
    var videosSize: Long
)
