/*
 * Shows a centered two-button dialog. Cancel dismisses it, while OK posts a sticky
 * EventMyNewsDialog through EventBusHelper and leaves the dialog showing. Nothing here closes the
 * dialog after OK.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.event.EventMyNewsDialog;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class MyNewsDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * The back key cancels but outside touches do not, and the dialog is centered.
     */
    public static MyNewsDialog create(){
        MyNewsDialog kidAudioDialog = new MyNewsDialog();
        kidAudioDialog.setCanceledBack(true);
        kidAudioDialog.setCanceledOnTouchOutside(false);
        kidAudioDialog.setGravity(Gravity.CENTER);
        return kidAudioDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_mynews,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();

        //圆角
        RelativeLayout rlContainer = rootView.findViewById(R.id.rl_content_layout);
        // Replaces the container background with a drawable built from the same white color
        // resource for both color arguments.
        rlContainer.setBackground(CommonUtils2.createBorderDrawable(
                8,
                0,
                R.color.cl_ffffff,
                R.color.cl_ffffff
        ));

        TextView btnCance = rootView.findViewById(R.id.tv_cancel);
        TextView btnOk = rootView.findViewById(R.id.tv_ok);

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);

        // Both buttons share onClick(), which branches on view id.
        BindingClickHelper.bindClicks(btnCance,this);
        BindingClickHelper.bindClicks(btnOk,this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // Only posts the event and does not call dismiss(), so the dialog stays on screen.
            EventBusHelper.postSticky(new EventMyNewsDialog());
        }
    }

}
