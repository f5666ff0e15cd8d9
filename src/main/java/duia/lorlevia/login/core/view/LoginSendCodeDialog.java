/*
 * Centred dialog offering voice or text-message delivery of a verification code. A tap on either
 * option calls the matching method of the registered loginDialogClick and then dismisses the
 * dialog. The back key cancels it, but touches outside do not.
 */
package duia.lorlevia.login.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;

/**
 * 登陆页选择验证码类型弹窗
 */

public class LoginSendCodeDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    /**
     * Set through loginDialogOnClick; it must be non-null before either option is tapped, because
     * onClick calls it with no check.
     */
    loginDialogClick click ;

    public static LoginSendCodeDialog getInstance() {
        LoginSendCodeDialog dialogHelper = new LoginSendCodeDialog();
        dialogHelper.setCanceledBack(true);
        dialogHelper.setCanceledOnTouchOutside(false);
        dialogHelper.setGravity(Gravity.CENTER);
        return dialogHelper;
    }
    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_login_sendcode,viewGroup,false);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        View mConstraintLayout = v.findViewById(R.id.cl_send_layout);
        mConstraintLayout.setBackground(CommonUtils2.createBorderDrawable(8,0,R.color.cl_ffffff,R.color.cl_ffffff));
        TextView tv_voicesend = (TextView) v.findViewById(R.id.tv_voicesend);
        TextView tv_msgsend = (TextView) v.findViewById(R.id.tv_msgsend);
        // Both options report their clicks to this dialog's onClick through BindingClickHelper.
        BindingClickHelper.bindClicks(tv_msgsend,this);
        BindingClickHelper.bindClicks(tv_voicesend,this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_voicesend) {
            click.voiceSend();
        } else if (id == R.id.tv_msgsend) {
            click.msgSend();
        } else {
            // Any other id returns early, and the dialog stays open.
            return;
        }
        dismiss();
    }

    public interface loginDialogClick{
        void msgSend();
        void voiceSend();
    }

    /**
     * Returns this so the listener can be set in one chain, e.g.
     * getInstance().loginDialogOnClick(listener).
     */
    public LoginSendCodeDialog loginDialogOnClick(loginDialogClick click){
        this.click = click;
        return this;
    }

}
