/*
 * Reads the distribution channel with WalleChannelReader and logs it. A null or empty result falls
 * back to CHANNEL_TEST, so getChannel never returns null or an empty string, despite its String?
 * return type.
 */
package com.evdanix.duiba.base_core.global.config

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.meituan.android.walle.WalleChannelReader

class ChannelHelper {

    /**
     * 获取渠道
     */
    fun getChannel(context: Context): String? {
        var channel: String? = WalleChannelReader.getChannel(context)
        Log.d("ChannelHelper", "channel = $channel")
        if (TextUtils.isEmpty(channel)) {
            channel = CHANNEL_TEST
        }
        return channel
    }

    companion object {
        /**
         * 测试渠道
         */
        val CHANNEL_TEST = "debug"
    }
}
