/*
 * OkHttp interceptor that reports download progress. It passes the request through unchanged and
 * swaps the response body for a wrapper that counts bytes as the caller reads them. Each read on
 * the wrapped source reports the running total, the body's declared length and whether the end was
 * reached to a ProgressListener. Progress therefore advances only as fast as the consumer pulls
 * data, and nothing is reported until the body is read.
 */
package com.evdanix.onlineconfig.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 文件下载进度拦截器
 *
 */
public class ProgressInterceptor implements Interceptor {


    private ProgressListener listener;

    public interface ProgressListener {
        /**
         * total is the body's contentLength, which OkHttp gives as -1 when unknown. done is true
         * only on the read that hits the end of the stream.
         */
        void onProgress(long progress, long total, boolean done);
    }

    public ProgressInterceptor(ProgressListener progressListener) {
        listener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response originalResponse = chain.proceed(request);

        Response.Builder responseBuilder = originalResponse.newBuilder();

        // Only the body is replaced; status, headers and request stay as in the original response.
        return responseBuilder.body(new ProgressResponseBody(originalResponse.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private BufferedSource bufferedSource;


        @Override
        public BufferedSource source() {
            // The buffered source is built once and cached, so every reader goes through the same
            // counting wrapper and the count is never restarted.
            if (null == bufferedSource) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this body. For example, reads of 8192, then 4000, then -1
                // report 8192, 12192, and finally 12192 with done true.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);

                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (null != listener) {
                        listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }


        public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }
    }
}
