/*
 * Shows a looping spinner. Each constructor inflates the loading layout as children of this
 * FrameLayout and builds one rotation animator on the rotor image. The attach and detach callbacks
 * then resume and cancel that animator. The animator field is the only state shared between
 * construction and the window callbacks.
 */
package duia.lorlevia.login.core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import duia.lorlevia.login.R;

/**
 * Inflates the loading layout into itself and starts spinning at construction, so the spin runs as
 * soon as the view exists and while it is attached.
 */
public class ProgressLoadingView extends FrameLayout {

    private final int duration = 2000;
    private ObjectAnimator rotoValueAnimator;

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startLoadingAnimation();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.progress_view_loading, this);
        ImageView ivRotor = (ImageView) loadingView.findViewById(R.id.iv_loading_rotor);
        // Rotating from 0 to -360 degrees turns the image counterclockwise, and the linear
        // interpolator keeps the speed constant, so at 500 ms the rotor sits at -90 degrees.
        rotoValueAnimator = ObjectAnimator.ofFloat(ivRotor, "rotation", new float[]{0.0F, -360.0F});
        rotoValueAnimator.setInterpolator(new LinearInterpolator());
        // INFINITE with RESTART jumps back to 0 each cycle, which looks seamless because 0 and
        // -360 are the same angle.
        rotoValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotoValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        // One full turn every 2000 ms; the animator stops when the view is detached.
        rotoValueAnimator.setDuration(duration);
        rotoValueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach cancels the animator, isStarted is false, so reattaching starts a new
        // spin from 0 degrees; an animator still running from construction is left alone.
        if (rotoValueAnimator != null && !rotoValueAnimator.isStarted()) {
            rotoValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotoValueAnimator != null) {
            // Cancelled before super so the endless animation stops ticking for a view that is no
            // longer in a window.
            rotoValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
