/*
 * Downloads an SRT subtitle file on a background thread, caches it under an MD5-derived name in an
 * external "srts" directory, and parses it into the player's subtitleReader and subtitleLineList.
 * Any exception is printed and swallowed, and the task result is always null, so callers see the
 * outcome only through those player fields.
 */
package com.evdanix.duiavideomiddle.player

import android.os.AsyncTask
import android.util.Log
import com.evdanix.duiavideocache.file.Md5FileNameGenerator
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.modulevideo.utils.StorageUtils
import com.zlm.subtitlelibrary.SubtitleReader
import com.zlm.subtitlelibrary.formats.srt.SrtSubtitleFileReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets

class SubtitleDownloadTask(private val url: String, private val player: DuiaVideoPlayer) : AsyncTask<String, Int, String>() {

    override fun doInBackground(vararg params: String): String? {
        var fileOutputStream: FileOutputStream? = null
        var instr: InputStream? = null
        try {
            // The same URL always maps to the same file name, so a later download overwrites the
            // cached copy.
            val name = Md5FileNameGenerator().generate(url)
            Log.e("devuser", "$url......$name....${StorageUtils.getExternalDir(getAppContext(), "srts").absolutePath}")
            val filePath = StorageUtils.getExternalDir(getAppContext(), "srts").absolutePath + File.separator + name
            val file = File(filePath)
            // The file is only opened for writing after a successful read, so a failed download
            // keeps any earlier copy for the parsing below.
            Log.e("devuser", "下载开始")
            val url1 = URL(url)
            val urlConn1 = url1.openConnection() as HttpURLConnection
            urlConn1.requestMethod = "GET"
            urlConn1.connectTimeout = 5 * 1000
            // A non-200 response skips the write and falls through to parse the existing cached
            // file; if no such file exists, FileInputStream throws and the catch ends the task
            // with the player fields unchanged.
            if (urlConn1.responseCode == HttpURLConnection.HTTP_OK) {
                //文件读成byte数组
                instr = urlConn1.inputStream
                val bytes = player.readStreamBytes(instr)
                fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(bytes!!)
                Log.e("devuser", "下载成功")
            } else {
                Log.e("devuser", "下载失败")
            }

            val fileInputstream = FileInputStream(file)
            val subtitleReadfromSrt = SrtSubtitleFileReader()
            subtitleReadfromSrt.setDefaultCharset(Charsets.UTF_8)
            val mSubtitleLineInfos = subtitleReadfromSrt.readInputStream(fileInputstream)
            player.subtitleReader = SubtitleReader()
            player.subtitleReader!!.setSubtitleInfo(mSubtitleLineInfos)
            Log.e("devuser", "mSubtitleLineInfos000......$mSubtitleLineInfos...")
            Log.e("devuser", "mSubtitleLineInfos111......${mSubtitleLineInfos.subtitleLineInfos}...")

            // The list is refilled in place, so holders of that list see the new lines; nothing
            // happens if it is null.
            player.subtitleLineList?.let {
                it.clear()
                it.addAll(mSubtitleLineInfos.subtitleLineInfos)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // runCatching keeps a failing close from throwing out of doInBackground.
            runCatching { instr?.close() }
            runCatching { fileOutputStream?.close() }
        }

        return null
    }
}
