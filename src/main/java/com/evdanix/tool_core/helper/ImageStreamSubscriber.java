/*
 * Adapts a Fresco encoded-image data source to one callback. The callback receives a buffered
 * stream over the undecoded bytes, or null when the fetch finished without a result. Subclasses
 * implement onStream. The data source and byte reference are closed right after onStream returns,
 * so the stream must be fully read inside that call.
 */
package com.evdanix.tool_core.helper;

import androidx.annotation.Nullable;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import java.io.BufferedInputStream;

/**
 * 获取原始二进制图的subscriber
 */

public abstract class ImageStreamSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    /**
     * 该接口在{@link #onNewResultImpl(DataSource)} 中被调用
     * @param stream 没有解码的图片二进制流，没有结果时为null
     */
    protected abstract void onStream(@Nullable BufferedInputStream stream);

    /**
     * 在{@link #onNewResultImpl(DataSource)}中获取已编码的图片流
     */
    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Intermediate results are ignored, and only the final result is passed on.
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<PooledByteBuffer> imageBytesRef = dataSource.getResult();
        PooledByteBufferInputStream inputStream;
        BufferedInputStream bufferedInputStream = null;
        try {
            if (imageBytesRef != null) {
                PooledByteBuffer encodedImage = imageBytesRef.get();
                inputStream = new PooledByteBufferInputStream(encodedImage);

                bufferedInputStream = new BufferedInputStream(inputStream);
            }
            // onStream is called even when there is no result, with a null stream.
            onStream(bufferedInputStream);

        } finally {
            dataSource.close();
            CloseableReference.closeSafely(imageBytesRef);
        }
    }
}
