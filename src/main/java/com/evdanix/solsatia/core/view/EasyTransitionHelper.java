/*
 * Animates the short-video view inside a FullScreenVideoView between a previously captured screen
 * rectangle and its own laid-out position. prepareEnter or putOptions first captures the
 * rectangles from an EasyTransitionOptions4View, and prepareEnter stores them on the view. The
 * enterTransition and exitTransition overloads then read them back and scale and translate the
 * view in or out. Three static listener fields are shared by every call and stay set until they
 * are cleared or replaced.
 */
package com.evdanix.solsatia.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * 此工具类用于控制view的动画
 */
public class EasyTransitionHelper {
    /**
     * Default animation length in milliseconds, used by every overload that takes no duration.
     */
    public static final long DEFAULT_DURATION = 1000;

    public interface EnterStartListener {//进入动画开始时回调
        void onStart();
    }

    public interface EndCallback {//退出动画结束后回调
        void onEnd();
    }

    public interface ExitStartListener {//退出动画开始时回调
        void onStart();
    }

    public static final String EXTRA_TRANSITION_OPTIONS = "easy_transition_options";

    /**
     * Static, so a listener set here fires for every later transition on any view until it is
     * cleared or replaced.
     */
    public static EnterStartListener enterStartListener;
    public static EndCallback endCallback;
    public static ExitStartListener exitStartListener;

    public static void setEnterStartListener(EnterStartListener enterStartListener) {
        EasyTransitionHelper.enterStartListener = enterStartListener;
    }

    public static void setEndCallback(EndCallback endCallback) {
        EasyTransitionHelper.endCallback = endCallback;
    }

    public static void setExitStartListener(ExitStartListener exitStartListener) {
        EasyTransitionHelper.exitStartListener = exitStartListener;
    }

    public static void enterTransition(FullScreenVideoView view) {
        enterTransition(view, DEFAULT_DURATION, null, null);
    }

    public static void enterTransition(FullScreenVideoView view, Animator.AnimatorListener listener) {
        enterTransition(view, DEFAULT_DURATION, null, listener);
    }

    public static void enterTransition(FullScreenVideoView view, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        enterTransition(view, DEFAULT_DURATION, interpolator, listener);
    }

    public static void enterTransition(FullScreenVideoView view, long duration, Animator.AnimatorListener listener) {
        enterTransition(view, duration, null, listener);
    }

    /**
     * All enter overloads end here. The attributes come from the view, so prepareEnter must have
     * stored them first, or the run does nothing.
     */
    public static void enterTransition(FullScreenVideoView view, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        EasyTransitionHelper.runEnterAnimation(view, view
                .getEasyTransitionOptionsAttrs(), duration, interpolator, listener);
    }

    public static void exitTransition(FullScreenVideoView view) {
        exitTransition(view, DEFAULT_DURATION, null);
    }

    public static void exitTransition(FullScreenVideoView view, TimeInterpolator interpolator) {
        exitTransition(view, DEFAULT_DURATION, interpolator);
    }

    public static void exitTransition(FullScreenVideoView view, long duration) {
        exitTransition(view, duration, null);
    }

    public static void exitTransition(FullScreenVideoView view, long duration, TimeInterpolator interpolator) {
        EasyTransitionHelper.runExitAnimation(view, view
                .getEasyTransitionOptionsAttrs(), duration, interpolator);
    }


