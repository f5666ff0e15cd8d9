/*
 * Event carrying chapters, course parameters and teacher dialogue lists; each field is nullable
 * and reassignable, so receivers must check every one.
 */
package com.evdanix.cyleria.event

import com.evdanix.cyleria.entity.ChapterBean
import com.evdanix.cyleria.entity.LearnParamBean
import com.evdanix.module_frame.cyleria.TeacherDialogueBean

import java.util.ArrayList

data class ChaptersCacheEvent(
    var chapters: ArrayList<ChapterBean>?,
    var courseData: LearnParamBean?,
    var msData: ArrayList<TeacherDialogueBean>?
) {

}
