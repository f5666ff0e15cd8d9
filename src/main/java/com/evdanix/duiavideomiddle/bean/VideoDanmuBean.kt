package com.evdanix.duiavideomiddle.bean

/**
 * A barrage (danmaku) comment of a lecture (sectionId) at a time in seconds, as getBarrageData answers and
 * saveBarrageData sends it; postEndTime is the end of the window the list was fetched for.
 */
class VideoDanmuBean(
    var content: String = "",
    var sectionId: Int = 0,
    var time: Int = 0,
    var type: Int = 0,
    var postEndTime: Int = 0
)
