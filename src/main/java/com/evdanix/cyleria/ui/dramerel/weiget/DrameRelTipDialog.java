/*
 * A tip dialog that cannot be dismissed by tapping outside it or pressing back; only its
 * acknowledge button closes it.
 */
package com.evdanix.cyleria.ui.dramerel.weiget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

public class DrameRelTipDialog extends BaseDialogHelper {

    TextView knowTextView;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_study_calendar_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    private void initView(View view) {
        // Both cancel paths are turned off here, so clicking knowTextView is the only way out.
        setCanceledOnTouchOutside(false);
        setCanceledBack(false);
        knowTextView = view.findViewById(R.id.study_calendar_i_know_tv);
        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
