package com.evdanix.living_sdk.living.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdanix.living_sdk.living.basemodel.BaseModle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A live service call's answer split three ways: onSuccess for state 0, onException for an answer
 * that refuses (another state, or no body), onFailure when the call got no answer. The screens show
 * dialogs and views from these, so they run on the main thread, where Retrofit hands answers on
 * Android's VM; off it, the answer is handed on to the main thread here.
 */
public abstract class ApiCallBack<T extends BaseModle> implements Callback<T> {
    protected final Context context;

    public ApiCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T modle);

    public abstract void onException(BaseModle modle);

    public abstract void onFailure();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onResponse(call, response));
            return;
        }
        T body = response.body();
        if (body == null) {
            BaseModle refused = new BaseModle();
            refused.setState(response.code());
            refused.setStateInfo(response.message());
            onException(refused);
        } else if (body.getState() == 0) {
            onSuccess(body);
        } else {
            onException(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onFailure(call, t));
            return;
        }
        onFailure();
    }
}
