/*
 * Receives a coupon count with a show-red flag; sign failures default to a no-op.
 */
package com.evdanix.module_frame.integral

interface IntegralCouponInfoListener {
    fun getCouponInfo(coupon:Int,ifShowRed:Boolean)
    fun signErroOrException(error: IntegralSignStateListener.StateInfo, s:String) {}
}
