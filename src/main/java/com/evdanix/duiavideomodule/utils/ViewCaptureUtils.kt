/*
 * Renders a layout resource off screen into an image. The view is inflated, callers can configure
 * it before and after it is measured at the real screen size, and after a 300 ms wait a bitmap is
 * captured and saved to either the share-photo directory or the media store. Java callers see
 * these functions on the ViewCaptureUtils class.
 */
@file:JvmName("ViewCaptureUtils")

package com.evdanix.duiavideomodule.utils

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.hepler.ViewScreenshot
import com.evdanix.tool_core.utils.CommonUtils2
import kotlinx.coroutines.delay
import share.photo.MobShareImageSaver

/**
 * 功能：View 截屏
 */

/**
 * 生成截图并保存，返回保存结果
 */
suspend fun captureView(
    context: Context,
    @LayoutRes layoutRes: Int,
    beforeLayout: ((view: View) -> Unit)? = null,
    afterLayout: ((view: View) -> Unit)? = null,
): String? {
    val view = View.inflate(context, layoutRes, null)
    // Runs before measuring, so content set here affects the measured size.
    beforeLayout?.invoke(view)
    // 执行转化与布局
    ViewScreenshot.measureAndLayout(view, CommonUtils2.getRealWidth(), CommonUtils2.getRealHeight())
    afterLayout?.invoke(view)
    // 协程等待300ms后，截屏
    delay(300)
    val bitmap = ViewScreenshot.captureViewBitmap(view)
    return MobShareImageSaver.saveBitmapToSharePhotoDir(context, bitmap)
}

/**
 * 生成截图并保存到相册
 */
suspend fun saveViewToAlbum(
    context: Context,
    @LayoutRes layoutRes: Int,
    name: String = "",
    beforeLayout: ((view: View) -> Unit)? = null,
    afterLayout: ((view: View) -> Unit)? = null,
) {
    val view = View.inflate(context, layoutRes, null)
    beforeLayout?.invoke(view)
    // 执行转化与布局
    ViewScreenshot.measureAndLayout(view, CommonUtils2.getRealWidth(), CommonUtils2.getRealHeight())
    afterLayout?.invoke(view)
    // 协程等待300ms后，截屏
    delay(300)
    val bitmap = ViewScreenshot.captureViewBitmap(view)
    val path = MobShareImageSaver.saveBitmapToMediaStore(context, bitmap)
    // A null path from the media store save is treated as failure; with the default empty name,
    // the toast shows only the status text.
    if (path != null) {
        ToastUtils.showShort("${name}已保存至相册")
    } else {
        ToastUtils.showShort("${name}保存失败")
    }
}
