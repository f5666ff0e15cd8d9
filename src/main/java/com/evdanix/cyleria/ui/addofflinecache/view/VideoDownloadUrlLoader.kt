/*
 * Fetches a video's offline package URL from the csslcloud record API and hands it to a callback.
 * request builds a signed query using the current time and sends it asynchronously with Retrofit
 * through TormeVelApi. It calls urlback only when the response carries a record. A missing record
 * or a network failure shows a toast instead, and the callback is never invoked.
 */
package com.evdanix.cyleria.ui.addofflinecache.view

import android.util.Log
import com.evdanix.cyleria.api.TormeVelApi
import com.evdanix.cyleria.entity.MNCCDownInfoBean
import com.evdanix.signature.MD5
import com.evdanix.tool_core.helper.ToastUtils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VideoDownloadUrlLoader {
    companion object {
        fun request(videoid: String, urlback: (String) -> Unit) {
            // The clock is read once, and that value is used both in the hashed string and as the
            // time parameter, so the two always match.
            val timestamp = System.currentTimeMillis()
            // Request signature: MD5 of the query parameters plus the salt
            val paramStr = String.format(
                ("recordid=%1\$s&userid=%2\$s&time=%3\$s&salt=%4\$s"),
                videoid, "YOUR_CC_USER_ID", timestamp.toString(),
                "YOUR_CC_API_SALT"
            )
            val hash = MD5.GetMD5Code(paramStr)
            // A new Retrofit instance and a new API proxy are built on every call to request.
            val retrofit: Retrofit =
                Retrofit.Builder().baseUrl("http://api.csslcloud.net/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            val axiClassApi = retrofit.create(TormeVelApi::class.java)
            val call = axiClassApi.getMNCCReocrdInfo(
                videoid,
                "YOUR_CC_USER_ID",
                timestamp.toString(),
                hash
            )
            call.enqueue(object : Callback<MNCCDownInfoBean?> {
                override fun onResponse(
                    call: Call<MNCCDownInfoBean?>,
                    response: Response<MNCCDownInfoBean?>
                ) {
                    val mnccDownInfoBean = response.body()
                    val result = mnccDownInfoBean?.record
                    // This check covers a null body, which Retrofit returns for a non-success
                    // status, and also a body without a record. In both cases urlback is not
                    // called.
                    if (result == null) {
                        ToastUtils2.showMessage("获取下载地址失败")
                        return
                    }
                    Log.e("cc下载地址", result.offlinePackageUrl)
                    urlback(result.offlinePackageUrl)
                }

                override fun onFailure(call: Call<MNCCDownInfoBean?>, t: Throwable) {
                    ToastUtils2.showMessage("获取下载地址失败")
                }
            })
        }
    }
}
