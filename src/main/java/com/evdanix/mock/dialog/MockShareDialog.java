/*
 * Presents a centered share prompt for an open mock-exam contest and, from its share button, opens
 * ShareDialog with the same data. Setup runs in the order createDialog, withData, show.
 * onActivityCreated then binds the close and share clicks on the inflated mock_dialog_mock_share
 * layout.
 */
package com.evdanix.mock.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix_mock.R;

/**
 * 模考大赛分享dialog
 */

public class MockShareDialog extends BaseDialogHelper{

    /**
     * Back press and touches outside the dialog are turned off, leaving close and share as the
     * only exits.
     */
    public static MockShareDialog createDialog(){
        MockShareDialog dialog = new MockShareDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    OpenMockExamBean exam;
    int position;
    Activity activity;
    /**
     * Stores what the share button forwards to ShareDialog; call it before show, chained onto
     * createDialog.
     */
    public MockShareDialog withData(Activity activity,OpenMockExamBean exam, int position){
        this.exam=exam;
        this.position=position;
        this.activity=activity;
        return this;
    }

    @Override
    public View createView(Context mContext, LayoutInflater mInflater, ViewGroup mContainer) {
        return mInflater.inflate(R.layout.mock_dialog_mock_share,mContainer,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        BindingClickHelper.subscribeClicks(view.findViewById(R.id.iv_close), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //分享给好友
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_share), new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal always happens, so with a null exam the share tap acts as a plain
                // close.
                dismiss();
                if (exam != null){
                    BaseDialogHelper dialog = ShareDialog.createDialog().withData(activity ,exam ,position);
                    dialog.setWidth(1f);
                    dialog.show(getFragmentManager() ,"");
                }
            }
        });
    }

}
