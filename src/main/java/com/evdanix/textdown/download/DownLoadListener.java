package com.evdanix.textdown.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Told how many bytes of a download's body have been read so far.
 */
public interface DownLoadListener {

    /**
     * @param bytesRead     bytes of this response's body read so far
     * @param contentLength the body's length, -1 when the server does not say
     * @param done          true once the body has been read to its end
     */
    void update(long bytesRead, long contentLength, boolean done);

    /**
     * Wraps each response body so that reading it reports the progress to the listener.
     */
    class ProgressInterceptor implements Interceptor {
        private final DownLoadListener listener;

        public ProgressInterceptor(DownLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            ResponseBody body = response.body();
            if (body == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressResponseBody(body, listener)).build();
        }
    }

    class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownLoadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownLoadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source in) {
            return new ForwardingSource(in) {
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    total += read != -1 ? read : 0;
                    if (listener != null) {
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
