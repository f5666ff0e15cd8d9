/*
 * Centered dialog that cannot be cancelled by back press or outside touch. It loads compensation
 * text for a stored id from ReuseCoreApi and shows it as HTML, and its know button is the only
 * dismissal path this class adds.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 意外险理赔弹框
 */
public class InsuranceCompensationDialog extends BaseDialogHelper {

    /**
     * Bundle key shared by save and restore of compensationId.
     */
    private static final String KEY_COMPENSATION_ID = "compensationId";

    private String compensationId;

    public static InsuranceCompensationDialog newInstance() {
        InsuranceCompensationDialog dialog = new InsuranceCompensationDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    public InsuranceCompensationDialog setCompensationId(String compensationId) {
        this.compensationId = compensationId;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kb_dialog_insurance_compensation, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_COMPENSATION_ID, compensationId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A value set through setCompensationId wins; the saved one is read only when the field is
        // still null, as on a recreated instance.
        if (compensationId == null && savedInstanceState != null) {
            compensationId = savedInstanceState.getString(KEY_COMPENSATION_ID);
        }
        View view = getView();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_know = view.findViewById(R.id.tv_know);
        BindingClickHelper.bindClicks(tv_know, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content is fetched on each onActivityCreated, including after recreation;
        // compensationId is saved in the instance state and read back after a restore.
        ReuseCoreApi.getInsuranceCompensation(compensationId, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String s) {
                // A blank response leaves the layout's default content; otherwise the string is
                // parsed as HTML, so tags in the response become styled text.
                if (CommonUtils2.isNotBlank(s)) {
                    tv_content.setText(Html.fromHtml(s));
                }
            }

            // Network errors and server exceptions are ignored here; the dialog stays open with
            // the layout's default content until the know button is pressed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel model) {

            }
        });

    }
}
