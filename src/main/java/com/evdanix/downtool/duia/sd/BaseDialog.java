/*
 * Connects the flag-and-listener model of SimpleDialog to a real Android Dialog. Subclasses supply
 * their content through createView and bindView. show() wraps that content in a full-screen
 * FrameLayout, and a tap on the layout outside the content cancels the dialog. The dialog's show,
 * dismiss and cancel events update the shared showing flag, call the matching protected hook, and
 * then notify the DialogListener. cancel and dismiss first reset the flag through SimpleDialog and
 * then close the Android dialog.
 */
package com.evdanix.downtool.duia.sd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdanix.duiadown.R;

public abstract class BaseDialog extends SimpleDialog {
    Context context;
    Dialog dialog;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme of 0 selects the module style R.style.UIKitt_Dialogg. Any other value is passed to
     * the Dialog unchanged.
     */
    public BaseDialog(Context context, int theme) {
        this.context = context;
        if (theme != 0)
            dialog = new Dialog(context, theme);
        else
            dialog = new Dialog(context, R.style.UIKitt_Dialogg);
    }

    @Override
    public boolean isShowing() {
        // Returns true only when both the inherited flag and the Android dialog report that it is
        // showing.
        return super.isShowing() && dialog != null && dialog.isShowing();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * A single value controls both the back key and taps outside the window.
     */
    public void setCancelableOnOutside(boolean cancelable) {
        if (null != dialog) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 创建View.
     */
    public abstract View createView(ViewGroup parent);

    /**
     * 绑定View.
     */
    public abstract void bindView(View v);

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 弹出回调.
     */
    protected void onShown() {

    }

    /**
     * 取消回调.
     */
    protected void onCancelled() {

    }

    /**
     * 隐藏回调.
     */
    protected void onDismissed() {

    }

    @Override
    public void show() {
        super.show();
        if (dialog == null)
            return;
        // The shell fills the window, so any tap that the content view does not consume lands on
        // the shell and cancels the dialog.
        FrameLayout shell = new FrameLayout(getContext());
        shell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The shell is passed in as the parent. A subclass may attach its view to it directly, as
        // SavePathChooseDialog does, and then return the shell itself.
        final View contentView = createView(shell);
        if (contentView == null)
            return;
        bindView(contentView);
        dialog.setContentView(shell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // This listener must be set before dialog.show() so that the first show event reaches
        // onShown and the listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showing = true;
                onShown();
                if (getListener() != null) {
                    getListener().onShow(BaseDialog.this);
                }
            }
        });
        dialog.show();
        // The dismiss and cancel listeners are attached after show(). Both reset showing and run
        // their hook before calling the DialogListener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showing = false;
                onDismissed();
                if (getListener() != null) {
                    getListener().onDismiss(BaseDialog.this);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showing = false;
                onCancelled();
                if (getListener() != null) {
                    getListener().onCancel(BaseDialog.this);
                }
            }
        });
    }
}
