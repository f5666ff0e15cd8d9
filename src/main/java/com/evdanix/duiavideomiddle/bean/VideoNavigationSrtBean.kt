/*
 * Holds a subtitle address and name with navigation entries, and turns those entries into seek-bar
 * marks for the player.
 */
package com.evdanix.duiavideomiddle.bean

import com.evdanix.modulevideo.view.VideoSeekBar

class VideoNavigationSrtBean(
        var srtUrl: String? = "",
        var videoAdNavigationList: List<VideoAdNavigation>,
        var srtName: String? = ""
) {
    /**
     * Builds one mark per entry in list order from displayTime and content; an empty list gives an
     * empty result.
     */
    fun switch2VideoMarks(): List<VideoSeekBar.VideoMark> {
        val videoMarks = arrayListOf<VideoSeekBar.VideoMark>()
        videoAdNavigationList?.forEach {
            videoMarks.add(VideoSeekBar.VideoMark(0f, it.displayTime, it.content))
        }
        return videoMarks
    }

    override fun toString(): String {
        return "VideoNavigationSrtBean(srtUrl=$srtUrl, videoAdNavigationList=$videoAdNavigationList, srtName=$srtName)"
    }
}
