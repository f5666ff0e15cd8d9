/*
 * Measures wall-clock time from a Fresco controller's submit to its final image and reports it in
 * milliseconds to an optional TimingCallback.
 */
package image.timing;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

import javax.annotation.Nullable;

public class ImageTimingListener extends BaseControllerListener {

    private long submitTime = -1;
    private long finishTime = -1;
    @Nullable
    private TimingCallback callback;

    public ImageTimingListener(@Nullable TimingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        finishTime = System.currentTimeMillis();
        if (callback != null) {
            // The elapsed time uses the last onSubmit time, and submitTime holds -1 until onSubmit
            // has run.
            callback.onElapsed(finishTime - submitTime);
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        submitTime = System.currentTimeMillis();
    }
}
