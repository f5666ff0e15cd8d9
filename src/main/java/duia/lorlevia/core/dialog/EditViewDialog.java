/*
 * Shows a one-button dialog with a title, an editable text field and an action button, and hands
 * the field's text to a callback. A caller gets an instance from getInstance and chains the
 * setters to store the strings and the callback. onActivityCreated then copies those strings into
 * the inflated views. onSaveInstanceState writes the strings and the callback into the Bundle, and
 * onActivityCreated reads them back, so they survive the fragment being recreated. Tapping the
 * action button passes the current text to the callback and then dismisses the dialog.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

import java.io.Serializable;

/**
 * 一个按钮的确认dialog
 *
 */
@NBSInstrumented
public class EditViewDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {

    private TextView titleTv;
    private EditText contentEt;
    private TextView actionTv;         //按钮的文字

    private String titleSt;
    private String contentSt;
    private String actionSt;

    private EditCallback callBack;        //回调

    /**
     * It extends Serializable so onSaveInstanceState can put the callback in the Bundle under
     * "editcallback". Anything the implementation holds must be serializable too, or writing the
     * state fails.
     */
    public interface EditCallback extends Serializable {
        void onConfirm(String content);
    }

    public static EditViewDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        EditViewDialog editDialog = new EditViewDialog();
        editDialog.setCanceledBack(canceledBack);
        editDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        editDialog.setGravity(gravity);
        return editDialog;
    }

    public EditViewDialog setEditCallBack(EditCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * This only stores the string. The view gets it once, in onActivityCreated, so calling this
     * after the dialog is shown does not change the displayed title.
     */
    public EditViewDialog setTitleTv(String title) {
        this.titleSt = title;
        return this;
    }

    /**
     * The string becomes the EditText's starting text, which the user can edit, not a hint. Null
     * or empty keeps the layout's own text.
     */
    public EditViewDialog setContentTv(String setContentTv) {
        this.contentSt = setContentTv;
        return this;
    }

    public EditViewDialog setActionTv(String actionStr) {
        this.actionSt = actionStr;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_editview, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored values replace whatever the setters stored. A key skipped at save time because
        // it was empty comes back as null, which the isEmpty checks below treat as unset.
        if (savedInstanceState != null) {
            callBack = (EditCallback) savedInstanceState.getSerializable("editcallback");
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionSt = savedInstanceState.getString("action");
        }
        View view = getView();
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentEt = (EditText) view.findViewById(R.id.et_dialog);
        actionTv = (TextView) view.findViewById(R.id.tv_action);
        // Null or empty strings are skipped so the layout's default text stays.
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            contentEt.setText(contentSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            actionTv.setText(actionSt);
        }

        ClickHelper.setOnClick(actionTv, this);
    }

    @Override
    public void onClick(View v) {
        //插桩代码
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Confirm reads the live EditText text, which may differ from contentSt. It then dismisses
        // whether or not a callback was set.
        if (v.getId() == R.id.tv_action) {
            if (callBack != null) {
                callBack.onConfirm(contentEt.getText().toString());
            }
            dismiss();
        }
        //结束插桩
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not written. On restore their keys are absent and getString returns
        // null, which the isEmpty checks treat the same way.
        if (callBack != null) {
            outState.putSerializable("editcallback", callBack);
        }
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionSt)) {
            outState.putString("action", actionSt);
        }
    }
}
