/*
 * Shows a two-button dialog whose title, message, button labels and message gravity are set
 * through chained setters before it is shown, then applied to the views in onActivityCreated.
 * These values live in plain fields and are written to the saved-state Bundle, so after recreation
 * they come back from it; the two click listeners are not written to the Bundle. The dialog itself
 * receives clicks from both buttons, calls the matching listener if one is set, then dismisses
 * itself.
 */
package com.evdanix.notice.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.notice.R;
import com.evdanix.notice.listener.ClickListeners;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.notice.utils.ViewClickUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LoginOutDialog extends BaseDialogHelper implements ClickListeners.ClickableDialog {

    private String titleSt;
    private TextView titleTv;
    private String contentSt;
    private TextView contentTv;
    private String actionLeftSt;
    private TextView actionLeftTv;
    private String actionRightSt;
    private TextView actionRightTv;
    private ClickListeners.ClickableDialog leftListener;
    private ClickListeners.ClickableDialog rightListener;
    /**
     * -99 marks that no message gravity was chosen. While it holds, the layout's own gravity is
     * kept and nothing is saved for it.
     */
    private int gravity = -99;


    /**
     * Passes the cancel flags to the BaseDialogHelper setters. The gravity argument goes to
     * setGravity, which is separate from the message gravity set by setContentTvGravity.
     */
    public static LoginOutDialog getInstance(boolean isCanceledBack,boolean isCanceledOnTouchOutside, int gravity){
        LoginOutDialog fragment = new LoginOutDialog();
        fragment.setCanceledBack(isCanceledBack);
        fragment.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        fragment.setGravity(gravity);
        return fragment;
    }

    public LoginOutDialog setOnLeftClickListener(ClickListeners.ClickableDialog leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public LoginOutDialog setOnRightClickListener(ClickListeners.ClickableDialog rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public LoginOutDialog setTitleTv(String titleSt) {
        this.titleSt = titleSt;
        return this;
    }

    public LoginOutDialog setContentTv(String contentSt) {
        this.contentSt = contentSt;
        return this;
    }

    public LoginOutDialog setContentTvGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public LoginOutDialog setActionLeftTv(String actionLeftSt) {
        this.actionLeftSt = actionLeftSt;
        return this;
    }

    public LoginOutDialog setActionRightTv(String actionRightSt) {
        this.actionRightSt = actionRightSt;
        return this;
    }

    @Override
    public View createView(Context context,LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.notice_login_out, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation every field is replaced from the Bundle. A text that was empty, and so
        // never saved, comes back null, and a missing gravity comes back -99.
        if (savedInstanceState != null) {
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
            gravity = savedInstanceState.getInt("gravity", -99);
        }
        View view = getView();
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        actionLeftTv = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) view.findViewById(R.id.tv_action_right);

        // Empty or null texts leave whatever the layout defines in place rather than blanking the
        // view.
        if (!TextUtils.isEmpty(titleSt)){
            titleTv.setText(titleSt);
        }

        if (!TextUtils.isEmpty(contentSt)){
            contentTv.setText(contentSt);
        }

        if (!TextUtils.isEmpty(actionLeftSt)){
            actionLeftTv.setText(actionLeftSt);
        }

        if (!TextUtils.isEmpty(actionRightSt)){
            actionRightTv.setText(actionRightSt);
        }

        if (gravity != -99){
            contentTv.setGravity(gravity);
        }

        // Both buttons route to this dialog's onClick, which tells them apart by view id.
        ViewClickUtils.bindClickListener(actionRightTv,  this);
        ViewClickUtils.bindClickListener(actionLeftTv,  this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The listener runs before dismiss. Each button closes the dialog even when no listener
        // was set, and clicks from any other view do nothing.
        if (id == R.id.tv_action_left) {
            if (leftListener != null)
                leftListener.onClick(v);
            dismiss();
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null)
                rightListener.onClick(v);
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only non-empty texts and a chosen gravity are stored, which matches the defaults
        // onActivityCreated gets for absent keys.
        if (!TextUtils.isEmpty(titleSt)){
            outState.putString("title",titleSt);
        }

        if (!TextUtils.isEmpty(contentSt)){
            outState.putString("content",contentSt);
        }

        if (!TextUtils.isEmpty(actionLeftSt)){
            outState.putString("actionLeft",actionLeftSt);
        }

        if (!TextUtils.isEmpty(actionRightSt)){
            outState.putString("actionRight",actionRightSt);
        }

        if (gravity != -99){
            outState.putInt("gravity", gravity);
        }
    }
}
