/*
 * Builds a device identifier, preferring the OAID from MSAGetter and otherwise a self-made value,
 * then writes it through FileUtils before returning it. The single instance comes from a
 * synchronized lazy INSTANCE.
 */
package com.evdanix.unique_id

import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mars.xlog.Log
import java.io.FileReader
import java.io.Reader
import java.util.Random
import java.util.UUID

class IDCreator private constructor(){

    /**  TAG 标签*/
    val TAG = "unique_id"
    /**  安卓id 默认*/
    private val DEFAULT_SSAID = "ffffffffffffffff"
    /**  mac地址 默认*/
    private val DEFAULT_MAC = "020000000000"

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IDCreator() }
        val INSTANCE: IDCreator
            get() = instanceLazy.value
    }

    //自造ID
    private fun createCombinedID(): String {
        val UUID=getUUID()
        // The 32-character UUID is joined with System.nanoTime() before hashing with the MD5
        // extension.
        return (UUID+System.nanoTime()).MD5()
    }

    private fun getOAID(): String {
        // When DeviceUtils.getManufacturer() reads "huawei" (any case) the OAID lookup is skipped and an empty id is
        // returned, which forces the self-made id in createID.
        var id = if ("huawei" == DeviceUtils.getManufacturer()?.lowercase()) {
            ""
        } else {
            MSAGetter().getOAID()
        }
        return id
    }

    /**
     * Reads 4096-character chunks until read returns -1; the caller owns and closes the reader.
     */
    @Throws(Exception::class)
    private fun loadReaderAsString(reader: Reader): String {
        val builder = StringBuilder()
        val buffer = CharArray(4096)
        var readLength = reader.read(buffer)
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength)
            readLength = reader.read(buffer)
        }
        return builder.toString()
    }

    @Throws(Exception::class)
    private fun loadFileAsString(fileName: String): String {
        val reader = FileReader(fileName)
        val text = loadReaderAsString(reader)
        reader.close()
        return text
    }

    private fun getUUID(): String {
        //随机UUID去掉分隔符，32位小写字母和数字
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("-", "")
    }

    fun createID(): String {
        var id = ""

        // Only NullPointerException is caught here, so any other error from getOAID leaves
        // createID.
        try {
            //获取oaid
            id = getOAID()
            if (id.isNotEmpty()) {
                Log.e(TAG, "OAID创建成功")
            }
        } catch (e: NullPointerException) {
            Log.e(TAG, "发生内部错误$e")
        }

        if (id.isEmpty()) {
            Log.e(TAG, "使用 自造id")
            id = createCombinedID()
        }

        if (id.isEmpty()) {
            Log.e(TAG, "自造id也为空")
            // nextInt(9000000) yields 0 to 8999999, so the suffix is always a seven-digit number
            // from 1000000 to 9999999.
            id = "7b7b42fb2f4d1b17d632420d7" + (1000000 + Random().nextInt(9000000))
        }
        // Every path, OAID or fallback, persists the id before it is returned.
        FileUtils.writeToSelfFile2AndroidData(FileUtils.FILE_NAME, id)
        Log.e(TAG, "创建出来后，本地化...id=$id")
        return id
    }
}
