/*
 * Maps each BaseModle response and each stream error onto one ResultState, which it mutates and
 * hands to the abstract onResult. The constructor emits the loading state first. onNext treats
 * codes 200 and 302 as success; every other code goes through emitResult as an error, and code 550
 * keeps its result data. onError takes the code and message from an HttpException's JSON error
 * body where it can.
 */
package com.evdanix.qbank.net;

import com.evdanix.qbank.bean.BaseModle;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns each BaseModle response into a ResultState and pushes it to the UI through onResult.
 */
public abstract class HttpObserver2<T> implements Observer<BaseModle<T>> {

    /**
     * This single ResultState instance is reused for every emission, so anyone holding an earlier
     * state sees later changes.
     */
    ResultState<T> loadingState = new ResultState<>(ResultState.STATE_LOADING, "LOADING");

    /**
     * These values persist between errors. A throwable that is neither an HttpException nor a
     * SocketTimeoutException reports whatever they last held, or the defaults at first.
     */
    private int errorCode = -10000;
    private String errorMessage = "\u672a\u77e5\u7684\u9519\u8bef\uff01";

    /**
     * onResult runs during construction, before any subclass constructor body, so it must not
     * depend on fields the subclass sets there.
     */
    public HttpObserver2(){
        loadingState.setData(null);
        onResult(loadingState);
    }
    @Override
    public final void onSubscribe(Disposable d){

    }

    @Override
    public final void onNext(BaseModle<T> t){
        if (t != null && t.getCode() == 200){
            loadingState.setStatus(ResultState.STATE_SUCCESS);
            loadingState.setMessage("SUCCESS");
            loadingState.setData(t.getResult());
        } else if (t != null && t.getCode() == 550) {
            emitResult(t.getCode(), t.getMsg(), t.getSso_url(), t.getResult());
            return;
        } else if (t == null || t.getCode() != 302) {
            emitResult(t.getCode(), t.getMsg(), t.getSso_url(), null);
            return;
        } else {
            loadingState.setStatus(ResultState.STATE_SUCCESS);
            loadingState.setMessage("SUCCESS");
            loadingState.setData(null);
        }
        onResult(loadingState);
    }
    @Override
    public final void onError(Throwable t){

        if (t instanceof HttpException) {
            errorCode = ((HttpException) t).code();
            errorMessage = ((HttpException) t).getMessage();
            parseHttpError((HttpException)t);
        } else if (t instanceof SocketTimeoutException) {
            errorCode = -10000;
            errorMessage =  "服务器响应超时";
        }
        // sso_url is passed empty here, so the emitted message ends in "---".
        emitResult(errorCode, errorMessage, "", null);
    }

    @Override
    public void onComplete() {

    }
    /**
     *
     * @param errorState 下发ui的结果state
     */
    public abstract void onResult(ResultState<T> errorState);

    private void emitResult(int code, String msg, String sso_url, T data) {
        loadingState.setData(data);
        loadingState.setStatus(ResultState.STATE_ERROR);
        loadingState.setMessage(msg + "---" + sso_url);
        loadingState.setCode(code);
        onResult(loadingState);
    }

    private final void parseHttpError(HttpException e) {
        String errDataJson = "";
        try {
            errDataJson = e.response().errorBody().string();
        } catch (IOException il) {
            il.printStackTrace();
        }

        try {
            Gson gson = new Gson();
            // Parsing the error body lets the server's own code and msg replace the HTTP status
            // and exception message. A null parse result or any parse exception sets code -10000
            // with a fixed message.
            BaseModle baseModle = gson.fromJson(errDataJson, BaseModle.class);
            if (baseModle == null) {
                errorCode = -10000;
                errorMessage = "HttpObserver:请求失败";
            } else {
                errorCode = baseModle.getCode();
                errorMessage = baseModle.getMsg();
            }
        } catch (Exception ex) {
            errorCode = -10000;
            errorMessage = "HttpObserver:Json信息异常";
            ex.printStackTrace();
        }
    }
}
