/*
 * Signs each request by rewriting its JSON body. The body text is parsed, and its top-level fields
 * are sorted by key and joined as key=value pairs with &. A fixed suffix is appended, and the MD5
 * of that string is put back into the body as a signature field. The request then proceeds with
 * the same method and the new body.
 */
package com.evdanix.duiavideomiddle.net

import com.evdanix.signature.MD5
import com.evdanix.signature.SignatureUtils.Param
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class SignatureInterceptor : Interceptor {

    /**
     * Sorting by key makes the signed string independent of the order in which JSONObject returns
     * its keys.
     */
    private class ParamKeyComparator : Comparator<Param> {
        override fun compare(o1: Param, o2: Param): Int {
            return compareValues(o1.key, o2.key)
        }

    }

    private fun computeSignature(body: String): String {
        // 添加请求参数
        val params = ArrayList<Param>()
        val json = JSONObject(body)
        json.keys().forEach {
            params.add(Param(it, json.getString(it)))
        }
        if (params.size > 1) {
            val comparator = ParamKeyComparator()
            params.sortWith(comparator)
        }
        val sb = StringBuilder()
        for (param in params) {
            sb.append(param.key).append("=").append(param.value).append("&")
        }
        // Example: the body {"b":"2","a":"1"} builds "a=1&b=2&"; dropLast removes the final &, and
        // the suffix is appended before hashing.
        val end = sb.dropLast(1).toString() + "SIGNATURE_SALT_PLACEHOLDER"
        return end.run {
            MD5.GetMD5Code(end)
        }
    }


    /**
     * The whole body is read into memory. An empty, missing or non-object body gives text that
     * makes JSONObject throw, so only JSON object bodies get through.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //获取原始请求体
        val oldRequestBody = request.body()
        //编写请求体输出流
        val buffer = Buffer()
        //将请求体写入输出流
        oldRequestBody?.writeTo(buffer)
        //读取输出流中的内容
        val requestBodyString = buffer.readUtf8()
        // The signature is computed from the original body, so the signature field is not part of
        // its own input.
        val newRequestBodyString = JSONObject(requestBodyString)
            .put("signature", computeSignature(requestBodyString)).toString()
        // The content type is always set to UTF-8 JSON, whatever the original request used.
        val newRequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            newRequestBodyString
        )
        return chain.proceed(
            request?.newBuilder()
                ?.method(request.method(), newRequestBody)
                ?.build() ?: request
        )
    }
}
