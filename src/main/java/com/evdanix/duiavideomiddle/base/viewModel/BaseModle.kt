package com.evdanix.duiavideomiddle.base.viewModel

/** The course server's answer: state 0 is success and resInfo carries the data; otherwise stateInfo says why. */
class BaseModle<T> {
    var state: Int = 0
    var stateInfo: String? = null
    var resInfo: T? = null
}
