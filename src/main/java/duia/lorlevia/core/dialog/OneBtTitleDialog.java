/*
 * Shows a dialog with a title and one action button, and no body text. Setters store the strings.
 * onActivityCreated restores them from saved state if there is any, then writes each non-empty one
 * into the views inflated from the title-only layout. A tap on the action button notifies the
 * optional listener and then dismisses the dialog.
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
public class OneBtTitleDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener{
    private TextView titleTv;
    private TextView actionTv;
    private String titleSt;
    private String actionSt;
    private DialogListeners.DialogClickListener listener;

    /**
     * The gravity argument positions the dialog window through setGravity. There is no separate
     * text alignment setting here.
     */
    public static OneBtTitleDialog getInstance(boolean isCanceledBack,
                                          boolean isCanceledOnTouchOutside,
                                          int gravity) {
        OneBtTitleDialog dialog = new OneBtTitleDialog();
        dialog.setCanceledBack(isCanceledBack);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public OneBtTitleDialog setOnClickListener(DialogListeners.DialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OneBtTitleDialog setTitleTv(String data) {
        this.titleSt = data;
        return this;
    }

    public OneBtTitleDialog setActionTv(String data) {
        this.actionSt = data;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup mContainer) {
        return inflater.inflate(R.layout.dialog_one_bt_title, mContainer,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values take priority over the setter values. A key that was never saved comes back
        // null, and then the layout text is left as it is.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            actionSt = savedInstanceState.getString("action");
        }

        View view = getView();
        titleTv = view.findViewById(R.id.tv_title);
        actionTv = view.findViewById(R.id.tv_action);

        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }

        if (!TextUtils.isEmpty(actionSt)) {
            actionTv.setText(actionSt);
        }

        // The click handler is bound after the views are looked up. tv_action is the only view
        // routed to onClick.
        ClickHelper.bindClick(actionTv,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is notified before dismiss. The listener is not saved, so after the strings
        // are restored from the bundle it is whatever the field holds at that time.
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
        // Empty strings are skipped, so they come back as null. onActivityCreated then ignores
        // them the same way it ignores empty ones.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            outState.putString("action", actionSt);
        }
    }
}
