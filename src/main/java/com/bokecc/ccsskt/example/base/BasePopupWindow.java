/*
 * A popup built around a subclass's layout: the constructor inflates it, wraps it in a focusable
 * PopupWindow and calls onViewCreated, after which findViewById reaches its views. showAtLocation
 * opens it and plays the enter animation on the root; dismiss plays the exit animation first and
 * closes when it ends, with the dismissing flag stopping a second call from waiting again. Every
 * close, by dismiss or by the window itself, reaches the listener.
 */
package com.bokecc.ccsskt.example.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * The small-class room's popup: a subclass names its layout, finds its views once it is inflated
 * and gives the animations played when it shows and when it is dismissed.
 */
public abstract class BasePopupWindow {

    protected Context mContext;
    private final View mRoot;
    private final PopupWindow mPopup;
    private OnPopupDismissListener mDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int w, int h) {
        mContext = context;
        // getContentView and then onViewCreated are called from this constructor, before the
        // subclass's own field initializers run, so they must not depend on its fields.
        mRoot = LayoutInflater.from(context).inflate(getContentView(), null);
        mPopup = new PopupWindow(mRoot, w, h, true);
        mPopup.setOutsideTouchable(true);
        // Alpha 0: the window adds no colour of its own behind the layout.
        mPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener is read when the popup closes, so one set after construction is
                // still told.
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
        onViewCreated();
    }

    protected abstract void onViewCreated();

    protected abstract int getContentView();

    protected abstract Animation getEnterAnimation();

    protected abstract Animation getExitAnimation();

    protected View findViewById(int id) {
        return mRoot.findViewById(id);
    }

    public void setOnPopupDismissListener(OnPopupDismissListener listener) {
        mDismissListener = listener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopup.showAtLocation(parent, gravity, x, y);
        Animation enter = getEnterAnimation();
        if (enter != null) {
            mRoot.startAnimation(enter);
        }
    }

    /** Plays the exit animation, then closes. */
    public void dismiss() {
        Animation exit = getExitAnimation();
        // Closes at once when there is no exit animation, when one is already playing, or when the
        // popup is not showing.
        if (exit == null || dismissing || !mPopup.isShowing()) {
            mPopup.dismiss();
            return;
        }
        dismissing = true;
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                mPopup.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRoot.startAnimation(exit);
    }

    public interface OnPopupDismissListener {
        void onDismiss();
    }
}
