package com.evdanix.duiavideomiddle.base.viewModel

/** The AI routing server's answer: code 200 is success and data carries the result. */
class AiBaseModel<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null

    val isOk: Boolean
        get() = code == 200
}
