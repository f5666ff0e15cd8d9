/*
 * Callback that receives a live or recorded session's identifiers and display details for sharing.
 */
package com.evdanix.module_frame.living

interface LivingShareListener {
    fun share(livingType: Int, couseId: Int, sectionId: Int, courseName: String, roomId: String, recordId: String, teacherHeadImg: String?)
}
