package com.evdanix.duiavideomiddle.bean

/** A navigation point of a lesson: the time it is shown at and its text. */
class VideoAdNavigation(var displayTime: Long = 0, var content: String? = null)
