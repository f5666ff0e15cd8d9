/*
 * Base for full-screen bottom dialogs. configureDialog sets the window options and registers two
 * listeners: a show listener that slides a chosen child view up from below, and a dismiss listener
 * that slides it back down before dismissing. The child view's id is saved with the instance state
 * and read back on recreation, while both listeners use the id captured when configureDialog ran.
 * On show and on each resume the system navigation bar background is made transparent.
 */
package com.evdanix.tool_core.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.IdRes;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.tencent.mars.xlog.Log;

import com.evdanix.tool_core.helper.BaseDialogHelper.AnimDismissListener;
import com.evdanix.tool_core.helper.BaseDialogHelper.ShowListener;

/**
 * 底部弹框，实现带动画弹出的底部对话框基类
 */
public abstract class BottomAnimDialog extends BaseDialogHelper {
    @IdRes
    private int animViewId;

    /**
     * The one flag drives both back-press and outside-touch cancellation. viewId must identify a
     * view inside the dialog's custom view, since the listeners call getMeasuredHeight on it
     * directly.
     */
    public void configureDialog(boolean canceledOnTouchOutside,
                                final @IdRes int viewId) {
        setCanceledBack(canceledOnTouchOutside);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setGravity(Gravity.FILL);
        this.animViewId = viewId;
        setWidth(1.0f);
        setHeight(1.0f);
        setAnimations(0);
        setDialogStyle(R.style.FullScreen);
        setShowListener(new ShowListener() {
            @Override
            public void onShow(View customView) {
                if (customView != null) {
                    View navigationBar = customView.getRootView().findViewById(android.R.id.navigationBarBackground);
                    if (navigationBar != null) {
                        navigationBar.setBackgroundResource(android.R.color.transparent);
                        Log.e("LG", "我是navigationBarBackground");
                    }
                    // The view starts shifted down by its own height. The keyframes height,
                    // height, height, 0 are spread over the interpolated fraction, so a 300 px
                    // view stays at 300 until the fraction reaches 2/3. DecelerateInterpolator
                    // hits that at about 340 ms of the 800, and the view then moves to 0. If the
                    // view has not been measured yet, the height is 0 and nothing slides.
                    int measuredHeight = customView.findViewById(viewId).getMeasuredHeight();
                    ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(customView.findViewById(viewId),
                            PropertyValuesHolder.ofFloat("translationY", measuredHeight, measuredHeight, measuredHeight, 0));
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(mAnimator);
                    animSet.setDuration(800);
                    animSet.setInterpolator(new DecelerateInterpolator());
                    animSet.start();
                }
            }
        });

        setAnimDismissListener(new AnimDismissListener() {
            @Override
            public void onAnimDismiss(View customView) {
                if (customView != null) {
                    // A single value animates from the current translation down to the view's
                    // height over 500 ms, and the dialog is dismissed only when the animation
                    // ends. On both paths the listener is removed before dismiss() is called.
                    int h = customView.findViewById(viewId).getMeasuredHeight();
                    ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(customView.findViewById(viewId),
                            PropertyValuesHolder.ofFloat("translationY", h));
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.play(mAnimator);
                    animSet.setDuration(500);
                    animSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setAnimDismissListener(null);
                            dismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animSet.start();
                } else {
                    setAnimDismissListener(null);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back the id written under the same key in onSaveInstanceState.
            this.animViewId = savedInstanceState.getInt("animViewId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume so the navigation bar background stays transparent after the
        // dialog returns to the foreground.
        if (mWindow != null) {
            View view = mWindow.getDecorView().findViewById(android.R.id.navigationBarBackground);
            if (view != null) {
                view.setBackgroundResource(android.R.color.transparent);
                Log.e("LG", "我是onResume navigationBarBackground");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("animViewId", animViewId);
    }
}
