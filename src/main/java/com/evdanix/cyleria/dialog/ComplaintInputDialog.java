package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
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

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.regex.Pattern;

public class ComplaintInputDialog extends BaseDialogHelper implements View.OnLayoutChangeListener {
    EditText inputEditText;
    TextView sendView;
    String presetText;
    private SendListener sendListener;


    public static boolean containsEmoji(String text) {
        Pattern p = Pattern.compile("[^\\u0000-\\uFFFF]");
        return p.matcher(text).find();
    }

    public static ComplaintInputDialog newInstance() {
        ComplaintInputDialog complaintInputDialog = new ComplaintInputDialog();
        complaintInputDialog.setCanceledBack(false);
        complaintInputDialog.setCanceledOnTouchOutside(false);
        complaintInputDialog.setGravity(Gravity.BOTTOM);
        return complaintInputDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ai_dialog_input_remark, container);
        inputEditText = view.findViewById(R.id.et_input);
        inputEditText.addTextChangedListener(new InputTextWatcher());
        if (CommonUtils2.isNotBlank(presetText)) {
            inputEditText.setText(presetText);
            inputEditText.setSelection(presetText.length());
        }

        sendView = view.findViewById(R.id.tv_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入框为空是不能发送的
                if (sendListener != null) {
                    if (containsEmoji(inputEditText.getText().toString())) {
                        ToastUtils2.showShortText("不能发送系统表情哦");
                    } else {
                        sendListener.onSend(inputEditText.getText().toString());
                        inputEditText.setText("");
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            IBinder token = inputEditText.getWindowToken();
                            imm.hideSoftInputFromWindow(token, 2);
                        }
                        dismiss();
                    }
                }
            }
        });
        return view;
    }

    public ComplaintInputDialog setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
        return this;
    }

    public ComplaintInputDialog setPresetText(String text) {
        presetText = text;
        if (CommonUtils2.isNotBlank(presetText)) {
            if (inputEditText != null) {
                inputEditText.setText(presetText);
                inputEditText.setSelection(presetText.length());
            }
        }
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().addOnLayoutChangeListener(this);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int[] originalLocation = new int[2];
                    v.getLocationOnScreen(originalLocation);
                    if (event.getRawY() < originalLocation[1]) {//非输入框点击事件
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (containsEmoji(inputEditText.getText().toString())) {
                            ToastUtils2.showShortText("不能发送系统表情哦");
                            return false;
                        }
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 2);
                        }
                        if (null != sendListener) {
                            sendListener.onSend(inputEditText.getText().toString().trim());
                        }
                        ComplaintInputDialog.this.dismiss();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        presetText = "";
        if (inputEditText != null) {
            inputEditText.setText("");
            inputEditText.clearComposingText();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d("InputRemarkDialog", "layoutchanged");
    }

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
                if (sendView == null) return;
                sendView.setEnabled(true);
            } else {
                if (sendView == null) return;
                sendView.setEnabled(false);
            }
        }
    }

    public interface SendListener {
        void onSend(String content);
    }
}
