/*
 * Centred dialog with confirm-logout and cancel-logout buttons. Each button calls its method on
 * the registered loginDialogClick and then dismisses the dialog. The back key closes it, but
 * touches outside do not, so the user must choose a button or press back.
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
 * 退出登录二次确认弹窗
 */

public class LogoutTwiceDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    /**
     * Must be set through logoutDialogOnClick before a button is tapped, since onClick calls it
     * with no null check.
     */
    loginDialogClick click ;

    public static LogoutTwiceDialog getInstance() {
        LogoutTwiceDialog dialogHelper = new LogoutTwiceDialog();
        dialogHelper.setCanceledBack(true);
        dialogHelper.setCanceledOnTouchOutside(false);
        dialogHelper.setGravity(Gravity.CENTER);
        return dialogHelper;
    }
    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_logout_twice,viewGroup,false);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        View mRelativeLayout = v.findViewById(R.id.logout_layout);
        mRelativeLayout.setBackground(CommonUtils2.createBorderDrawable(8,0,R.color.cl_ffffff,R.color.cl_ffffff));
        TextView tv_confirm_logout = (TextView) v.findViewById(R.id.tv_confirm_logout);
        TextView tv_cancel_logout = (TextView) v.findViewById(R.id.tv_cancel_logout);
        // Both buttons report their clicks to this dialog's onClick through BindingClickHelper.
        BindingClickHelper.bindClicks(tv_cancel_logout,this);
        BindingClickHelper.bindClicks(tv_confirm_logout,this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The callback runs first and dismiss follows; any other id returns and leaves the dialog
        // open.
        if (id == R.id.tv_confirm_logout) {
            click.confirm();
        } else if (id == R.id.tv_cancel_logout) {
            click.cancel();
        } else {
            return;
        }
        dismiss();
    }

    public interface loginDialogClick{
        void confirm();
        void cancel();
    }

    /**
     * Unlike the setter in LoginSendCodeDialog, this returns nothing, so it cannot be chained
     * after getInstance.
     */
    public void logoutDialogOnClick(loginDialogClick click){
        this.click = click;
    }

}
