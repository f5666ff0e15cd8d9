package com.evdanix.duiba.base_core.http

/**
 * A forum server answer without content: its state ([ResponseCode.STATE_SUCCESS] when the request succeeded) and
 * the server's message.
 */
open class BaseModleNoinfo {
    var state: Int = 0
    var stateInfo: String? = null
}
