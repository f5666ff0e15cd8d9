/*
 * Resolves a chapter's PDF to a local file and reports it through pdfPath, which carries the
 * marker texts loading and empty as well as real paths, so observers must tell them apart. loadPdf
 * returns a cached file when one exists at a path built from the ids and the URL's MD5. Otherwise
 * it downloads with Retrofit and RxJava, writes the body on an io thread and posts the outcome on
 * the main thread. Pending downloads are held in disposables and cleared in onCleared.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.evdanix.duiavideomiddle.net.UrlConfig
import com.evdanix.duiavideomiddle.net.VideoService
import com.evdanix.signature.RequestInspector
import com.evdanix.tool_core.utils.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class PdfViewModel(application: Application) : AndroidViewModel(application) {
    private val pdfPathSource = MediatorLiveData<String>()
    val pdfPath: LiveData<String> = pdfPathSource
    private val downloading = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    /**
     * Uses postValue, so callers on any thread may set it; nothing in this class reads it.
     */
    fun setDownloading(value: Boolean) {
        downloading.postValue(value)
    }

    fun getDownloading(): MutableLiveData<Boolean> = downloading

    fun loadPdf(courseId: Int, classId: Int, chapterId: Int, pdfUrl: String) {
        // Uses setValue, so loadPdf must be called on the main thread.
        pdfPathSource.value = "loading"
        // Any zero id or a blank URL gives empty without touching disk or network.
        if (courseId == 0 || classId == 0 || chapterId == 0 || pdfUrl.isBlank()) {
            pdfPathSource.value = "empty"
            return
        }
        val pdfPath = buildPdfPath(courseId, classId, chapterId, pdfUrl)
        if (com.blankj.utilcode.util.FileUtils.isFileExists(pdfPath)) {
            pdfPathSource.value = pdfPath
            return
        }

        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
        builder.addInterceptor(RequestInspector())
        val retrofit = Retrofit.Builder()
            .baseUrl("https://course-api.example/")
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val videoService = retrofit.create(VideoService::class.java)
        disposables.add(videoService.downPDfResume(UrlConfig.resolveTuUrl(pdfUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { body -> writeBodyToDisk(pdfPath, body) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                onWriteFinished(this, pdfPath, success)
            }, { error ->
                onWriteError(this, error)
            }))
    }

    private fun buildPdfPath(courseId: Int, classId: Int, chapterId: Int, pdfUrl: String): String {
        // Hashing the URL keeps the file name stable for one URL, so the same ids and URL hit the
        // cache on the next call.
        return FileUtils.ROOT_PATH + "pdf/" + courseId + "/" + classId + "/" + chapterId + "/" + EncryptUtils.encryptMD5ToString(pdfUrl)
    }

    private fun writeBodyToDisk(pdfPath: String, body: ResponseBody): Boolean {
        val success = FileIOUtils.writeFileFromIS(pdfPath, body.byteStream())
        // A failed write deletes the partial file, so loadPdf's existence check does not later
        // serve it as cached.
        if (!success) {
            java.io.File(pdfPath).delete()
        }
        return success
    }

    private fun onWriteFinished(viewModel: PdfViewModel, pdfPath: String, success: Boolean) {
        viewModel.pdfPathSource.value = if (success) pdfPath else "empty"
    }

    private fun onWriteError(viewModel: PdfViewModel, error: Throwable) {
        viewModel.pdfPathSource.value = "empty"
    }

    override fun onCleared() {
        // Disposes pending downloads so no callback writes to pdfPathSource after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
