/*
 * Shows a centered prompt with login, register and close controls, which the user can also dismiss
 * with Back or by tapping outside. onActivityCreated wires the three views to onClick, which
 * starts the login or register flow and then closes the dialog.
 */
package com.evdanix.solsatia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.solsatia.helper.LoginSchemeHelper;

import duia.lorlevia.solsatia.R;

public class GoLoginDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private Context context;

    /**
     * Factory that applies the cancel and gravity settings; an instance built with the bare
     * constructor does not get them.
     */
    public static GoLoginDialog newInstance() {
        GoLoginDialog instance = new GoLoginDialog();
        instance.setCanceledBack(true);
        instance.setCanceledOnTouchOutside(true);
        instance.setGravity(Gravity.CENTER);
        return instance;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        this.context = context;
        return inflater.inflate(R.layout.tp_dialog_small_video_go_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view made in createView, so these lookups depend on that having
        // run first.
        View rootView = getView();

        ImageView ivGoRegister = rootView.findViewById(R.id.iv_go_register);
        ImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
        TextView tvGoLogin = rootView.findViewById(R.id.tv_go_login);
        BindingClickHelper.subscribeClicks(ivGoRegister, this);
        BindingClickHelper.subscribeClicks(ivDialogClose, this);
        BindingClickHelper.subscribeClicks(tvGoLogin, this);

    }

    @Override
    public void onClick(View v) {
        // Both flows receive the same pair of source strings; only the helper method differs.
        int id = v.getId();
        if (id == R.id.tv_go_login) {
            LoginSchemeHelper.startLoginForStudy("other", "r_dspwyxxzc_otherregister");
        } else if (id == R.id.iv_dialog_close) {
        } else if (id == R.id.iv_go_register) {
            LoginSchemeHelper.startScheme("other", "r_dspwyxxzc_otherregister");
        } else {
            // A click from any view other than these three returns here without closing the
            // dialog.
            return;
        }
        // Also reached from the close button, whose branch is empty.
        dismiss();
    }
}
