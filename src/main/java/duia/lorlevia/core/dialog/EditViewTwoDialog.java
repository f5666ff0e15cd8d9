/*
 * Shows an input dialog with a title, an editable field, a tip line and two buttons. The right
 * button passes the field's text to EditTwoCallback and leaves the dialog open; the left button
 * only dismisses it. Setters chain on the instance from getInstance and store strings that
 * onActivityCreated applies to the views. The four strings round-trip through the saved-state
 * Bundle. Because confirm does not close the dialog, a caller can use setTipTv and changeTipTv to
 * show a message under the field, and any later edit to the field hides the tip again.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 输入框文本两个按钮dialog
 *
 */
@NBSInstrumented
public class EditViewTwoDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {

    private TextView titleTv;
    private EditText contentEt;
    private TextView actionLeftTv;       //左边按钮的文字
    private TextView actionRightTv;      //右边按钮的文字
    private TextView tipTv;

    private String titleSt;
    private String contentSt;
    private String actionLeftSt;
    private String actionRightSt;

    private EditTwoCallback callBack;        //回调

    public interface EditTwoCallback {
        void onConfirm(String content);
    }

    public static EditViewTwoDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        EditViewTwoDialog editTwoDailog = new EditViewTwoDialog();
        editTwoDailog.setCanceledBack(canceledBack);
        editTwoDailog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        editTwoDailog.setGravity(gravity);
        return editTwoDailog;
    }

    public EditViewTwoDialog setEditCallBack(EditTwoCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    public EditViewTwoDialog setTitleTv(String title) {
        this.titleSt = title;
        return this;
    }

    public EditViewTwoDialog setContentTv(String setContentTv) {
        this.contentSt = setContentTv;
        return this;
    }

    public EditViewTwoDialog setActionLeftTv(String actionLeftStr) {
        this.actionLeftSt = actionLeftStr;
        return this;
    }

    /**
     * Until onActivityCreated binds tipTv, this call does nothing and the text is not kept for
     * later.
     */
    public void setTipTv(String text) {
        if (tipTv!=null){
            tipTv.setText(text);
        }
    }

    /**
     * Unlike setTipTv, this uses tipTv directly, so onActivityCreated must have run first. true
     * shows the tip; false removes it from layout (GONE) rather than just hiding it.
     */
    public void changeTipTv(boolean isVisibility) {
        tipTv.setVisibility(isVisibility?View.VISIBLE:View.GONE);
    }

    public EditViewTwoDialog setActionRightTv(String actionRightStr) {
        this.actionRightSt = actionRightStr;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_editview_two, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored strings replace those set through the setters. Absent keys come back as null,
        // so the layout defaults stay for them.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
        }
        View view = getView();
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentEt = (EditText) view.findViewById(R.id.et_dialog);
        actionLeftTv = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) view.findViewById(R.id.tv_action_right);
        tipTv = (TextView) view.findViewById(R.id.tv_tip);
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            contentEt.setText(contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        // The watcher is added after setText(contentSt) above, so the starting text does not
        // trigger it. From then on, every edit hides the tip through afterTextChanged. The other
        // two callbacks do nothing.
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                changeTipTv(false);
            }
        });

        ClickHelper.setOnClick(actionRightTv, this);
        ClickHelper.setOnClick(actionLeftTv, this);
    }

    @Override
    public void onClick(View v) {
        //插桩代码
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The right button reports the current text but does not dismiss, so closing is left to
        // the caller or the left button.
        if (id == R.id.tv_action_right) {
            if (callBack != null) {
                callBack.onConfirm(contentEt.getText().toString());
            }
        } else if (id == R.id.tv_action_left) {
            // The left button closes the dialog without calling the callback.
            dismiss();
        }
        //结束插桩
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty strings are written; on restore the missing keys come back as null.
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            outState.putString("actionLeft", actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            outState.putString("actionRight", actionRightSt);
        }
    }
}
