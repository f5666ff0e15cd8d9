/*
 * Orders video URL entries by ascending videoDefinition; compareValues places null values first.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean

class VideoDefinitionComparator<T> : Comparator<VideoUrlInfoBean> {
    override fun compare(o1: VideoUrlInfoBean, o2: VideoUrlInfoBean): Int {
        return compareValues(o1.videoDefinition, o2.videoDefinition)
    }

}
