/*
 * A centred notice that neither the back key nor an outside touch cancels. Its ok button dismisses
 * it and then runs the DialogClick set through setClick, if there is one.
 */
package com.evdanix.integral.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.integral.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * ClassName: WarmPromptDialog
 * Description: First-visit notice of the points task centre; the button closes it and tells the click.
 */
public class WarmPromptDialog extends BaseDialogHelper implements View.OnClickListener {

    private DialogClick click;

    public static WarmPromptDialog getInstance() {
        WarmPromptDialog dialog = new WarmPromptDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Returns the dialog so the callback can be set in the same expression as getInstance().
     */
    public WarmPromptDialog setClick(DialogClick click) {
        this.click = click;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_warm_prompt, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here because the layout's views exist only after createView has
        // run.
        getView().findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when no click has been set.
        dismiss();
        if (click != null) {
            click.click();
        }
    }
}
