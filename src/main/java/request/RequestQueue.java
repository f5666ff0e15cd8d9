/*
 * Sends each added NetworkRequest over HttpURLConnection on a single background thread, so
 * requests run one at a time in the order added, then posts the outcome to the main thread. GET
 * params go in the query string and POST params in a UTF-8 form body. getInstance hands out one
 * shared queue.
 */
package request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.NetworkRequest;

/**
 * Runs the liveness SDK's requests one after another off the main thread, each with the queue's
 * timeout, and reports their end on the main thread.
 */
public class RequestQueue {
    /**
     * Created on the first getInstance call, which is synchronized so two threads cannot each
     * create one.
     */
    private static RequestQueue instance;

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    public int timeoutMs = 10000;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestQueue() {
    }

    public static synchronized RequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public void add(NetworkRequest request) {
        // Copied now, so a later change to timeoutMs does not reach a request already queued.
        final int timeout = timeoutMs;
        executor.execute(() -> run(request, timeout));
    }

    private void run(NetworkRequest request, int timeout) {
        int code = -1;
        String body = "";
        try {
            String form = encode(request.params);
            boolean post = request.method == NetworkRequest.METHOD_POST;
            // A POST, or a GET with no params, uses the url as given; otherwise the form is
            // appended after ? or &. For example, url "/a?x=1" with params {b=2} gives
            // "/a?x=1&b=2".
            String address = post || form.isEmpty() ? request.url : request.url + (request.url.contains("?") ? "&" : "?") + form;
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            code = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which can be null, and the
            // body then stays empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = stream.read(buffer)) > 0) {
                        bytes.write(buffer, 0, len);
                    }
                    body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            connection.disconnect();
        } catch (Exception e) {
            // Any exception, even one after a status was read, reports code -1 to the error
            // callback.
            code = -1;
        }
        final int resultCode = code;
        final String resultBody = body;
        mainHandler.post(() -> {
            // Only 200 to 299 counts as success; 3xx, 4xx, 5xx and -1 all go to the error
            // callback, and a missing callback drops the result.
            if (resultCode >= 200 && resultCode < 300) {
                if (request.responseCallback != null) {
                    request.responseCallback.onResponse(resultBody);
                }
            } else if (request.errorCallback != null) {
                request.errorCallback.onError(resultCode, resultBody);
            }
        });
    }

    /**
     * Joins params as key=value pairs with &, URL-encoding both in UTF-8 and sending a null value
     * as empty. For example, {q=a b} gives "q=a+b", and null params give an empty string.
     */
    private static String encode(Map<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
