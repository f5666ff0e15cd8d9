/*
 * Shows a two-button message dialog with a title, a read-only content line and left and right
 * actions. Each action forwards the click to an optional listener and then closes the dialog.
 * getInstance and the chained setters store the texts, the listeners and an optional gravity for
 * the content text, and onActivityCreated applies them to the inflated views. The strings and the
 * gravity are written in onSaveInstanceState and read back before the views are filled. The value
 * -99 marks gravity as unset in the field, as the restore default, and in the save check.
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

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

/**
 * 退出登录的dialog
 *
 */
@NBSInstrumented
public class LoginOutDialog extends BaseDialogHelper implements DialogListeners.DialogClickListener {

    private TextView titleTv;
    private DialogListeners.DialogClickListener leftListener;
    private DialogListeners.DialogClickListener rightListener;
    private TextView actionLeftTv;       //左边按钮的文字
    private TextView actionRightTv;      //右边按钮的文字

    private TextView contentTv;

    private String titleSt;
    private String actionLeftSt;
    private String actionRightSt;
    private String contentSt;

    /**
     * -99 means "not set". onActivityCreated applies gravity only when it differs from -99, and
     * onSaveInstanceState saves it only then. A caller who passes -99 keeps the layout's gravity.
     */
    private int gravity = -99;

    public static LoginOutDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        LoginOutDialog loginOutDialog = new LoginOutDialog();
        loginOutDialog.setCanceledBack(canceledBack);
        loginOutDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loginOutDialog.setGravity(gravity);
        return loginOutDialog;
    }

    public LoginOutDialog setOnLeftClickListener(DialogListeners.DialogClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public LoginOutDialog setOnRightClickListener(DialogListeners.DialogClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public LoginOutDialog setTitleTv(String title) {
        this.titleSt = title;
        return this;
    }

    public LoginOutDialog setContentTv(String setContentTv) {
        this.contentSt = setContentTv;
        return this;
    }

    /**
     * This applies only to the content TextView and is separate from the window gravity passed to
     * getInstance. It takes the android.view.Gravity flags that TextView.setGravity accepts.
     */
    public LoginOutDialog setContentTvGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }


    public LoginOutDialog setActionLeftTv(String actionLeftStr) {
        this.actionLeftSt = actionLeftStr;
        return this;
    }

    public LoginOutDialog setActionRightTv(String actionRightStr) {
        this.actionRightSt = actionRightStr;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_out, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Missing string keys return null, which the isEmpty checks below treat as unset, so
            // the layout text stays.
            titleSt = savedInstanceState.getString("title");
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
            // A saved state written while gravity was unset has no key, so -99 is restored and
            // the content view keeps its layout gravity.
            gravity = savedInstanceState.getInt("gravity", -99);
        }
        View view = getView();
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        actionLeftTv = (TextView) view.findViewById(R.id.tv_action_left);
        actionRightTv = (TextView) view.findViewById(R.id.tv_action_right);
        if (!TextUtils.isEmpty(titleSt)) {
            titleTv.setText(titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }
        // Each button label is replaced only when a non-empty string was set; otherwise the
        // layout's label stays.
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        if (gravity != -99) {
            contentTv.setGravity(gravity);
        }

        ClickHelper.setOnClick(actionRightTv, this);
        ClickHelper.setOnClick(actionLeftTv, this);
    }

    @Override
    public void onClick(View v) {
        //插桩代码
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Each button calls its own listener first, passing the clicked view, while the dialog is
        // still showing. It then dismisses whether or not a listener was set.
        if (id == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
            dismiss();
        }
        //结束插桩
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not saved. On restore they come back as null, which displays the same
        // as an empty string.
        if (!TextUtils.isEmpty(titleSt)) {
            outState.putString("title", titleSt);
        }
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            outState.putString("actionLeft", actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            outState.putString("actionRight", actionRightSt);
        }
        // Saving is skipped for the unset marker, which pairs with the -99 default described above
        // when the value is restored.
        if (gravity != -99) {
            outState.putInt("gravity", gravity);
        }
    }
}
