package com.evdanix.duiba.base_core.http

/**
 * The forum server's answer states.
 */
object ResponseCode {
    const val STATE_SUCCESS = 0
}
