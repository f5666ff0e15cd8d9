package com.evdanix.tool_core.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The base of the app's dialogs: a DialogFragment whose content comes from createView, with the
 * window's gravity, size (a fraction of the screen or pixels), dimming, animation style and
 * cancel rules set before it is shown, and optional hooks that animate the view in and out.
 */
public abstract class BaseDialogHelper extends DialogFragment {

    /** Called with the dialog's view once it is laid out. */
    public interface ShowListener {
        void onShow(View customView);
    }

    /** Replaces the plain dismiss: it gets the view to animate and dismisses when done. */
    public interface AnimDismissListener {
        void onAnimDismiss(View customView);
    }

    private boolean canceledBack = true;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    /** Fractions of the screen (0 < f <= 1), or pixel sizes when the int setters were used. */
    private float widthRatio = -1f, heightRatio = -1f;
    private int widthPx = ViewGroup.LayoutParams.WRAP_CONTENT, heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animations = -1;
    private int dialogStyle = 0;
    private boolean dimEnabled = true;
    /** The dialog's window once it is shown. */
    protected Window mWindow;
    private ShowListener showListener;
    private AnimDismissListener animDismissListener;

    /** The dialog's content view. */
    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /** The settings under the property names the Kotlin dialogs set (canceledBack = ..., width = 0.75f). */
    public boolean getCanceledBack() {
        return canceledBack;
    }

    public boolean getCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public int getGravity() {
        return gravity;
    }

    public float getWidth() {
        return widthRatio;
    }

    public float getHeight() {
        return heightRatio;
    }

    public boolean isCanceledBack() {
        return canceledBack;
    }

    public void setCanceledBack(boolean canceledBack) {
        this.canceledBack = canceledBack;
        setCancelable(canceledBack);
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Width as a fraction of the screen width. */
    public void setWidth(float ratio) {
        this.widthRatio = ratio;
    }

    /** Height as a fraction of the screen height. */
    public void setHeight(float ratio) {
        this.heightRatio = ratio;
    }

    /** Height in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    public void setHeight(int px) {
        this.heightRatio = -1f;
        this.heightPx = px;
    }

    /** Width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    public void setWidth(int px) {
        this.widthRatio = -1f;
        this.widthPx = px;
    }

    /** Takes this dialog off the manager it was shown with, when it is still on it. */
    public void remove(FragmentManager manager) {
        if (manager != null && manager.findFragmentByTag(getTag()) == this) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Window animation style; 0 for none. */
    public void setAnimations(int animations) {
        this.animations = animations;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public void setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public void setAnimDismissListener(AnimDismissListener animDismissListener) {
        this.animDismissListener = animDismissListener;
    }

    private DialogInterface.OnDismissListener dismissListener;

    /** Told each time the dialog goes away (the callers let queued pop-ups show again). */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialogStyle != 0) {
            setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        setCancelable(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        mWindow = window;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        lp.width = widthRatio > 0 ? (widthRatio >= 1f ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (screenW * widthRatio)) : widthPx;
        lp.height = heightRatio > 0 ? (heightRatio >= 1f ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (screenH * heightRatio)) : heightPx;
        if (animations >= 0) lp.windowAnimations = animations;
        if (dimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
        final View view = getView();
        if (showListener != null && view != null) {
            final ShowListener listener = showListener;
            view.post(() -> listener.onShow(getView()));
        }
    }

    /** With an AnimDismissListener set, it runs instead and is expected to dismiss when done. */
    @Override
    public void dismiss() {
        if (animDismissListener != null) {
            animDismissListener.onAnimDismiss(getView());
            return;
        }
        if (getFragmentManager() == null) return;
        super.dismissAllowingStateLoss();
    }
}
