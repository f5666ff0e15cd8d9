package com.evdanix.posters.model

/** The advert service's answer: state 0 is success, resInfo the data, stateInfo the message. */
open class BaseModel<T> {
    var state: Int = 0
    var stateInfo: String? = null
    var resInfo: T? = null
}
