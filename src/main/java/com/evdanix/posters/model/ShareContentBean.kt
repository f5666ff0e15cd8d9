package com.evdanix.posters.model

/** A share text of the classroom service. */
class ShareContentBean {
    var title: String? = null
    var content: String? = null
    var url: String? = null
    var imgUrl: String? = null
}
