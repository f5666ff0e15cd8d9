package com.evdanix.solsatia.helper

import android.app.Application
import com.tencent.mars.xlog.Log

/**
 * Set-up of the goods trade (shop) link of the short videos. The shop's trade SDK is not part of
 * this build, so goods open through their web pages (WapJumpUtils) and nothing is set up here.
 */
class SingleSkuCallback {
    companion object {
        fun initTbTrade(app: Application) {
            Log.i("SingleSkuCallback", "no trade SDK in this build; goods open as web pages")
        }
    }
}
