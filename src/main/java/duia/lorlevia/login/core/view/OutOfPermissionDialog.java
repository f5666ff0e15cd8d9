/*
 * A centred confirm dialog whose OK button opens the app's permission settings screen through
 * AndPermission and then closes; Cancel just closes it. getInstance configures it to close on a
 * back press or an outside touch. setContext must supply the Activity before OK is pressed,
 * because the settings call uses it.
 */
package duia.lorlevia.login.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.yanzhenjie.permission.AndPermission;

import duia.lorlevia.login.R;

public class OutOfPermissionDialog extends BaseDialogHelper implements View.OnClickListener{

    private Activity mContext;

    public static OutOfPermissionDialog getInstance() {
        OutOfPermissionDialog dialog = new OutOfPermissionDialog();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_permission, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        RelativeLayout rl_content_layout = view.findViewById(R.id.rl_content_layout);
        rl_content_layout.setBackground(CommonUtils2.createBorderDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_title = view.findViewById(R.id.tv_title);
        // Fake bold thickens the title's strokes through its Paint, with no bold typeface needed.
        tv_title.getPaint().setFakeBoldText(true);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Request code 1 tags the launch of the settings screen, and the dialog is dismissed
            // right after starting it.
            AndPermission.with(mContext).runtime().setting().start(1);
            dismiss();
        }
    }

    public void setContext(Activity context) {
        mContext = context;
    }
}
