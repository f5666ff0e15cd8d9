/*
 * Puts the given string on the system clipboard as plain text, then starts Taobao's launch intent
 * if that package is installed, or shows a short toast asking the user to install it.
 */
package com.evdanix.posters.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.evdanix.tool_core.helper.ToastUtils2

/**
 * 剪贴板操作助手
 */
object ClipboardHelper {
    fun copyAndOpenTaobao(context: Context, kouling: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", kouling)
        clipboard.setPrimaryClip(clip)
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            context.startActivity(context.packageManager.getLaunchIntentForPackage("com.taobao.taobao"))
        } else ToastUtils2.showShortFormat("请安装淘宝应用！")
    }

}
