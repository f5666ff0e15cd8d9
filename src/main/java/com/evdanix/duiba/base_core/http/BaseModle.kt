package com.evdanix.duiba.base_core.http

/**
 * A forum server answer with its content (resInfo, null when the server sent none).
 */
open class BaseModle<T> : BaseModleNoinfo() {
    var resInfo: T? = null
}
