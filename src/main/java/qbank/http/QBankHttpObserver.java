/*
 * RxJava observer for question-bank API calls that unwraps an OldQbankBaseModle envelope. A status
 * of 200 passes the data to onSuccess; any other status or a thrown error goes to handleFailure,
 * which logs it and then calls handleErrorCode. An optional progress view is shown on construction
 * and dismissed on the next item, on error and on completion. errorCode and errorMessage are
 * instance state overwritten by onError and parseHttpError, so they hold whatever the last error
 * set.
 */
package qbank.http;

import com.evdanix.qbank.bean.OldQbankBaseModle;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class QBankHttpObserver<T> implements Observer<OldQbankBaseModle<T>> {

    /*
     * 错误码定义
     */
    public final int successCode = 200;//请求成功
    public final int sessionExpiredCode = 1002;
    public final int networkErrorCode = 1001;//NET无法连接
    public final int tokenInvalidCode = 10011;
    public final int serverErrorCode = 1003;//程序异常
    public final int paramErrorCode = 1004;//参数为空或异常
    public final int forbiddenCode = 1005;//拒绝访问
    public final int unknownErrorCode = 1007;//未知错误

    private static Gson gson = new Gson();

    /*
     * 错误信息
     */
    private int errorCode = sessionExpiredCode;
    /**
     * Default message, kept when onError gets a throwable that is neither an HttpException nor a
     * timeout.
     */
    private String errorMessage = "未知的错误！";

    /**
     * 进度弹框，可为空
     */
    private QBankProgressView progressView;

    /**
     * 接口请求成功
     *
     * @param response 服务器返回的Data部分
     */
    public abstract void onSuccess(T response);

    public QBankHttpObserver() {
    }

    /**
     * Shows the dialog at once, so progressView must not be null here. The no-argument constructor
     * runs without any view.
     */
    public QBankHttpObserver(QBankProgressView progressView) {
        this.progressView = progressView;
        progressView.showProgressDialog();
    }

    /**
     * 解析http请求错误的信息
     */
    private void parseHttpError(HttpException e) {
        // If the error body can't be read, msg stays empty and Gson returns null for it, which
        // leads to the generic failure message below.
        String msg = "";
        try {
            msg = e.response().errorBody().string();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            OldQbankBaseModle errorModel = gson.fromJson(msg, OldQbankBaseModle.class);
            if (errorModel != null) {
                // The status and message from the body replace the HTTP code and message that
                // onError set.
                errorCode = errorModel.getStatus();
                errorMessage = errorModel.getException();//若没有对应字段为null
            } else {
                errorCode = sessionExpiredCode;
                errorMessage = "HttpObserver:请求失败";
            }
        } catch (Exception e1) {
            errorCode = sessionExpiredCode;
            errorMessage = "HttpObserver:Json信息异常";
            e1.printStackTrace();
        }
    }


    private void handleFailure(int errorCode, String errorMsg, String ssoUrl) {
        Log.e("QBankLog", "HttpFailure: Code:" + errorCode + "--Message:" + errorMsg);
        handleErrorCode(errorCode, errorMsg, ssoUrl);
    }


    /**
     * 单个处理错误信息
     */
    public void handleErrorCode(int errorCode, String errorMsg, String ssoUrl) {
        // Only 1002, 1001 and 1003 notify the view through onRequestFailed. Other codes do nothing
        // here unless a subclass overrides this method.
        switch (errorCode) {
            case sessionExpiredCode:
            case networkErrorCode:
            case serverErrorCode:
                if (progressView != null) {
                    progressView.onRequestFailed();
                }
                return;
        }
    }

    /**
     * This method is final and empty, so subclasses can't keep the Disposable or cancel the
     * request through it.
     */
    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(OldQbankBaseModle<T> response) {
        // onComplete dismisses the dialog again, so the view has to accept repeated dismiss calls.
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
        if (response != null && response.getStatus() == successCode) {
            onSuccess(response.getData());
        } else {
            handleFailure(response.getStatus(), response.getException(), response.getSso_url());
        }
    }


    @Override
    public final void onError(Throwable e) {
        Log.e("QBankLog", "Error: " + e.getMessage());
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorCode = httpException.code();
            errorMessage = httpException.getMessage();
            // The HTTP code and message set above are provisional, because parseHttpError
            // overwrites them from the error body.
            parseHttpError(httpException);
        } else if (e instanceof SocketTimeoutException) {
            // A timeout is reported with code 1002.
            errorCode = sessionExpiredCode;
            errorMessage = "服务器响应超时";
        }
        // Any other throwable, such as an IOException, reuses whatever errorCode and errorMessage
        // already hold. On a fresh observer that is 1002 with the default message.
        handleFailure(errorCode, errorMessage, "");
    }

    @Override
    public final void onComplete() {
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
    }
}
