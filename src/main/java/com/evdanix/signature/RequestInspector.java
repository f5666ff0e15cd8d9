/*
 * OkHttp interceptor that signs each outgoing request with SignatureUtils.getSignature before
 * passing it on. GET, JSON-bodied, multipart and bodiless requests get the signed parameter string
 * written back into the URL query, and their body is kept. Any other request has its body read as
 * UTF-8 text, signed, and replaced by the signed text. The custom parameter names and signing key
 * are used only when the constructor was given both; otherwise SignatureUtils' global settings
 * apply.
 */
package com.evdanix.signature;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestInspector implements Interceptor {

    /**
     * Overrides for parameter names, read by getSignature under the keys "KEY_TOKEN", "KEY_SIGN",
     * "KEY_PLATFORM" and "KEY_APP_VERSION".
     */
    private HashMap<String, String> keyMap = null;
    private String signKey = null;

    public RequestInspector() {
    }

    public RequestInspector(HashMap<String, String> keyMap, String signKey) {
        this.keyMap = keyMap;
        this.signKey = signKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();//获取请求，里面包含了 url、method 之类的东西
        RequestBody requestBody = request.body();//申明主体

        // Stays empty when there is no body or no content type, so the JSON test below is simply
        // false.
        String contentSubtype = "";
        //获取请求方法
        String methodType = request.method().toUpperCase();
        //先设置为空，以防止后面空指针
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                contentSubtype = requestBody.contentType().subtype().toUpperCase();
            }

        }
        // Example: a POST with "application/json" has subtype "JSON" and is signed in the URL; a
        // POST with "application/x-www-form-urlencoded" falls to the body branch.
        if (methodType.contains("GET") || (null != contentSubtype && contentSubtype.contains("JSON"))//检查是否是 json 类型，大
                //小写是否匹配判断
                || requestBody instanceof MultipartBody || requestBody == null) {
            //如果是 get 之类的，参数放在 url 中
            String[] params = request.url().toString().split("\\?");
            if (params == null) {
                return chain.proceed(null);
            }
            String oldParam = null;
            if (params.length == 2) {
                oldParam = params[1];
            }
            String endUrl = "";
            if (params.length != 1) {
                endUrl = oldParam;
            }
            String sign = "";
            if (null != keyMap && null != signKey) {
                sign = SignatureUtils.getSignature(endUrl, keyMap, signKey);
            } else {
                sign = SignatureUtils.getSignature(endUrl);
            }
            // 把签名后的参数重新拼接到地址后面
            String newUrl = params[0] + "?" + sign;
            // Same method and body; only the URL changes.
            Request.Builder newBuilder = request.newBuilder().method(request.method(), requestBody).url(newUrl);
            request = newBuilder.build();
        } else { //运行到这里则是 post 其他则不执行
            //获取参数 拿到所有 key 和 value
            request.headers();
            Buffer sink = new Buffer();
            request.body().writeTo(sink);
            String oldParamsJson = sink.readUtf8();

            String newSign = "";
            if (null != keyMap && null != signKey) {
                newSign = SignatureUtils.getSignature(oldParamsJson, keyMap, signKey);
            } else {
                newSign = SignatureUtils.getSignature(oldParamsJson);
            }

            RequestBody mSigBody;

            // An empty body is given a form-urlencoded type; otherwise the signed text keeps the
            // original content type.
            if (null == oldParamsJson || oldParamsJson.equals("")) {
                //把 进行了合并拼接 完毕的数据 再封装一次 装在 mSigBody 里面
                mSigBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), newSign);
            } else {
                mSigBody = RequestBody.create(requestBody.contentType(), newSign);
            }
            Request.Builder newBuilder = request.newBuilder().method(request.method(), mSigBody);
            request = newBuilder.build();
        }
        //用带签名的新请求继续执行
        return chain.proceed(request);
    }

}
