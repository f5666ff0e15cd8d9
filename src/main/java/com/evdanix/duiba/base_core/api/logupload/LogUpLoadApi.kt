/*
 * Initializes LogUploadConfig with the context and a path built from the package name and "/log",
 * passed identically as both path arguments.
 */
package com.evdanix.duiba.base_core.api.logupload

import android.content.Context

import com.evdanix.library.duia_utils.StringUtils2
import com.evdanix.logupload.LogUploadConfig

/**
 * Class Note：
 * 日志上传api
 *
 */
object LogUpLoadApi : IlogUpLoad {
    override fun init(context: Context) {
        LogUploadConfig.getInstance().init(context, StringUtils2.buildPath(context.packageName, "/log"), StringUtils2.buildPath(context.packageName, "/log"))
    }
}
