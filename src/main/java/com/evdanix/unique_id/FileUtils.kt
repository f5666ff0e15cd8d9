/*
 * Stores and recovers the device identifier as .deviceId files in app-private storage and many
 * external-storage folders, plus two unsigned copies under the external cache and Android/data
 * paths. The scanned files hold "id,sign", where sign is MD5() of the id plus a salt, and
 * checkContent rejects anything else. As a result, getIDFromFile and restoreBackup take only
 * verified copies from those folders. restoreBackup tries the unsigned copies first, then the
 * signed file in filesDir, and only then creates an ID. Every path needs ApplicationsHelper to
 * already hold the Application, which DuiaUniqueID.init arranges.
 */
package com.evdanix.unique_id

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.evdanix.tool_core.helper.AppContext as ApplicationsHelper
import com.tencent.mars.xlog.Log
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import okio.buffer
import okio.sink
import okio.source

object FileUtils {
    val SP_FILE_NAME = "unique_id"
    val SP_MSA_SUPPORT_KEY = "MSA_SUPPORT"
    val FILE_NAME = ".deviceId"
    val TAG = "unique_id"
    /**
     * Salt appended to the ID before hashing in getSign. Changing it makes every existing signed
     * file fail checkContent.
     */
    private const val SIGNKEY = "SIGN_SALT_PLACEHOLDER"


