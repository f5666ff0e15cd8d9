/*
 * A centred dialog with cancel, OK and settings actions that reports each tap to a ClickListener
 * set by the caller. newInstance allows back-press cancelling but not outside-touch cancelling,
 * and createView inflates dialog_forbid. onActivityCreated styles the content and binds the three
 * buttons to onClick, which maps the view id to the matching callback.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class DeviceForbidDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * Callback contract for the three buttons; onClick does not dismiss the dialog, so an
     * implementation has to do that itself when needed.
     */
    public interface ClickListener {
        void onCancelClick();

        void onOkClick();

        void onSettingsClick();
    }

    private ClickListener clickListener;

    public static DeviceForbidDialog newInstance() {
        DeviceForbidDialog fragment = new DeviceForbidDialog();
        fragment.setCanceledBack(true);
        fragment.setCanceledOnTouchOutside(false);
        fragment.setGravity(Gravity.CENTER);
        return fragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_forbid, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View contentView = getView();
        RelativeLayout rlContent = contentView.findViewById(R.id.rl_content_layout);
        // The content background comes from CommonUtils2.createBorderDrawable, with the cl_ffffff
        // resource for both colour arguments.
        rlContent.setBackground(CommonUtils2.createBorderDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView ok = contentView.findViewById(R.id.tv_ok);
        TextView title = contentView.findViewById(R.id.tv_title);
        TextView settings = contentView.findViewById(R.id.tv_settings);
        // Fake bold emboldens the title's Paint synthetically, without switching to a bold
        // typeface.
        title.getPaint().setFakeBoldText(true);
        BindingClickHelper.bindClicks(cancel, this);
        BindingClickHelper.bindClicks(ok, this);
        BindingClickHelper.bindClicks(settings, this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons are ignored, and with no listener set a tap does
        // nothing.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        } else if (id == R.id.tv_ok) {
            if (clickListener != null) {
                clickListener.onOkClick();
            }
        } else if (id == R.id.tv_settings) {
            if (clickListener != null) {
                clickListener.onSettingsClick();
            }
        }

    }

    /**
     * Can be set before or after the dialog is shown, since onClick reads the field at tap time.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
