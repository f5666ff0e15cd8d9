/*
 * Listens on a named Flutter method channel for exceptions caught on the Dart side and reports
 * their argument text to Umeng analytics as an error. Anything thrown while handling a call is
 * logged instead of propagated.
 */
package com.evdanix.duiavideomodule.utils

import android.content.Context
import android.util.Log
import com.evdanix.tool_core.helper.AppContext
import com.umeng.analytics.MobclickAgent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object FlutterExceptionChannel {

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            Log.e("LG", "flutter_throw通道" + call.method + "--" + call.arguments)
            // Calls with other method names are logged and otherwise ignored.
            if (call.method == "postCatchedException") {
                val str = call.arguments.toString()
                str?.let {
                    MobclickAgent.reportError(AppContext.getApplication(), it)
                }
            }
        } catch (e: Throwable) {
            Log.e("LG", "" + e.message, e)
        }
    }

    /**
     * 注册通道
     */
    fun registerChannel(flutterEngine: FlutterEngine, context: Context) {
        // The channel name must match the one the Dart code uses.
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.video.flutter/video_exception_channel")
        channel.setMethodCallHandler { call, result ->
            onMethodCall(call, result)
        }
    }
}