    /**
     * Resolved once on first access, so the Application must be registered before the first
     * self-file read. The path is <externalCacheDir>/deviceId/.
     */
    private val DEVICE_DIR by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApplicationsHelper.getApplication().externalCacheDir?.path + File.separator + "deviceId" + File.separator
    }
    /**
     * Folders under the external-storage root that are always returned by getFileDirs, whether or
     * not they exist.
     */
    private val DIRS = arrayListOf(
            "/Acme/files",
            "/",
            "/Tencent",
            "/alipay"
    )
    /**
     * For each of these, its immediate subdirectories are used when it has entries; otherwise the
     * folder itself is used. Because "/" is listed, every top-level folder of external storage is
     * included.
     */
    private val ALL_CHILDREN_DIRS = arrayListOf(
            "/",
            "/Tencent/MicroMsg",
            "/Tencent/MobileQQ",
            "/alipay/com.eg.android.AlipayGphone"
    )

    /**
     * 将字节数组（或字节）转换成16进制字符串。其中的一个字节 a, 会转换成16进制字符串的两个字符 b 和 c：
     * a 的16进制字符形式 = (b * 16^1) + (c * 16^0)。
     *比如字节10，它的16进制字符串形式为0A，即
     * 10 = 0 * 16^1 + 10 * 16^0
     * @param bytes 要转换的字节数组（或字节）
     * @param upperCase 是否用大写字母表示
     * @return
     */
    fun bytesToHex(bytes: ByteArray, upperCase: Boolean): String {
        // Each byte becomes exactly two hex digits. Kotlin bytes are signed, so -1 is lifted to
        // 255 and prints as ff, while 10 is below 16, gets a leading zero and prints as 0a.
        val buff = StringBuffer()
        var tmp: String
        for (i in bytes.indices) {
            var a = bytes[i].toInt()
            if (a < 0) {
                a += 256
            }
            if (a < 16) {
                buff.append("0")
            }
            tmp = Integer.toHexString(a)
            buff.append(tmp)
        }
        return if (upperCase) buff.toString().uppercase() else buff.toString().lowercase()
    }


    /**
     * Accepts only text with exactly one comma whose second part equals getSign of the first. An
     * empty string splits into a single part and fails, as does an ID that itself contains a
     * comma.
     */
    fun checkContent(content: String): Boolean {
        val strings = content.split(",")
        if (strings.size != 2) {
            return false
        }
        if (getSign(strings[0]) != strings[1]) {
            return false
        }
        return true
    }




    /**
     * Removes .deviceId from each folder getFileDirs yields at the time of the call; folders
     * without the file are skipped.
     */
    fun deleteAllFile() {
        var file: File
        for (dir in getFileDirs()) {
            file = File(dir, FILE_NAME)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Reports folders whose backup is unusable. A missing file reads as "" and counts, as do empty
     * or badly signed contents. A .deviceId that is a directory gets a delete attempt and its
     * folder is reported. An exception ends the scan early, returning the folders found so far.
     */
    fun detectBackup(): List<File> {
        val missPath = ArrayList<File>()
        try {
            val dirs = getFileDirs()
            for (dir in dirs) {
                val file = File(dir, FILE_NAME)
                if (file.isDirectory) {
                    file.delete()
                    missPath.add(dir)
                    continue
                }
                val str = readFile(file)
                if (str == null || str.isEmpty() || !checkContent(str)) {
                    missPath.add(dir)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "检测备份异常\n" + e.message)
        }

        return missPath
    }

    /**
     * 获取id存储文件夹的完整路径,***路径***
     */
    fun getFileDirs(): List<File> {
        // Order matters: filesDir first, then the fixed DIRS, then the expanded ALL_CHILDREN_DIRS,
        // and getIDFromFile takes the first verified copy in this order. The same folder can
        // appear twice, since "/" is in both lists.
        val result = ArrayList<File>()
        //app files 目录（data/data/packageName/files）
        result.add(ApplicationsHelper.getApplication().filesDir)
        //sd卡根目录
        val root = Environment.getExternalStorageDirectory().absolutePath + File.separator
        for (dir in DIRS) {
            result.add(File(root, dir))
        }
        var file: File
        var children: Array<String>? = null
        for (dir in ALL_CHILDREN_DIRS) {
            file = File(root, dir)
            // apply stores the listing in children while it is tested, so one list() call settles
            // both the null case and the empty case.
            if (!file.exists() || (file.list().apply { children = this }
                            == null) || children!!.isEmpty()) {
                result.add(file)
                continue
            }
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    if (f.isDirectory) {
                        result.add(f)
                    }
                }
            }
        }
        return result
    }


    /**
     * Returns the ID part of the first .deviceId, in getFileDirs order, that passes checkContent,
     * or "" if none does. For example, "abc,<getSign of abc>" yields "abc".
     */
    fun getIDFromFile(): String {
        val dirs = getFileDirs()
        var content: String?
        for (dir in dirs) {
            content = readFile(File(dir, FILE_NAME))
            content?.let {
                Log.i(TAG, "${dir.absolutePath} = $it")
                if (checkContent(it)) {
                    return it.split(",")[0]
                }
            }
        }
        return ""
    }

    /**
     * readFromSelfFile as written folds null to "", so this returns an empty string, not null,
     * when nothing is stored.
     */
    fun getIDFromSelfFile(): String? {
        return readFromSelfFile(FILE_NAME)
    }

    /**
     * 获取MD5(摘要信息)
     * upperCase:字母大小写。默认false，0-9,小写a-f
     */
    fun getMD5(message: String, upperCase: Boolean = false): String {
        // Digest of the string's UTF-8 bytes as 32 hex digits; any exception leaves the result
        // empty.
        var result = ""
        try {
            //2、拿到一个MD5转换器（如果想要SHA1参数换成”SHA1”）
            val messageDigest = MessageDigest.getInstance("MD5")
            //3、输入的字符串转换成字节数组
            val outputBytes = messageDigest.digest(message.toByteArray())
            //4、字节数组转换 为 16进制字符串
            result = bytesToHex(outputBytes, upperCase)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return result
    }

    fun getMSASupportStatusFromSP(): Boolean {
        val sp = ApplicationsHelper.getApplication().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        // Reads as true when nothing has been saved yet.
        return sp.getBoolean(SP_MSA_SUPPORT_KEY, true)
    }

    fun getSign(content: String): String {
        return (content + SIGNKEY).MD5()
    }

    /**
     * 获取将要存入文件的id内容，自带验签串
     */
    fun getSignedID(content: String): String {
        // Builds exactly the form checkContent accepts: "abc" becomes "abc," followed by
        // getSign("abc").
        return "$content,${getSign(content)}"
    }

    /**
     * ***文件***
     */
    fun readFile(file: File): String? {
        // Missing files, directories and I/O errors all give "". Lines are joined without
        // separators, so a file holding "ab" and "cd" on two lines reads back as "abcd".
        val sb = StringBuffer()
        if (!file.exists()) {
            return ""
        }
        if (file.isDirectory) {
            return ""
        }
        try {
            file.source().buffer().use { reader ->
                var temp: String?
                while (true) {
                    temp = reader.readUtf8Line()
                    if (temp != null) {
                        sb.append(temp)
                    } else {
                        break
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }


        return sb.toString()
    }

    /**
     * 从缓存目录读取id，为空时再从androiddata目录读取；缓存目录有值而androiddata目录没有时，补存一份到androiddata目录
     */
    fun readFromSelfFile(filename: String): String? {
        // The cache-dir copy wins. The Android/data copy is read only when the cache copy is
        // empty, and it is rewritten from the cache copy when it alone is empty. Neither copy
        // carries a signature, so the text returned is the bare ID.
        var ids = FileIOUtils.readFile2String(DEVICE_DIR + filename)


        // A null from FileIOUtils is folded into "" so the checks below treat a missing file and
        // an empty one alike.
        if (ids == null) {
            ids = ""
        }

        if (TextUtils.isEmpty(ids)) {
            Log.e(TAG, "readFromSelfFile。。id为空，从readFromSelfFileAndroidData再读取")
            ids = readFromSelfFileAndroidData(filename) ?: ""
            Log.e(TAG, "readFromSelfFileAndroidData。。，从readFromSelfFileAndroidData再读取id:$ids")
        } else {
            val ids2 = readFromSelfFileAndroidData(filename)
            if (TextUtils.isEmpty(ids2)) {
                Log.e(TAG, "readFromSelfFile。。id不为空，然后再存到writeToSelfFile2AndroidData里边一份，防止华为缓存清理掉老的地址的id")

                writeToSelfFile2AndroidData(filename, ids)
            }

        }

        return ids

    }

    private fun getFilePath(context: Context): File? {
        // The signed copy in app-private storage, which restoreBackup reads as its second source.
        return File(context.filesDir, FILE_NAME)
    }

    private fun getExternalStoragePath(): String {
        // Location of the second unsigned copy, inside the app's own Android/data folder on
        // external storage.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator +
                "Android/data/" + ApplicationsHelper.getApplication().packageName + "/" + File.separator
    }

    /**
     * ***文件***
     */
    private fun readFromSelfFileAndroidData(filename: String): String? {
        var ids = FileIOUtils.readFile2String(getExternalStoragePath() + filename)

        if (ids == null) {
            ids = ""
        }
        return ids

    }

    /**
     * ***文件***,属于读取备份文件，如果备份文件都没有则会产生新的id
     */
    fun restoreBackup(): String {
        // Sources in order: the unsigned self files, the signed filesDir copy, then a new ID from
        // IDCreator. A verified filesDir ID is copied back to Android/data so later reads find it
        // in the first step. Errors in the filesDir step are swallowed. An error elsewhere is
        // logged, and whatever was read so far is returned, possibly "".
        var deviceid: String? = null
        try {
            Log.e(TAG, "restoreBackup。。。。。。。。。")

            //androiddata 目录下的
            deviceid = readFromSelfFile(FILE_NAME)
            Log.e(TAG, "文件读取出来的设备id:$deviceid。。。。。。。。")

            // 沙盒读取中的异常被忽略，继续走后面的生成逻辑
            try {
                if (deviceid == null || deviceid == "") {
                    Log.e(TAG, "沙盒。。。。。。。。。")

                    //找到沙盒地址
                    //aa/files目录下
                    val filePath = getFilePath(ApplicationsHelper.getApplication())
                    val path = filePath?.absolutePath
                    Log.e(TAG, "沙盒地址:" + path + "。。。。。。。。。")
                    if (filePath != null) {
                        val sunDeviceId = readFile(filePath)
                        if (sunDeviceId != null) {
                            Log.e(TAG, "沙盒路径:" + path + "....沙盒deviceid:" + sunDeviceId + "。。。。。。。。。")

                            if (checkContent(sunDeviceId)) {
                                //验签成功

                                Log.e(TAG, "有值...沙盒路径:" + path + "....沙盒deviceid:" + sunDeviceId.split(",")[0] + "。。。。。。。。。")
                                // Only the part before the comma is the ID; the signature is
                                // dropped.
                                deviceid = sunDeviceId.split(",")[0]

                                //把沙盒里边的id恢复到androiddata目录下
                                writeToSelfFile2AndroidData(FILE_NAME, deviceid)
                                Log.e(TAG, "writeToSelfFile2AndroidData mUniqueID = $deviceid")

                            }

                        }
                    }
                }
            } catch (e: Exception) {
            }
            if (deviceid == null || deviceid == "") {
                //androiddata和沙盒目录都没有值，　所以直接生成一个新的id
                Log.e(TAG, "这一步基本只有第一次的新用户会走，因为文件里没有值还 ...getUniqueID createID")
                // In this method the new ID is only returned, not written to any file.
                deviceid = IDCreator.INSTANCE.createID()
            }

            Log.e(TAG, "初始化最后的:mUniqueID:$deviceid")

        } catch (e: java.lang.Exception) {
            Log.e(TAG, "异常mUniqueID\n" + e.message)
        }

        return deviceid ?: ""
    }

    fun saveMSASupportStatusToSP(isSupport: Boolean) {
        val sp = ApplicationsHelper.getApplication().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sp.edit().putBoolean(SP_MSA_SUPPORT_KEY, isSupport).apply()
    }

    /**
     * ***文件***
     */
    fun writeFile(file: File, content: String) {
        // Deleting and recreating the file first means old content is fully replaced rather than
        // partly overwritten. IOExceptions are printed and dropped, so the caller gets no failure
        // signal.
        try {
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            val writer = file.sink().buffer()
            writer.writeUtf8(content)
            writer.close()

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 将内容写到所有文件夹
     */
    fun writeToDirs(content: String, dirs: List<File> = getFileDirs()) {
        // The default list is built on each call, so folders that appeared since the last call are
        // included. Readers such as getIDFromFile accept only content in getSignedID's form.
        for (dir in dirs) {
            try {
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Any failure for one folder is swallowed, so the remaining folders are still
                // written.
                writeFile(File(dir, FILE_NAME), content)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * ***文件***
     *
     */


    fun writeToSelfFile2AndroidData(filename: String, deviceid: String?) {
        //再存一份到androiddata目录下
        FileIOUtils.writeFileFromString(getExternalStoragePath() + filename, deviceid, false)

    }


}
