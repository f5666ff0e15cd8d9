/*
 * Shows a message dialog with a title, a body and up to two action buttons. All texts, listeners
 * and the hide flag are set through fluent setters before it is shown. Empty texts leave whatever
 * the layout already shows. The up and down buttons run their listener, if one is set, and then
 * close the dialog, while the close view just closes it. The texts and hide flag are saved in the
 * instance state, but the listeners are not, so after recreation the buttons only dismiss.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

/**
 * 上课禁忌
 */
@NBSInstrumented
public class ClassSafeDialog extends BaseDialogHelper implements DialogClickListener {

    /**
     * Texts for the title, body, upper action and lower action. A null or empty value keeps the
     * layout's default text.
     */
    private String titleSt, contentSt, actUp, actDown;
    /**
     * When true, the lower action button is hidden.
     */
    private boolean isHideAction;
    private DialogClickListener upListener, downListener;

    public ClassSafeDialog() {
    }

    /**
     * Lets the caller choose back-key cancelling, outside-touch cancelling and the window gravity.
     */
    public static ClassSafeDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        ClassSafeDialog dialog = new ClassSafeDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public ClassSafeDialog setTitleTv(String title) {
        this.titleSt = title;
        return this;
    }

    public ClassSafeDialog setContentTv(String content) {
        this.contentSt = content;
        return this;
    }

    public ClassSafeDialog setActionUpTv(String actionUp) {
        this.actUp = actionUp;
        return this;
    }

    public ClassSafeDialog setActionDownTv(String actionDown) {
        this.actDown = actionDown;
        return this;
    }

    public ClassSafeDialog setOnUpClickListener(DialogClickListener upClickListener) {
        this.upListener = upClickListener;
        return this;
    }

    public ClassSafeDialog setOnDownClickListener(DialogClickListener downClickListener) {
        this.downListener = downClickListener;
        return this;
    }

    public ClassSafeDialog setHideAction(boolean hideAction) {
        isHideAction = hideAction;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_class_safe, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation every field is reloaded from the bundle. A key that was skipped because
        // its text was empty comes back as null, which again keeps the layout default.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actUp = savedInstanceState.getString("actionUp");
            actDown = savedInstanceState.getString("actionDown");
            isHideAction = savedInstanceState.getBoolean("hide", false);
        }
        View view = getView();
        // Visibility is set in both branches, so the view always matches the flag, even after a
        // restore.
        if (isHideAction) {
            view.findViewById(R.id.tv_action_down).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tv_action_down).setVisibility(View.VISIBLE);
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvActionUp = (TextView) view.findViewById(R.id.tv_action_up);
        TextView tvActionDown = (TextView) view.findViewById(R.id.tv_action_down);

        // The emptiness check protects the layout text from being cleared by an unset or empty
        // value.
        if (!TextUtils.isEmpty(titleSt)) {
            tvTitle.setText(titleSt);
        }

        if (!TextUtils.isEmpty(contentSt)) {
            tvContent.setText(contentSt);
        }

        if (!TextUtils.isEmpty(actUp)) {
            tvActionUp.setText(actUp);
        }

        if (!TextUtils.isEmpty(actDown)) {
            tvActionDown.setText(actDown);
        }

        View actionUp = view.findViewById(R.id.tv_action_up);
        ClickHelper.bindClick(actionUp, this);

        View actionDown = view.findViewById(R.id.tv_action_down);
        ClickHelper.bindClick(actionDown, this);

        View closeView = view.findViewById(R.id.v_close);
        ClickHelper.bindClick(closeView, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // For the two action buttons, the listener runs before dismiss, so it is called while the
        // dialog is still showing.
        if (id == R.id.tv_action_up) {
            if (upListener != null) {
                upListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.tv_action_down) {
            if (downListener != null) {
                downListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.v_close) {
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are stored. The hide flag is always stored, so it survives
        // recreation even when it is false.
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actUp)) {
            outState.putString("actionUp", actUp);
        }
        if (!TextUtils.isEmpty(actDown)) {
            outState.putString("actionDown", actDown);
        }
        outState.putBoolean("hide", isHideAction);
    }
}
