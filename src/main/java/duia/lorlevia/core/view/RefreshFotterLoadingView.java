/*
 * Spinner used by RefreshFooter. The constructor inflates the layout and prepares, without
 * starting, an endless constant-speed turn of the image from 0 to -360 degrees every 500 ms.
 * startRotation starts that turn and stopRotation cancels it.
 */
package duia.lorlevia.core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import duia.lorlevia.duiacore.R;

public class RefreshFotterLoadingView extends FrameLayout {

    private final int duration = 500;
    private ObjectAnimator rotateAnimator;
    ImageView rotorView;

    public RefreshFotterLoadingView(Context context) {
        super(context);
        initAnimator();
    }

    private void initAnimator() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.refreshfooter_loadingview, this);
        rotorView = (ImageView) inflate.findViewById(R.id.loadingview);
        rotateAnimator = ObjectAnimator.ofFloat(rotorView, "rotation", 0.0f, -360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(duration);
    }

    public void startRotation() {
        if (rotateAnimator != null && rotorView != null) {
            // Skipping an animator that has already started keeps repeated calls from restarting
            // the turn.
            if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            }
        } else {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.refreshfooter_loadingview, this);
            rotorView = (ImageView) inflate.findViewById(R.id.loadingview);
            rotateAnimator = ObjectAnimator.ofFloat(rotorView, "rotation", 0.0f, -360f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(-1);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setDuration(duration);
            rotateAnimator.start();
        }

    }

    /**
     * Cancelling leaves the image at its current angle; the next start begins from 0 again.
     */
    public void stopRotation() {
        if (rotateAnimator != null && rotorView != null)
            rotateAnimator.cancel();
    }

}
