/*
 * Builds a centered leave prompt as a BaseDialogHelper, configured through chained setters and
 * reporting taps through OnOperatorListener. getInstance applies the dialog settings, then
 * setTitleTv, setActionTv and setParameter store values that onActivityCreated reads once when it
 * fills in and wires the view, so they must be called before that point to take effect. A single
 * onClick dispatches on the tapped view's id: each action calls the listener if one is set and
 * then dismisses, and the cancel icon only dismisses.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.d.CommonUtils;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NewBackAskDialog extends BaseDialogHelper implements  View.OnClickListener {
    public Context context;
    private boolean isShowAsk = true;
    private boolean isShowClassShare;
    private boolean isVip;
    private String titleSt;
    private String actSt;

    public static NewBackAskDialog getInstance(){
        NewBackAskDialog dialog=new NewBackAskDialog();
        // Back press closes the dialog while touches outside it do not; the width is passed to the
        // helper as 0.8f.
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(0.8f);
        return dialog;
    }
    public NewBackAskDialog setTitleTv(String titleSt){
        this.titleSt=titleSt;
        return this;
    }
    public NewBackAskDialog setActionTv(String actSt){
        this.actSt=actSt;
        return this;
    }
    /**
     * Stores the context and the visibility flags; isVip and isShowAsk together decide whether the
     * ask-teacher row appears, and isShowclassshare switches on punch-card mode.
     */
    public NewBackAskDialog setParameter(Context context,boolean isVip,boolean isShowAsk,boolean isShowclassshare){
        this.context = context;
        this.isVip = isVip;
        this.context = context;
        this.isShowAsk = isShowAsk;
        this.isShowClassShare = isShowclassshare;
        return this;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_new_back_ask,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView=getView();
        LinearLayout ll_content_layout=rootView.findViewById(R.id.ll_content_layout);
        ll_content_layout.setBackground(CommonUtils.getRoundDrawable(8	,0, R.color.cl_ffffff,R.color.cl_ffffff));
        TextView tv_leave_living=rootView.findViewById(R.id.tv_leave_living);
        // A null or empty string keeps whatever text the layout already provides, so calling
        // setTitleTv or setActionTv is optional.
        if(CommonUtils.isNotEmpty(titleSt)) {
            TextView tv_title_show = rootView.findViewById(R.id.tv_title_show);
            tv_title_show.setText(titleSt);
        }
        if(CommonUtils.isNotEmpty(actSt)) {
            tv_leave_living.setText(actSt);
        }

        LinearLayout ll_punchcard=rootView.findViewById(R.id.ll_punchcard);
        RelativeLayout rl_pingfen=rootView.findViewById(R.id.rl_pingfen);
        LinearLayout ll_advisory_teacher=rootView.findViewById(R.id.ll_advisory_teacher);
        ImageView iv_cancel=rootView.findViewById(R.id.iv_cancel);
        tv_leave_living.setOnClickListener(this);
        ll_punchcard.setOnClickListener(this);
        rl_pingfen.setOnClickListener(this);
        ll_advisory_teacher.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        // The ask row is hidden for VIP users even when isShowAsk is true.
        if(!isShowAsk||isVip){
            ll_advisory_teacher.setVisibility(View.GONE);
        }
        // Punch-card mode forces leave and punch-card visible and hides ask and rating, overriding
        // the check above; otherwise only the punch-card row is hidden and rating stays shown.
        if(isShowClassShare){
            ll_punchcard.setVisibility(View.VISIBLE);
            tv_leave_living.setVisibility(View.VISIBLE);
            ll_advisory_teacher.setVisibility(View.GONE);
            rl_pingfen.setVisibility(View.GONE);
        } else {
            ll_punchcard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int resId=v.getId();
        // The listener runs before dismiss, the reverse of BackAskDialog, so the callback executes
        // while the dialog is still showing.
        if(resId==R.id.tv_leave_living){
            if (operatorListener != null) {
                operatorListener.leave();
            }
            dismiss();
        }else if(resId==R.id.ll_punchcard){
            if (operatorListener != null) {
                operatorListener.goPunchCard();
            }
            dismiss();
        }else if(resId==R.id.rl_pingfen){
            if (operatorListener != null) {
                operatorListener.pingfen();
            }
            dismiss();
        }else if(resId==R.id.ll_advisory_teacher){
            if (operatorListener != null) {
                operatorListener.askTeacher();
            }
            dismiss();
        }else if(resId==R.id.iv_cancel){
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    private OnOperatorListener operatorListener;
    public void setOnOperatorListener(OnOperatorListener listener) {
        operatorListener = listener;
    }
    public interface OnOperatorListener{
        void leave();
        void goPunchCard();
        void pingfen();
        void askTeacher();
    }
}
