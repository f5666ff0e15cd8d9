package com.evdanix.duiavideomiddle.bean

import java.io.Serializable

/**
 * The user's study of the day in the video course (`VideoService`), shown on the share card: the study
 * time in seconds and the share of learners the user beat, in per cent.
 */
class EveryDay : Serializable {
    var videoStudyDuration: Long = 0
    var videoBeatPercentage: Int = 0
}
