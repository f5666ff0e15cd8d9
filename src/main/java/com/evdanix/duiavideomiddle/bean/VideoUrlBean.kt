package com.evdanix.duiavideomiddle.bean

/** Answer type of a VideoService endpoint: one play address of a lecture (the old video package's player plays videoUrl). */
class VideoUrlBean {
    var videoUrl: String? = null
    var videoDefinition: Int = 0
}
