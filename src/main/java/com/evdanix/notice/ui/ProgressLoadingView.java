/*
 * Shows a spinner image that it inflates into itself and rotates counterclockwise one full turn
 * every 2000 ms, looping at constant speed. The one animator is cancelled when the view leaves the
 * window and started again when it returns.
 */
package com.evdanix.notice.ui;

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

import com.evdanix.notice.R;

/**
 * Every constructor starts the spinner, and it repeats while the view is attached.
 */
public class ProgressLoadingView extends FrameLayout {
    private final int animationDuration = 2000;
    private ObjectAnimator rotor;

    public ProgressLoadingView(@NonNull Context context) {
        super(context);
        startRotateAnimation();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startRotateAnimation();
    }

    public ProgressLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startRotateAnimation();
    }

    private void startRotateAnimation() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        ImageView ivLoading;
        // Inflating with this as root attaches the layout here and returns this view, so the
        // lookup searches the whole view.
        View inflatedView = inflater.inflate(R.layout.notice_progress_view_loading, this);
        ivLoading = inflatedView.findViewById(R.id.iv_loading_rotor);
        // 0 to -360 degrees is one counterclockwise turn. LinearInterpolator with RESTART gives a
        // smooth loop, since -360 and 0 degrees look the same.
        rotor = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, -360f);
        rotor.setInterpolator(new LinearInterpolator());
        rotor.setRepeatCount(ValueAnimator.INFINITE);
        rotor.setRepeatMode(ValueAnimator.RESTART);
        rotor.setDuration(animationDuration);
        rotor.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted prevents a second start of the animator begun in the constructor; after a
        // detach has cancelled it, this call starts it again.
        if (rotor != null && !rotor.isStarted()) {
            rotor.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotor != null) {
            // Cancelling stops the infinite animator, which would otherwise keep running after the
            // view leaves the window.
            rotor.cancel();
        }
        super.onDetachedFromWindow();
    }
}
