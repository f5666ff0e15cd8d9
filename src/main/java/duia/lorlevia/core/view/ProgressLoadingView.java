/*
 * Shows an endlessly spinning loading image. Each constructor inflates the progress layout into
 * this frame and starts an ObjectAnimator that turns the rotor image from 0 to -360 degrees, which
 * is counter-clockwise. It turns at constant speed, one turn per loadingDuration, and restarts
 * without end. The attach and detach callbacks share that one animator: detaching cancels it, and
 * re-attaching starts it again from 0 if it is not already running.
 */
package duia.lorlevia.core.view;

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

import duia.lorlevia.duiacore.R;

/**
 *
 * <pre>
 *     desc: 加载等待view
 * </pre>
 */
public class ProgressLoadingView extends FrameLayout {

    /**
     * Length of one full turn, in milliseconds.
     */
    private final int loadingDuration = 2000;
    private ObjectAnimator animator;

    /**
     * Every constructor starts the spin at once; it runs while the view is attached.
     */
    public ProgressLoadingView(@NonNull Context context) {
        super(context);
        startRotation();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startRotation();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startRotation();
    }

    private void startRotation() {
        // With this frame as root, the layout is attached here and the frame itself is returned,
        // so the lookup below searches the inflated children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.progress_view_loading, this);
        ImageView rotor = (ImageView) inflate.findViewById(R.id.iv_loading_rotor);
        animator = ObjectAnimator.ofFloat(rotor, "rotation", 0.0f, -360f);
        animator.setInterpolator(new LinearInterpolator());
        // -1 equals ValueAnimator.INFINITE, so the turn repeats until it is cancelled.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(loadingDuration);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already started the animator, so on first attach isStarted is true
        // and the spin is not restarted mid-turn.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancel leaves the rotor at its current angle and stops the endless animation while
            // the view has no window.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
