/*
 * Shows a poster image read from a fixed PNG in the app's folder under Android/data on external
 * storage, and copies it into the shared image collection when the save button is tapped. initView
 * has to run before initListener, because the listeners dereference the looked-up views with !!.
 * Loading and saving both build the path from sharePosterDirectory plus the same file name. The
 * save decodes the file again on the IO dispatcher, inserts a MediaStore image entry, writes JPEG
 * data to it and reports the result by toast on the main thread.
 */
package com.evdanix.qbank.ui.report

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class QbankPosterShareActivity: QbankBaseActivity() {

    private var finishButton: ImageView? = null
    private var saveImageButton: ImageView? = null
    private var posterImageView: ImageView? = null

    override fun initData2(savedInstanceState: Bundle?) {
    }

    override fun createViewModel(): QbankBaseViewModel? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qbank_poster_share_activity
    }

    override fun initListener() {
        // throttleFirst passes the first click and drops any more clicks for two seconds, so a
        // double tap finishes or saves only once.
        RxView.clicks(finishButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe{
            finish()
        }
        RxView.clicks(saveImageButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe{
            requestSavePoster()
        }
    }

    override fun initView(root: View?) {
        finishButton = findViewById(R.id.qbank_poster_share_iv_finish)
        saveImageButton = findViewById(R.id.qbank_poster_share_iv_save_img)
        posterImageView = findViewById(R.id.qbank_poster_share_iv_posterimg)
    }

    /**
     * The poster is read from a fixed file name in the package's external data directory, and a
     * missing file leaves the poster view empty.
     */
    override fun loadData() {
        val filePath = sharePosterDirectory
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        val posterFile = File(file, "share_poster_img.png")
        if (!posterFile.exists()) {
            return
        }
        // use closes the stream after decoding; a file that can't be decoded gives a null bitmap,
        // which leaves the view without an image.
        FileInputStream(posterFile).use { fis ->
            posterImageView?.setImageBitmap(BitmapFactory.decodeStream(fis))
        }
    }

    private fun requestSavePoster(){
        Environment.getExternalStorageDirectory().absolutePath
        File.separator
        this.context.getPackageName()

        // Saving only happens on Android 10 (API 29) and above; on older versions the tap has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The save is launched on the main scope and suspends without holding the caller's
            // thread while the work runs on another dispatcher.
            MainScope().launch {
                savePosterImage()
            }
        }
    }


    /**
     * Ends with a separator so a file name can be appended directly; with root /storage/emulated/0
     * and package p it gives /storage/emulated/0/Android/data/p/.
     */
    val sharePosterDirectory: String?
        get() {
            val rootFile =
                Environment.getExternalStorageDirectory().absolutePath
            val sep =
                File.separator
            val androidPath =
                ("Android/data/"
                        + this@QbankPosterShareActivity.context.packageName)
            return rootFile + sep + androidPath + sep
        }


    /**
     * 保存图片到系统相册
     */
    private suspend fun savePosterImage() {
        withContext(Dispatchers.IO) {
            val bitmap =
                BitmapFactory.decodeFile(sharePosterDirectory + "share_poster_img.png")
            var imageUri: Uri? = null
            var outputStream: OutputStream? = null
            // Inserting empty ContentValues asks the MediaStore for a new image entry; a null URI
            // means the insert failed, and the method returns early after a toast.
            imageUri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )
            if (imageUri == null) {
                // Toasts are launched on a new MainScope because this block runs on the IO
                // dispatcher.
                MainScope().launch {
                    showToast("保存失败！")
                }
                return@withContext
            }
            outputStream = context.contentResolver.openOutputStream(imageUri)

            outputStream.use {
                // compress writes JPEG at quality 90 and returns false on failure, which picks the
                // failure toast.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                    MainScope().launch {
                        showToast("保存成功！")
                    }
                } else {
                    MainScope().launch {
                        showToast("保存失败！")
                    }
                }
            }
        }
    }

}
