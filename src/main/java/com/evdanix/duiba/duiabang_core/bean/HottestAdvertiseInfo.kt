package com.evdanix.duiba.duiabang_core.bean

/** The advert of the forum's home page: its picture and what a tap opens. */
class HottestAdvertiseInfo {
    var adImgUrl: String? = null
    var adLink: String? = null
    var adType: Int = 0
}
