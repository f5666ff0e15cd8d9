package com.evdanix.duiavideomiddle.bean

import java.io.Serializable

/** An advert shown by the player (end-of-video list, bottom sheet, centre dialog): its image, title and text. */
class VideoAdBean : Serializable {
    var id: Int = 0
    var imgUrl: String? = null
    var title: String? = null
    var description: String? = null
}
