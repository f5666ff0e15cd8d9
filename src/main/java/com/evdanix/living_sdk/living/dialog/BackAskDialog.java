/*
 * Shows a leave-or-stay prompt with four tappable areas and turns each tap into one
 * OnOperatorListener call. getView inflates the layout, then onViewCreated looks up the areas,
 * hides some according to the flags given to the constructor, and attaches the click handlers, so
 * the flags must be set before the view is created. The listener field is read only when a tap
 * happens, so it may be set before or after the prompt is shown. Go-on, leave and ask close the
 * dialog before calling back, while the punch-card area calls back and leaves it open.
 */
package com.evdanix.living_sdk.living.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BackAskDialog extends DialogAlarm{

    private ViewGroup mGoOnView;
    private ViewGroup mBackView;
    private ViewGroup mAskView;
    private ViewGroup study_punchcard;

    private TextView mAskText;

    private Context context;
    private boolean isShowAsk = true;
    private boolean isShowClassShare;
    private boolean isVip;


    public BackAskDialog(Context context, boolean isVip, boolean isShowAsk, boolean isShowClassShare) {
        super(context);
        this.isVip = isVip;
        this.context = context;
        this.isShowAsk = isShowAsk;
        this.isShowClassShare = isShowClassShare;
    }


    @Override
    public View getView(ViewGroup container) {
        // With attachToRoot true, inflate adds the layout to container and returns container
        // itself, so onViewCreated looks up the ids inside it.
        return LayoutInflater.from(getContext()).inflate(R.layout.duia_living_dialog_backask,container,true);
    }

    @Override
    public void onViewCreated(View view) {
        mGoOnView = (ViewGroup) view.findViewById(R.id.view_goon);
        mBackView = (ViewGroup) view.findViewById(R.id.view_leave);
        mAskView = (ViewGroup) view.findViewById(R.id.view_ask);
        mAskText = (TextView) view.findViewById(R.id.ask_tv);
        study_punchcard = (ViewGroup) view.findViewById(R.id.study_punchcard);
        if(!isShowAsk){
            mAskView.setVisibility(View.GONE);
        }
        // Class-share mode takes precedence over isShowAsk: it shows the punch-card area and hides
        // both ask and leave, so go-on is the only other choice left.
        if(isShowClassShare){
            study_punchcard.setVisibility(View.VISIBLE);
            mAskView.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
        } else {
            study_punchcard.setVisibility(View.GONE);
        }
        mGoOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismissing comes first, so the callback runs once the dialog is already closing;
                // with no listener set, a tap only closes it.
                dismiss();
                if (operatorListener != null) {
                    operatorListener.goOn();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (operatorListener != null) {
                    operatorListener.backSure();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mAskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (operatorListener != null) {
                    operatorListener.askTeacher();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        study_punchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Unlike the other three handlers this one never calls dismiss, so the dialog
                // stays visible after the punch-card callback.
                if (operatorListener != null) {
                    operatorListener.goPunchCard();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    public void setOnOperatorListener(OnOperatorListener listener) {
        operatorListener = listener;
    }

    private OnOperatorListener operatorListener;

    public interface OnOperatorListener{
        void backSure();
        void goOn();
        void askTeacher();
        void goPunchCard();
    }
}
