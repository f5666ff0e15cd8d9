/*
 * Shows a dialog with a content text and a left and a right button. Each button runs its own
 * listener, if one is set, and then dismisses the dialog. The setters store the three strings,
 * which onActivityCreated applies, and onSaveInstanceState keeps them across recreation. The
 * listeners are held only in fields and are not saved, so after recreation a button tap just
 * dismisses.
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

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

@NBSInstrumented
public class TwoBtContentDialog extends BaseDialogHelper implements DialogClickListener{

    private DialogClickListener leftListener;
    private DialogClickListener rightListener;

    private TextView contentTv,actionLeftTv,actionRightTv;

    /**
     * These are optional; a null or empty value leaves the layout's default text.
     */
    private String contentSt,actionLeftSt,actionRightSt;

    public static TwoBtContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtContentDialog dialog = new TwoBtContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    public TwoBtContentDialog setOnLeftClickListener(DialogClickListener listener){
        this.leftListener=listener;
        return  this;
    }
    public TwoBtContentDialog setOnRightClickListener(DialogClickListener listener){
        this.rightListener=listener;
        return this;
    }
    /**
     * 设置内容文字
     * @param contentStr
     * @return
     */
    public TwoBtContentDialog setContentTv(String contentStr) {
        this.contentSt = contentStr;
        return this;
    }
    /**
     * 设置左侧按钮文字
     * @param leftStr
     * @return
     */
    public TwoBtContentDialog setActionLeftTv(String leftStr){
        this.actionLeftSt=leftStr;
        return this;
    }
    /**
     * 设置右侧按钮文字
     * @param rightStr
     * @return
     */
    public TwoBtContentDialog setActionRightTv(String rightStr){
        this.actionRightSt=rightStr;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_two_bt_content,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved values replace any values set through the setters. A key that was never written
        // because its string was empty reads back as null.
        if(savedInstanceState!=null){
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
        }
        View inflate=getView();
        contentTv=(TextView)inflate.findViewById(R.id.tv_content);
        actionLeftTv=(TextView)inflate.findViewById(R.id.tv_action_left);
        actionRightTv=(TextView)inflate.findViewById(R.id.tv_action_right);

        // Each text is applied only when non-empty. For example, setActionLeftTv("") keeps the
        // left button's layout label.
        if (!TextUtils.isEmpty(contentSt)){
            contentTv.setText(contentSt);
        }
        if(!TextUtils.isEmpty(actionLeftSt)){
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)){
            actionRightTv.setText(actionRightSt);
        }

        ClickHelper.bindClickListener(actionRightTv,this);
        ClickHelper.bindClickListener(actionLeftTv,this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The listener runs before dismiss, and a missing listener still closes the dialog.
        if (id==R.id.tv_action_left){
            if(leftListener!=null){
                leftListener.onClick(v);
            }
            dismiss();
        }else if (id==R.id.tv_action_right){
            if(rightListener!=null){
                rightListener.onClick(v);
            }
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(!TextUtils.isEmpty(contentSt)){
            outState.putString("content",contentSt);
        }
        if(!TextUtils.isEmpty(actionLeftSt)){
            outState.putString("actionLeft",actionLeftSt);
        }
        if(!TextUtils.isEmpty(actionRightSt)){
            outState.putString("actionRight",actionRightSt);
        }
    }
}