    /**
     * Sets the view to the captured rectangle and then animates it back to identity scale and zero
     * translation. The view is fetched again for each captured entry, and each entry adds its own
     * pre-draw listener.
     */
    private static void runEnterAnimation(FullScreenVideoView view, final ArrayList<EasyTransitionOptions4View.ViewAttrs> viewAttrsArr,
                                          final long duration, final TimeInterpolator interpolator, final Animator.AnimatorListener listener) {
        if (viewAttrsArr == null || viewAttrsArr.size() == 0) return;
        Log.e("nnnnnAnimation", "runEnterAnimation---start");
        for (final EasyTransitionOptions4View.ViewAttrs attrs : viewAttrsArr) {
            final View shortVideoView = view.getShortVieoView();
            // With no short-video view for an entry, that entry is skipped and the start listener
            // is not called for it.
            if (shortVideoView == null) continue;
            if (enterStartListener != null) enterStartListener.onStart();
            // Work is deferred to the next pre-draw, when the view has been laid out, so getWidth,
            // getHeight and the on-screen location are valid.
            shortVideoView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes the setup run on a single frame
                            // only.
                            shortVideoView.getViewTreeObserver().removeOnPreDrawListener(this);
                            int[] location = new int[2];
                            shortVideoView.getLocationOnScreen(location);
                            // A top-left pivot makes the scale and translation map the view's
                            // corner onto x/y.
                            shortVideoView.setPivotX(0);
                            shortVideoView.setPivotY(0);
                            shortVideoView.setScaleX(attrs.width / shortVideoView.getWidth());
                            shortVideoView.setScaleY(attrs.height / shortVideoView.getHeight());
                            // The offset moves the corner from its laid-out screen position onto
                            // the captured one. For example, a captured x of 50 and a location of
                            // 0 give translationX 50, which the animation then takes back to 0.
                            shortVideoView.setTranslationX(attrs.x - location[0]);
                            shortVideoView.setTranslationY(attrs.y - location[1]);
                            shortVideoView.animate().scaleX(1).scaleY(1).translationX(0)
                                    .translationY(0).setDuration(duration)
                                    .setInterpolator(interpolator).setListener(listener);
                            Log.e("nnnnnAnimation", "runEnterAnimation---end");
                            // Returning true lets the frame draw with the starting transform
                            // already applied.
                            return true;
                        }
                    });
        }
    }

    /**
     * Mirrors the enter run: it animates from the current layout toward the captured rectangle,
     * and on end it hides the whole container. The exit-start listener fires once before the loop
     * rather than once per entry.
     */
    private static void runExitAnimation(FullScreenVideoView view, ArrayList<EasyTransitionOptions4View.ViewAttrs> viewAttrsArr,
                                         long duration, TimeInterpolator interpolator) {
        if (viewAttrsArr == null || viewAttrsArr.size() == 0) return;
        if (exitStartListener != null) {
            exitStartListener.onStart();
        }
        for (final EasyTransitionOptions4View.ViewAttrs attrs : viewAttrsArr) {

            // No null check here, unlike the enter path.
            View shortVideoView = view.getShortVieoView();
            int[] location = new int[2];
            shortVideoView.getLocationOnScreen(location);
            shortVideoView.setPivotX(0);
            shortVideoView.setPivotY(0);

            // 设置缩放和平移效果
            shortVideoView.animate().scaleX(attrs.width / shortVideoView.getWidth())
                    .scaleY(attrs.height / shortVideoView.getHeight()).translationX(attrs.x - location[0])
                    .translationY(attrs.y - location[1]).setInterpolator(interpolator)
                    .setDuration(duration).setListener(new AnimatorListenerAdapter() {//这里设置了一个动画结束时的回调
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (endCallback != null) {
                                endCallback.onEnd();
                            }
                            // The end callback runs before the container is set to GONE.
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * captureViewAttrs() must run before getViewAttrs so the stored positions reflect the current layout.
     */
    public static void prepareEnter(FullScreenVideoView view,
                                    EasyTransitionOptions4View options) {
        // The attributes are stored on the view before it becomes visible and its layout is
        // restored, so a following enterTransition can read them.
        options.captureViewAttrs();
        view.setEasyTransitionOptionsAttrs(options.getViewAttrs());
        view.setVisibility(View.VISIBLE);
        view.restoreLayout();
    }

    /**
     * Captures the rectangles and puts them in the intent under EXTRA_TRANSITION_OPTIONS as a
     * parcelable list, for the receiving screen to read back.
     */
    public static void putOptions(Intent intent, int requestCode, EasyTransitionOptions4View options) {
        options.captureViewAttrs();
        intent.putParcelableArrayListExtra(
                EasyTransitionHelper.EXTRA_TRANSITION_OPTIONS, options.getViewAttrs());
    }

    /**
     * These clear methods release the static listeners so later transitions no longer call them.
     */
    public static void clearEnterStartListener() {
        enterStartListener = null;
    }

    public static void clearEndCallback() {
        endCallback = null;
    }

    public static void clearExitStartListener() {
        exitStartListener = null;
    }

}
