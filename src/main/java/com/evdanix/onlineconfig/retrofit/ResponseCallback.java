/*
 * Adapts Retrofit's Callback into handleSuccess and handleFailure. A call counts as successful
 * only when the HTTP code is 200, a body is present and its state is 0.
 */
package com.evdanix.onlineconfig.retrofit;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ResponseCallback<T extends BaseModle> implements retrofit2.Callback<T> {

    public abstract void handleSuccess(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, Throwable throwable);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.raw().code() == HttpURLConnection.HTTP_OK
                && response.body() != null
                && response.body().getState() == 0) { // success
            handleSuccess(call, response);
        } else {
            // A missing body, as with a non-200 reply, fails with the HTTP code in the message. A
            // present body with nonzero state fails with its stateInfo.
            if (response.body() == null){
                handleFailure(call, new Throwable("请求结果异常,错误码:" + response.raw().code()));
            } else {
                handleFailure(call, new Throwable(response.body().getStateInfo()));
            }
        }
    }

}
