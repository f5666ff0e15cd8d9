package com.evdanix.posters.model

/** The classroom service's answer (the share content): state 0 is success, resInfo the data. */
class KeTangBaseModel<T> : BaseModel<T>()
