/*
 * OkHttp interceptor that logs each call through xlog. It logs the URL, with "?" and the UTF-8
 * request body appended for requests that have a body and are neither GET nor multipart, and then
 * the response code and body text. Reading the response body consumes it, so the bytes are wrapped
 * in a new response, which is returned in place of the original.
 */
package com.evdanix.signature;

import com.tencent.mars.xlog.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RequestLogInspector implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        StringBuilder stringBuilder = new StringBuilder();
        //获取请求类型
        String methodType = request.method().toUpperCase();
        if(requestBody == null || requestBody instanceof MultipartBody|| methodType.contains("GET")){
            String url = request.url().toString();
            stringBuilder.append(url);
        }else{
            Buffer sink = new Buffer();
            request.body().writeTo(sink);
            stringBuilder.append(request.url().toString());
            stringBuilder.append("?");
            String body = sink.readUtf8();
            stringBuilder.append(body);
        }
        Response response = chain.proceed(request);

        //日志 添加  后面再打印content
        Headers headers = response.headers();
        // The rebuilt response carries these headers, minus Content-Encoding and Content-Length.
        Headers delHeaders = headers.newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
        // 拿到返回结果
        byte[] responseBytes = response.body().bytes();
        // The whole body is buffered in memory and decoded as UTF-8, whatever charset it declares.
        String responseString = new String(responseBytes, "UTF-8");
        Response delResponse = response.newBuilder().body(ResponseBody.create(response.body().contentType(), responseBytes)).headers(delHeaders).build();
        stringBuilder.append("\n");
        stringBuilder.append("response:");
        stringBuilder.append(response.code());
        stringBuilder.append(" content:");
        stringBuilder.append(responseString);
        Log.d("RequestLogInspector", stringBuilder.toString());
        return delResponse;
    }

}
