package com.evdanix.module_frame.integral

/**
 * The answer of the wallet request: whether cash can be drawn, the balance, the draw limit and the
 * amount drawn, or an error or exception with its message.
 */
interface IntegralUserBalanceListener {
    fun userBalanceInfo(drawStatus: Int, balance: Float, staffDrawCashLimit: Int, drawCash: Float)

    fun signErroOrException(info: IntegralSignStateListener.StateInfo, msg: String)
}
