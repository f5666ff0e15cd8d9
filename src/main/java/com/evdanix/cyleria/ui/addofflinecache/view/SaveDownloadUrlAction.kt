/*
 * Wraps a fragment and a teacher dialogue as a String callback that passes each download URL it
 * receives to DordaRenCacheFragment.forwardDialogueDownload.
 */
package com.evdanix.cyleria.ui.addofflinecache.view

import com.evdanix.module_frame.cyleria.TeacherDialogueBean

internal class SaveDownloadUrlAction(
    private val fragment: DordaRenCacheFragment,
    private val dialogueBean: TeacherDialogueBean,
) : (String) -> Unit {
    override fun invoke(downUrl: String) {
        DordaRenCacheFragment.forwardDialogueDownload(fragment, dialogueBean, downUrl)
    }
}
