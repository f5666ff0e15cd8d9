package com.evdanix.xntongji;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reports a registration to the consult statistics (XnTongjiCall.register, with the scene saved by
 * XnTongjiUtils.setRegisterParams) when a registration request of the login client is answered
 * with state 0.
 */
public class RegisterInterceptor implements Interceptor {
    private static final String REGISTER_PATH = "users/regist-v2";
    private final Context context;

    public RegisterInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!request.url().encodedPath().endsWith(REGISTER_PATH) || !response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        MediaType type = body.contentType();
        String text = body.string();
        try {
            if (new JSONObject(text).optInt("state", -1) == 0) {
                XnTongjiCall.register(context);
            }
        } catch (Exception ignored) {
            // not a JSON answer: nothing to report
        }
        return response.newBuilder().body(ResponseBody.create(type, text)).build();
    }
}
