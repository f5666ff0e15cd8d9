/*
 * Two-button dialog that shows one content text. A caller creates it with getInstance, fills the
 * texts and listeners through chainable setters, then shows it. onActivityCreated applies the
 * stored texts to the inflated layout and sends both buttons to onClick, which runs the matching
 * listener and then dismisses. The texts are kept across recreation through the saved-state
 * bundle, but the listeners are not.
 */
package com.evdanix.recruit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class TwoBtContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * A new instance gets its back-key cancel, outside-touch cancel and gravity through the
     * BaseDialogHelper setters before it is handed back for chaining.
     */
    public static TwoBtContentDialog getInstance(boolean canceledBack, boolean canceledOnTouchOutside, int gravity) {
        TwoBtContentDialog dialog = new TwoBtContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    private String contentSt;
    private String actionLeftSt;
    private String actionRightSt;
    private Callbacks.ClickListener leftListener;
    private Callbacks.ClickListener rightListener;

    private TextView contentTv;
    private TextView actionLeftTv;
    private TextView actionRightTv;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_two_bt_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the texts come from the bundle; a key that onSaveInstanceState skipped
        // because its text was empty reads back as null.
        if (savedInstanceState != null) {
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
        }
        View v = getView();
        // getView() returns the view built by createView, and the three TextViews are looked up in
        // it by id.
        contentTv = v.findViewById(R.id.tv_content);
        actionLeftTv = v.findViewById(R.id.tv_action_left);
        actionRightTv = v.findViewById(R.id.tv_action_right);
        // A null or empty text leaves whatever text the layout already defines for that view.
        if (!TextUtils.isEmpty(contentSt)) contentTv.setText(contentSt);
        if (!TextUtils.isEmpty(actionLeftSt)) actionLeftTv.setText(actionLeftSt);
        if (!TextUtils.isEmpty(actionRightSt)) actionRightTv.setText(actionRightSt);
        // Both buttons use this dialog as their click target, so onClick must tell them apart by
        // view id.
        BindingClickHelper.bindClicks(actionRightTv, this);
        BindingClickHelper.bindClicks(actionLeftTv, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss(), so it is called while the dialog is still showing. A
        // null listener still lets the dialog close.
        if (id == R.id.tv_action_left) {
            if (leftListener != null) leftListener.onClick(v);
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) rightListener.onClick(v);
        } else {
            // A click from any other view id returns here and does not dismiss.
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are written. The listeners are not saved, so an instance rebuilt
        // from this state has null listeners and its buttons only dismiss.
        if (!TextUtils.isEmpty(contentSt)) outState.putString("content", contentSt);
        if (!TextUtils.isEmpty(actionLeftSt)) outState.putString("actionLeft", actionLeftSt);
        if (!TextUtils.isEmpty(actionRightSt)) outState.putString("actionRight", actionRightSt);
    }

    /**
     * The setters only store values; the TextViews are filled once in onActivityCreated, so a
     * setter called after that does not change what is shown.
     */
    public TwoBtContentDialog setActionLeftTv(String actionLeftSt) {
        this.actionLeftSt = actionLeftSt;
        return this;
    }

    public TwoBtContentDialog setActionRightTv(String actionRightSt) {
        this.actionRightSt = actionRightSt;
        return this;
    }

    public TwoBtContentDialog setContentTv(String contentSt) {
        this.contentSt = contentSt;
        return this;
    }

    public TwoBtContentDialog setOnLeftClickListener(Callbacks.ClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public TwoBtContentDialog setOnRightClickListener(Callbacks.ClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

}
