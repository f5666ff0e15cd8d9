/*
 * Turns an RxJava stream of BaseModle replies into ResultHolder updates handed to the subclass's
 * publish method. Building the observer publishes a LOADING holder (status 2) at once. onNext
 * publishes status 1 with the payload when state is 0, and every other outcome goes through
 * sendResult, which publishes status 0. For HTTP failures the error body is parsed as a BaseModle
 * to pick up the server's state and stateInfo. One holder instance is mutated and republished each
 * time, so a kept reference sees later changes.
 */
package com.evdanix.onlineconfig.retrofit;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 请求结果观察者，结果通过 ResultHolder 发布
 *
 * @param <T> 实际数据的类型
 */

public abstract class HttpObserver2<T> implements Observer<BaseModle<T>> {
    /** 请求出现异常（http code 非200） */
    private int errorCode = 10000;
    /** 返回描述信息 */
    private String errorMessage = "未知的错误！";
    /** 请求结果 */
    ResultHolder result;


    public HttpObserver2() {
        this.result = new ResultHolder(2, "LOADING");
        this.result.setData(null);
        publish(result);
    }
    @Override
    public void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
        // For HTTP errors the code and message come first from the exception, then are overwritten
        // by whatever parseErrorBody reads from the body.
        if (e instanceof HttpException) {
            HttpException e1 = (HttpException) e;
            errorCode = e1.code();
            errorMessage = e1.getMessage();
            parseErrorBody(e1);
        } else if (e instanceof java.net.SocketTimeoutException) {
            //服务连接超时
            errorMessage = "服务器响应超时";
        }
        // Other throwables keep the field values, 10000 and the fallback message, unless an
        // earlier error already changed them, since both are fields.
        sendResult(errorCode, errorMessage, "", null);
    }

    @Override
    public final  void onNext(BaseModle<T> entity) {
        // State 0 in the body marks success. Any other state is reported as a failure, with
        // stateInfo used for both halves of the message.
        if (entity != null && entity.getState() == 0) {
            //请求成功
            result.setStatus(1);
            result.setMessage("SUCCESS");
            result.setData(entity.getResInfo());
            publish(result);
        } else {
            // For example, state 3 with stateInfo "x" publishes status 0, message "x---x" and
            // progress 3.
            sendResult(entity.getState(), entity.getStateInfo(), entity.getStateInfo(), null);
        }
    }

    /**
     * Receives every state change: from the constructor, from onNext and from the error paths,
     * each time with the same holder.
     */
    public abstract void publish(ResultHolder<T> result);


    /**
     * 解析请求失败的信息（code非200）
     * 获取到 errorCode 及 errorMessage
     */
    private  final void parseErrorBody(HttpException e) {
        // If reading the body fails, json stays empty. Gson returns null for an empty string,
        // which lands in the 500 "request failed" branch.
        String json = "";
        try {
            json = e.response().errorBody().string();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            BaseModle baseEntity = new Gson().fromJson(json, BaseModle.class);
            if (baseEntity != null) {
                errorCode = baseEntity.getState();
                errorMessage = baseEntity.getStateInfo();
            } else {
                errorCode = 500;
                errorMessage = "HttpObserver:请求失败";
            }
        }catch (Exception e1)
        {
            // Malformed JSON also maps to 500, replacing the HTTP code taken from the exception.
            errorCode = 500;
            errorMessage = "HttpObserver:Json信息异常";
            e1.printStackTrace();
        }
    }


    /**
     * ResultHolder has no code field, so failures carry the server or HTTP error code in progress.
     * Status is set to 0 on this path.
     */
    private void sendResult(int state, String stateInfo, String message, T data) {
        result.setData(data);
        result.setStatus(0);
        result.setMessage(stateInfo + "---" + message);
        result.setProgress(state);
        publish(result);
    }
}
