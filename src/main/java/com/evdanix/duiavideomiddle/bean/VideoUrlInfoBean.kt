package com.evdanix.duiavideomiddle.bean

/**
 * One play address of a lecture (video/getVideoUrl): its definition (1 standard, 2 high, 3 super, 4 original),
 * the name shown for it, and its URL; optimalVideoUrl is the address the server picks for the line asked.
 */
class VideoUrlInfoBean {
    var videoDefinition: Int = 0
    var videoDefinitionName: String? = null
    var videoUrl: String? = null
    var optimalVideoUrl: String? = null
}
