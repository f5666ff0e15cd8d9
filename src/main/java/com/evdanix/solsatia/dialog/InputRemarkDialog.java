/*
 * Collects a comment or reply in a full-width dialog at the bottom of the screen and hands it to a
 * listener the caller supplies. Callers set the reply details and listeners before showing it,
 * since createView reads the hint once while building the view. The send button passes the text
 * through an emoji check to OnSendListener and then closes. A touch above the dialog passes the
 * trimmed draft to OnSubmitListener and closes. dismiss clears the reply target and hint, so a
 * reused instance needs setReplyInfo again.
 */
package com.evdanix.solsatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.facade.StudyDataHelper;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.solsatia.core.utils.EmojiDetector;

import duia.lorlevia.solsatia.R;

public class InputRemarkDialog extends BaseDialogHelper implements View.OnLayoutChangeListener {

    /**
     * Built by setReplyInfo and applied in createView only when non-empty.
     */
    String hint;
    String replyName;
    String replyId;
    int replyType;
    String sourceTag;
    String sourceId;
    EditText inputView;
    TextView sendView;
    private OnSubmitListener submitListener;
    private OnSendListener sendListener;

    /**
     * Returns an instance anchored to the bottom that Back or an outside tap cancels.
     */
    public static InputRemarkDialog newInstance() {
        InputRemarkDialog instance = new InputRemarkDialog();
        instance.setCanceledBack(true);
        instance.setCanceledOnTouchOutside(true);
        instance.setGravity(Gravity.BOTTOM);
        return instance;
    }


    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.tp_dialog_input_remark, container);
        inputView = rootView.findViewById(R.id.et_input);
        if (!TextUtils.isEmpty(hint))
            inputView.setHint(hint);
        sendView = rootView.findViewById(R.id.tv_send);
        // The watcher enables the send button only while the field holds at least one character.
        inputView.addTextChangedListener(new InputTextWatcher());
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no send listener set, the button does nothing and leaves the text and the
                // dialog as they are.
                if (sendListener != null) {
                    String send = inputView.getText().toString();
                    // Any emoji blocks the send: a toast is shown and the text stays in the field.
                    if (EmojiDetector.containsEmoji(send)) {
                        ToastUtils2.showShortText("不能发送系统表情哦");
                        return;
                    }
                    // The sourceTag argument receives the current study title from
                    // StudyDataHelper, not the sourceTag field set in setReplyInfo.
                    sendListener.onSend(inputView.getText().toString(), replyName, replyId, replyType, StudyDataHelper.getStudyTitle(AppContext.getApplication()), sourceId);
                    // The field is cleared only after the listener has been handed the text.
                    inputView.setText("");
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    InputRemarkDialog.this.dismiss();
                }
            }
        });
        if (inputView != null)
            inputView.requestFocus();
        CommonUtils2.showSoftInput2(inputView, getContext());
        return rootView;
    }

    @Override
    public void dismiss() {
        // Only the reply target and hint are reset; replyType, sourceTag and sourceId keep their
        // values until the next setReplyInfo.
        replyName = "";
        replyId = "";
        hint = "";
        super.dismiss();
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Must be called before the dialog's view is created for the hint to show, since createView
     * reads hint only once.
     */
    public void setReplyInfo(String replyName, String replyId, int replyType, String sourceTag, String sourceId) {
        this.replyName = replyName;
        this.replyId = replyId;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        this.replyType = replyType;
        // 只接受 0 和 1，其余按 0 处理
        if (replyType != 0 && replyType != 1) {
            this.replyType = 0;
        }
        // The hint is shown only when both replyId and replyName are non-empty.
        if (TextUtils.isEmpty(replyId) || TextUtils.isEmpty(replyName)) {
            hint = "";
        } else {
            // A replyName of A with a non-empty replyId gives the hint 回复:A.
            hint = "回复:" + replyName;
        }
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window is null-checked once here and fetched again for each change below.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().addOnLayoutChangeListener(this);
            // 修改弹窗的宽度和高度
            WindowManager.LayoutParams layoutParams2 = getDialog().getWindow().getAttributes();
            // Full width and content height let the bottom-anchored dialog span the screen from
            // edge to edge.
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input stays visible
            // above it.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 点击弹窗上方区域时收起键盘并关闭
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // Compares the touch's screen Y with the decor view's screen top.
                    if (event.getRawY() < location[1]) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // The submit listener receives the trimmed draft, while the send path
                        // passes the untrimmed text.
                        if (submitListener != null)
                            submitListener.onSubmit(inputView.getText().toString().trim());
                        dismiss();
                    }
                    // Returning false leaves the touch unconsumed for other handlers.
                    return false;
                }
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Registered on the decor view in onActivityCreated; it only logs each layout pass.
        Log.d("InputRemarkDialog", "layoutchanged");
    }

    /**
     * Enables the send button when the text is non-empty and disables it when the field is
     * emptied, including by the setText call after a send.
     */
    class InputTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                if (sendView != null)
                    sendView.setEnabled(true);

            } else {
                if (sendView != null)
                    sendView.setEnabled(false);

            }
        }
    }

    /**
     * Package-private, so only classes in this package can implement it; it receives the sent text
     * together with the reply details.
     */
    interface OnSendListener {
        void onSend(String send, String replyName, String replyId, int replyType, String sourceTag, String sourceId);
    }

    /**
     * Receives the trimmed draft when the user taps above the dialog.
     */
    interface OnSubmitListener {
        void onSubmit(String content);
    }
}
