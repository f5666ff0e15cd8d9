/*
 * Turns a list of files into numbered multipart image parts for an OkHttp upload, and maps a path
 * to a MIME type.
 */
package com.evdanix.duiba.duiabang_core.utils

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileUploadUtils {
    fun buildImageParts(
        files: List<File>
    ): List<MultipartBody.Part> {
        val result = ArrayList<MultipartBody.Part>(files.size)
        for (index in files.indices) {
            val file = files[index]
            // Every part is declared image/jpg whatever the file's extension.
            val mediaType = MediaType.parse("image/jpg")
            val requestFile = RequestBody.create(mediaType, file)
            // Field names are one-based: three files give img_1, img_2 and img_3, each carrying
            // the file's own name.
            val part = MultipartBody.Part.createFormData("img_${index + 1}", file.name, requestFile)
            result.add(part)
        }
        return result
    }

    /**
     * 根据路径获取文件的 mime 类型，无法识别时返回 application/octet-stream
     */
    fun getMimeType(path: String) = URLConnection.getFileNameMap().getContentTypeFor(path) ?: "application/octet-stream"

}
