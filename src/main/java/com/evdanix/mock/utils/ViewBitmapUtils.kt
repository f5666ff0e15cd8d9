/*
 * Inflates a layout resource into a detached view and renders it to a bitmap, then stores it.
 * Callers can adjust the view before and after it is sized with CommonUtils2.getRealWidth and
 * getRealHeight. One variant saves to the media store and shows a toast; the other saves to a
 * share directory and returns the path.
 */
@file:JvmName("ViewBitmapUtils")

package com.evdanix.mock.utils

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.tool_core.utils.CommonUtils2
import kotlinx.coroutines.delay
import share.photo.ShareImageSaver

/**
 * 用于固定宽度（adb）xml文件转化成Bitmap并存入相册
 */
suspend fun saveInflatedView(
    context: Context,
    @LayoutRes layoutId: Int,
    fileName: String = "",
    configure: ((View) -> Unit)? = null,
    configureAfterLayout: ((View) -> Unit)? = null
) {
    val view = View.inflate(context, layoutId, null)
    // Runs before measuring, so any text or visibility changes here affect the measured size.
    configure?.invoke(view)
    ViewCapture.measureAndLayout(
        view,
        CommonUtils2.getRealWidth(),
        CommonUtils2.getRealHeight()
    )
    // For changes that need the view's final measured size.
    configureAfterLayout?.invoke(view)
    delay(300)
    val bitmap = ViewCapture.createViewBitmap(view)
    val uri = ShareImageSaver.saveBitmapToMediaStore(context, bitmap)
    // A null uri counts as failure; with the default empty fileName the toast shows only the
    // status text.
    if (uri != null) {
        ToastUtils.showShort(fileName+"已保存至相册")
    } else {
        ToastUtils.showShort(fileName+"保存失败")
    }
}


/**
 * 用于固定宽度（adb）xml文件转化成Bitmap并返回保存后文件路径
 */
suspend fun captureInflatedView(
    context: Context,
    @LayoutRes layoutId: Int,
    configure: ((View) -> Unit)? = null,
    configureAfterLayout: ((View) -> Unit)? = null
): String {
    val view = View.inflate(context, layoutId, null)
    configure?.invoke(view)
    ViewCapture.measureAndLayout(
        view,
        CommonUtils2.getRealWidth(),
        CommonUtils2.getRealHeight()
    )
    configureAfterLayout?.invoke(view)
    delay(300) // 等ui刷新
    val bitmap = ViewCapture.createViewBitmap(view)
    val savedFilePath =
        ShareImageSaver.saveBitmapToSharePhotoDir(context, bitmap)
    // A null result from the saver becomes an empty string, so callers must treat an empty path as
    // failure.
    return savedFilePath.orEmpty()
}
