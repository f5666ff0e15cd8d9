package com.evdanix.module_frame.integral

/**
 * The answer of a sign-in request: four counts whose meaning each caller gives, or an error
 * (network) or an exception (refused by the server) with its message.
 */
interface IntegralSignStateListener {
    enum class StateInfo { error, excepion }

    fun signInfo(a: Int, b: Int, c: Int, d: Int)

    fun signErroOrException(type: StateInfo, info: String)
}
