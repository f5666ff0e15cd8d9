/*
 * Wraps an OkHttp request body so that the bytes it writes during upload are reported to a
 * ProgressListener. writeTo puts a counting ForwardingSink between the wrapped body and the
 * network sink and lets the wrapped body write through it, then flushes. The counting sink turns
 * each write into a start, changed or finish call.
 */
package com.bokecc.sskt.net;

import android.support.annotation.NonNull;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener listener;

    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        // -1 is OkHttp's value for an unknown length, and it is also returned when the wrapped
        // body throws.
        long contentLength = -1;
        try {
            contentLength = requestBody.contentLength();
        } catch (IOException e) {
        }
        return contentLength;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // A new counting sink is built on each call, so bytesWritten and started restart whenever
        // the body is written again.
        bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // The flush pushes bytes still held in the buffer through the counting sink, so the last
        // progress call happens before writeTo returns.
        bufferedSink.flush();
    }

    /**
     * 拦截写入进度
     * @param sink 可刷新的receive
     * @return forwardingSink
     */
    private Sink sink(Sink sink) {

        return new ForwardingSink(sink) {

            long bytesWritten = 0L;

            boolean started = true;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Example with length 1000 and writes of 400, 400 and 200: start(1000), then
                // changed(800, 1000), then finish. The first 400 bytes get no changed call of
                // their own.
                bytesWritten += byteCount;
                // The first write reports the start (total or -1), and the finish too when it carries
                // the whole body. Its bytes are still added to bytesWritten.
                if (started) {
                    listener.onProgressStart(contentLength() >= 0 ? contentLength() : -1);
                    started = false;
                    if (contentLength() > 0 && bytesWritten == contentLength()) {
                        listener.onProgressFinish();
                    }
                } else if (contentLength() > 0 && bytesWritten == contentLength()) {
                    listener.onProgressFinish();
                } else if (contentLength() < 0) {
                    listener.onProgressChanged(bytesWritten, -1);
                } else {
                    listener.onProgressChanged(bytesWritten, contentLength());
                }
            }
        };
    }
}
