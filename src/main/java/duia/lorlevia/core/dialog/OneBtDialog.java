/*
 * Shows a dialog with a title, a body text and one action button. The setters only store strings,
 * because the views do not exist until createView has inflated the layout and onActivityCreated
 * looks them up. onActivityCreated first lets saved state override the stored strings, then copies
 * each non-empty one into its view, so empty values keep the layout's own text.
 * onSaveInstanceState writes the same keys back. A tap on the action button is passed to the
 * listener, and then the dialog dismisses itself.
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

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

@NBSInstrumented
public class OneBtDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener{
    private TextView titleTv;
    private TextView contentTv;
    private TextView actionTv;
    private String titleSt;
    private String contentSt;
    private String actionSt;
    private DialogListeners.DialogClickListener listener;
    /**
     * -99 marks "no content gravity chosen". Both onActivityCreated and onSaveInstanceState skip
     * it, so the content TextView keeps the gravity set in its layout.
     */
    private int gravity = -99;

    /**
     * The gravity here goes to setGravity, which places the dialog itself. It is separate from
     * setContentTvGravity, which only aligns the body text.
     */
    public static OneBtDialog getInstance(boolean isCanceledBack,
                                          boolean isCanceledOnTouchOutside,
                                          int gravity) {
        OneBtDialog dialog = new OneBtDialog();
        dialog.setCanceledBack(isCanceledBack);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public OneBtDialog setOnClickListener(DialogListeners.DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OneBtDialog setTitleTv(String data) {
        this.titleSt = data;
        return this;
    }

    public OneBtDialog setContentTv(String data) {
        this.contentSt = data;
        return this;
    }

    public OneBtDialog setActionTv(String data) {
        this.actionSt = data;
        return this;
    }

    public OneBtDialog setContentTvGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup mContainer) {
        return inflater.inflate(R.layout.dialog_one_bt, mContainer,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored values replace anything the setters stored. Empty strings were never saved, so
        // their keys come back null. A missing gravity key falls back to -99, which leaves gravity
        // unset.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionSt = savedInstanceState.getString("action");
            gravity = savedInstanceState.getInt("gravity", -99);
        }

        View view = getView();
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_content);
        actionTv = view.findViewById(R.id.tv_action);

        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }

        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }

        if (!TextUtils.isEmpty(actionSt)) {
            actionTv.setText(actionSt);
        }

        // Example: setContentTvGravity(Gravity.CENTER) applies centre alignment here, while the
        // default -99 skips the call.
        if (gravity!=-99){
            contentTv.setGravity(gravity);
        }

        // Binding happens only after actionTv is found, and this dialog is its own click handler.
        ClickHelper.bindClick(actionTv,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener runs before dismiss, so it sees the dialog still showing. The listener is
        // not written to the bundle, so it is not restored along with the strings.
        int i = v.getId();
        if (i == R.id.tv_action) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-empty strings and a chosen gravity are stored, which matches the isEmpty and
        // -99 checks used when restoring.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            outState.putString("action", actionSt);
        }

        if (gravity!=-99){
            outState.putInt("gravity",gravity);
        }
    }
}
