/*
 * Wraps an OkHttp response body so that reading it reports progress to a ProgressListener.
 * source() wraps the original source once in a counting ForwardingSource. Each read through it
 * reports start on the first call, then either the running total or, when the read returns -1,
 * finish.
 */
package com.bokecc.sskt.net;

import android.support.annotation.NonNull;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * response body wrapper that reports read progress
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so every caller reads the same stream and shares one byte
        // counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {

            long bytesRead = 0L;

            boolean started = true;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesTransfer = super.read(sink, byteCount);
                if ((bytesRead == 0) && started) {
                    listener.onProgressStart(contentLength() < 0 ? - 1 : contentLength());
                    started = false;
                }
                // Finish is reported only when a read returns -1, so a caller that stops before
                // the end of the stream never sees it. Example with length 500 and reads of 300,
                // 200 and -1: start(500), changed(300, 500), changed(500, 500), finish.
                if (bytesTransfer == -1) {
                    listener.onProgressFinish();
                } else if (contentLength() < 0) {
                    // With an unknown length, each call reports the running total with -1 as the
                    // length.
                    bytesRead += bytesTransfer;
                    listener.onProgressChanged(bytesRead, - 1);
                } else {
                    bytesRead += bytesTransfer;
                    listener.onProgressChanged(bytesRead, contentLength());
                }
                return bytesTransfer;
            }
        };
    }
}
