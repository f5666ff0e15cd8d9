/*
 * Confirmation popup with two tip lines and OK/Cancel buttons, opened and closed with the default
 * scale animations. Both buttons record their choice in isOk and dismiss the popup. The dismiss
 * listener then reads isOk and calls either the OK listener or the Cancel listener, whichever the
 * caller registered. The text setters only replace the layout defaults when given non-empty
 * strings.
 */
package com.bokecc.ccsskt.example.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.base.BasePopupWindow;
import com.bokecc.ccsskt.example.base.PopupAnimUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MoreTipsPopup extends BasePopupWindow {
    private Button mOk;
    private Button mCancel;
    private TextView mTip;
    private TextView mTip2;
    /**
     * Set by the button clicks and read in the dismiss listener, so the last button clicked
     * decides which callback runs.
     */
    private boolean isOk = false;


    public MoreTipsPopup(Context context) {
        super(context);
    }

    public MoreTipsPopup(Context mContext, int w, int h) {
        super(mContext, w, h);
    }

    /**
     * The text setters below call into the views looked up here, so they need this method to have
     * run first.
     */
    @Override
    protected void onViewCreated() {
        mTip = (TextView) findViewById(R.id.id_choose_dialog_tip);
        mTip2 = (TextView) findViewById(R.id.id_choose_dialog_tip2);
        mOk = (Button) findViewById(R.id.id_choose_dialog_ok);
        mCancel = (Button) findViewById(R.id.id_choose_dialog_cancel);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS trace enter and exit calls bracket the click handling for
                // instrumentation.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isOk = true;
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isOk = false;
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Runs after each dismissal. A listener that was never set, or was set to null, is skipped
        // without error.
        setOnPopupDismissListener(new OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                if(isOk){
                    if(mOnOKClickListener!=null)mOnOKClickListener.onClick();
                }else{
                    if(mOnCancelClickListener!=null)mOnCancelClickListener.onClick();
                }

            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.moretips_layout;
    }

    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefScaleEnterAnim();
    }

    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefScaleExitAnim();
    }


    /**
     * 设置显示的提示文本
     *
     * @param tip 要显示的文本
     */
    public void setTip(String tip, String tip2) {
        // tip2 is only applied when tip is non-empty. An empty tip leaves both lines unchanged,
        // and an empty tip2 leaves the second line as it was.
        if (!TextUtils.isEmpty(tip)) {
            mTip.setText(tip);
            if(!TextUtils.isEmpty(tip2))mTip2.setText(tip2);
        }
    }
    public void setOKValue(String ok) {
        // A null or empty value keeps the button text from the layout.
        if (!TextUtils.isEmpty(ok)){
            mOk.setText(ok);
        }
    }
    public void setCancelValue(String cancel) {
        if (!TextUtils.isEmpty(cancel)){
            mCancel.setText(cancel);
        }
    }

    public void setOKClickListener(OnOKClickListener mOnOKClickListener) {
        this.mOnOKClickListener = mOnOKClickListener;
    }
    public void setCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public interface OnOKClickListener {
        void onClick();
    }
    public interface OnCancelClickListener {
        void onClick();
    }


    /**
     * Both stay null until their setters are called, and a null listener means the matching choice
     * triggers no callback.
     */
    private MoreTipsPopup.OnOKClickListener mOnOKClickListener;
    private MoreTipsPopup.OnCancelClickListener mOnCancelClickListener;
}
