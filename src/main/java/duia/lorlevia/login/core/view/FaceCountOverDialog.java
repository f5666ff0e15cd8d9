/*
 * Centred dialog with two buttons. It inflates its layout, gives the content panel a drawable from
 * CommonUtils2.createBorderDrawable and draws the title in fake bold. Its onClick either starts
 * FaceLoginHelper's startZhichi flow and closes, or just closes.
 */
package duia.lorlevia.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.FaceLoginHelper;

/**
 * 人脸识别验证次数耗尽弹出框
 */
public class FaceCountOverDialog extends BaseDialogHelper implements View.OnClickListener {

    private Context mContext;

    public static FaceCountOverDialog getInstance() {
        FaceCountOverDialog dialogHelper = new FaceCountOverDialog();
        // Both the back key and touches outside the dialog cancel it.
        dialogHelper.setCanceledBack(true);
        dialogHelper.setCanceledOnTouchOutside(true);
        dialogHelper.setGravity(Gravity.CENTER);
        return dialogHelper;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_face_count, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        RelativeLayout rlContentLayout = (RelativeLayout) v.findViewById(R.id.rl_content_layout);
        TextView tvTeacher = (TextView) v.findViewById(R.id.tv_teacher);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        rlContentLayout.setBackground(CommonUtils2.createBorderDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));

        TextPaint tp = tvTitle.getPaint();
        // Fake bold thickens the title glyphs when they are drawn, without needing a bold
        // typeface.
        tp.setFakeBoldText(true);

        tvTeacher.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The teacher button runs startZhichi and then falls through to dismiss, and the OK button
        // dismisses directly; taps on any other view return early and leave the dialog open.
        if (id == R.id.tv_teacher) {
            FaceLoginHelper.getInstance().startZhichi();
        } else if (id != R.id.tv_ok) {
            return;
        }
        this.dismiss();
    }
}
