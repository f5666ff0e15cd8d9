/*
 * Shows a centered dialog with up to two expiry lines and a class-name line, each filled from
 * strings handed in through setExpireTexts before the dialog's view is built. onActivityCreated
 * reads those three fields once. It shows each row only when its string is not blank and otherwise
 * hides it with GONE, so an unset or blank value leaves no empty gap. The confirm text dismisses
 * the dialog.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class ClassExpireDateDialog extends BaseDialogHelper {
    private String expireText1;
    private String expireText2;
    private String classNameText;

    /**
     * Factory that makes the dialog closable by the back key and by touches outside it, and
     * centers it on screen.
     */
    public static ClassExpireDateDialog newInstance() {
        ClassExpireDateDialog classExpireDateDialog = new ClassExpireDateDialog();
        classExpireDateDialog.setCanceledBack(true);
        classExpireDateDialog.setCanceledOnTouchOutside(true);
        classExpireDateDialog.setGravity(Gravity.CENTER);
        return classExpireDateDialog;
    }

    /**
     * Only stores the texts and redraws nothing, so a call made after onActivityCreated has run
     * does not change what is shown; a null or blank value hides the matching row.
     */
    public void setExpireTexts(String expireText1,String expireText2,String classNameText) {
        this.expireText1 = expireText1;
        this.expireText2 = expireText2;
        this.classNameText = classNameText;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_expire_date_layout, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        LinearLayout ll_expire_1 = view.findViewById(R.id.ll_expire_1);
        LinearLayout ll_expire_2 = view.findViewById(R.id.ll_expire_2);
        TextView tv_expire_1 = view.findViewById(R.id.tv_expire_1);
        TextView tv_expire_2 = view.findViewById(R.id.tv_expire_2);
        TextView tv_class_name_no = view.findViewById(R.id.tv_class_name_no);
        TextView tv_know = view.findViewById(R.id.tv_know);

        // Example: expireText1 "" with expireText2 set leaves only the second expiry row visible.
        if (CommonUtils2.isNotBlank(expireText1)) {
            ll_expire_1.setVisibility(View.VISIBLE);
            tv_expire_1.setText(expireText1);
        } else {
            ll_expire_1.setVisibility(View.GONE);
        }

        if (CommonUtils2.isNotBlank(expireText2)) {
            ll_expire_2.setVisibility(View.VISIBLE);
            tv_expire_2.setText(expireText2);
        } else {
            ll_expire_2.setVisibility(View.GONE);
        }

        if (CommonUtils2.isNotBlank(classNameText)) {
            tv_class_name_no.setVisibility(View.VISIBLE);
            tv_class_name_no.setText(classNameText);
        } else {
            tv_class_name_no.setVisibility(View.GONE);
        }
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
