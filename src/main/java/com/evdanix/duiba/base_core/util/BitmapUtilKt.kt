/*
 * Downloads an image over HTTP and decodes it in two passes over one buffered stream: first only
 * the bounds, then the pixels at a power-of-two sample size that keeps both sides at least 70. The
 * stream is marked before the first pass and reset before the second. If the first pass reads more
 * than the 1 MiB mark limit, reset throws and the function returns null. Any exception returns
 * null, and the stream is closed in finally.
 */
package com.evdanix.duiba.base_core.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 通过url获取Bitmap，图片过大则缩小来防止OOM
 * 依据：采样率（BitmapFactory.Options.inSampleSize）定义的行数或列数的像素将被解码。 例如，inSampleSize == 4，返回的图像是宽度和高度只有原来的四分之一，其大小为原来的1/16。
 * 当采样率大于或等于1，则请求该值为2的整数次幂。 如果不是2的倍数，向下舍入距它最近的2的幂。
 */
fun getBitmapByUrlAndCompress(neturl:String):Bitmap? {
    //用于保存图像的大小的最大值，默认大小为1048576，我们可以改变它的值
    //BitmapFactory.decodeStream，图片压缩必须使用
    val maxLength = 1 * 1024 * 1024
    var bufferedInputStream: BufferedInputStream? = null //缓冲输入流
    return try {
        val  url: URL = URL(neturl)
        val  urlConnection = url.openConnection() as HttpURLConnection //联网
        bufferedInputStream = BufferedInputStream(urlConnection.inputStream)
        //mark标记输入流已经读到的位置，maxlength表示标记位置的最大值
        //为了防止原始流过大，造成内存浪费与溢出，我们就用缓冲输入流，先读取原始流一部分
        //然后再用BitmapFactory.decodeStream()方法进行流的读取，进行二次缩放，减小资源占用量；
        // reset() 重新定位原始流以到其原始位置。
        bufferedInputStream.mark(maxLength)
        val options = BitmapFactory.Options()
        // 如果只是想获取图片的宽和高，我们将这个属性设置为true
        options.inJustDecodeBounds =true
        BitmapFactory.decodeStream(bufferedInputStream, null, options)
        var sampleSize = 1
        // If the bounds decode fails, outWidth and outHeight are -1, the loop never runs and
        // sampleSize stays 1.
        var width = options.outWidth                //原始宽
        var height = options.outHeight              //原始高
        val targetW = 70                         //指定的目标宽
        val targetH = 70                       //指定的目标高
        // sampleSize doubles for each halving. A 560x560 image halves three times and gives 8.
        while (width / 2 >= targetW && height / 2 >= targetH) {   //循环压缩到指定大小
            width /= 2
            height /= 2
            sampleSize *= 2
        }
        val options2 = BitmapFactory.Options()
        // 即使设置为false， 返回的Bitmap对象也有可能为空
        options2.inJustDecodeBounds = false // 这里一定要将其设置回false，因为之前我们将其设置成了true
        options2.inSampleSize = sampleSize // 在之前两行代码读取的只是图片的宽和高，并没有占用内存
        bufferedInputStream.reset()
        val bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, options2)
        urlConnection.disconnect()
        bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        if (bufferedInputStream != null) {
            try {
                bufferedInputStream .close()
            } catch (e1: Exception) {
            }
        }
    }
}
