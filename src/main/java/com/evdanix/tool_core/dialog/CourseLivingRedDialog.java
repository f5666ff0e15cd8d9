/*
 * Dialog that shows a list of titles as lines of one text block and closes when either the root
 * layout or the click area is tapped. Titles are saved with the instance state and read back in
 * onActivityCreated before the text is built.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;

/**
 * 直播红点弹窗
 */
public class CourseLivingRedDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private ArrayList<String> titles;

    public static CourseLivingRedDialog newInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        CourseLivingRedDialog dialog = new CourseLivingRedDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(gravity);
        return dialog;
    }

    public CourseLivingRedDialog setTitles(ArrayList<String> titles) {
        this.titles = titles;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_banji_living_red, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the saved list replaces the field; if nothing was saved because the
        // list was empty, getStringArrayList returns null.
        if (savedInstanceState != null) {
            titles = savedInstanceState.getStringArrayList("title");
        }
        View view = getView();
        if (view != null) {
            TextView tv_content = view.findViewById(R.id.tv_content);
            if (CommonUtils2.isNotEmpty(titles)) {
                // Each title is followed by a newline, the last one included: titles A and B give
                // "A\nB\n". With no titles the layout's own text stays.
                StringBuilder builder = new StringBuilder();
                for (String string : titles) {
                    builder.append(string).append("\n");
                }
                tv_content.setText(builder.toString());
            }
            BindingClickHelper.bindClicks(view.findViewById(R.id.v_click), this);
            BindingClickHelper.bindClicks(view.findViewById(R.id.cl_root), this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both bound views lead to the same dismissal.
        if (v.getId() == R.id.v_click || v.getId() == R.id.cl_root) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty list is not saved, so the key is absent on restore.
        if (CommonUtils2.isNotEmpty(titles)) {
            outState.putStringArrayList("title", this.titles);
        }
    }
}
