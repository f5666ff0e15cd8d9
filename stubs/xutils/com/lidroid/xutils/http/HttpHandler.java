// Stand-in for xUtils 2's HttpHandler (the library is not served): one request run on a
// background thread (through OkHttp); its state and callbacks, which are posted to the main
// thread. A download writes to the target file, resuming from its length when asked.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHandler<T> implements Runnable {
    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final Request request;
    private final File target;
    private final boolean autoResume;
    private volatile RequestCallBack<T> callBack;
    private volatile State state = State.WAITING;
    private volatile boolean cancelled;
    private volatile Call call;

    public HttpHandler(OkHttpClient client, Request request, File target, boolean autoResume, RequestCallBack<T> callBack) {
        this.client = client;
        this.request = request;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    public State getState() {
        return state;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callBack;
    }

    public void setRequestCallBack(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (cancelled) {
            finishCancelled();
            return;
        }
        state = State.STARTED;
        post(() -> callBack.onStart());
        Request req = request;
        long have = target != null && autoResume && target.exists() ? target.length() : 0;
        if (have > 0) {
            req = request.newBuilder().header("Range", "bytes=" + have + "-").build();
        }
        // A failed call is reported once, with no retry. xUtils 2 retries failed requests through
        // its retry handler.
        try {
            call = client.newCall(req);
            try (Response response = call.execute()) {
                int code = response.code();
                if (!response.isSuccessful()) {
                    fail(new HttpException(code, response.message()), response.message());
                    return;
                }
                long length = response.body().contentLength();
                if (target == null) {
                    // The body is always read from the network. xUtils 2 can also serve a GET
                    // string from its HTTP cache.
                    String body = response.body().string();
                    succeed(new ResponseInfo<>((T) body, code, length));
                    return;
                }
                boolean append = have > 0 && code == 206;
                long total = length < 0 ? -1 : length + (append ? have : 0);
                long current = append ? have : 0;
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                state = State.LOADING;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(target, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (cancelled) {
                            finishCancelled();
                            return;
                        }
                        out.write(buf, 0, n);
                        current += n;
                        final long c = current;
                        // Progress is posted after every read of up to 8192 bytes, and isUploading
                        // is always false. xUtils 2 throttles onLoading to the callback's rate,
                        // one second by default, and also reports upload progress.
                        post(() -> callBack.onLoading(total, c, false));
                    }
                }
                succeed(new ResponseInfo<>((T) target, code, total));
            }
        } catch (IOException e) {
            if (cancelled) {
                finishCancelled();
            } else {
                fail(new HttpException(e), e.getMessage());
            }
        }
    }

    private void succeed(ResponseInfo<T> info) {
        state = State.SUCCESS;
        post(() -> callBack.onSuccess(info));
    }

    private void fail(HttpException e, String msg) {
        state = State.FAILURE;
        post(() -> callBack.onFailure(e, msg));
    }

    private void finishCancelled() {
        state = State.CANCELLED;
        post(() -> callBack.onCancelled());
    }

    private void post(Runnable r) {
        MAIN.post(() -> {
            if (callBack != null) {
                r.run();
            }
        });
    }
}
