/*
 * Single-button dialog fragment built on BaseDialogHelper. Callers create it with newInstance,
 * fill in title, content, button text, content alignment and click listener through chained
 * setters, then show it. The values reach the views only in onActivityCreated, which looks up the
 * views in the layout from createView and applies each value that is set. onSaveInstanceState
 * writes the same values to the Bundle so a recreated dialog shows the same text; the listener is
 * not kept across recreation.
 */
package com.evdanix.community.ui.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.community.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * description : 只有有一个按钮的Dialog
 */
public class CommunityOneBtDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private String title;
    private String content;
    private String action;
    private Callbacks.ClickListener listener;
    private TextView titleView;
    private TextView contentView;
    private TextView actionView;
    /**
     * -99 means no alignment was set, so the content view keeps its layout gravity.
     */
    private int gravity = -99;

    /**
     * The gravity argument goes to the base helper's setGravity for the dialog itself. It is
     * separate from setTextGravity, which aligns only the content text.
     */
    public static CommunityOneBtDialog newInstance(boolean canceledBack, boolean isOutside, int gravity) {
        CommunityOneBtDialog dialog = new CommunityOneBtDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * 按钮文案
     */
    public CommunityOneBtDialog setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.community_dialog_one_bt, container, false);
    }

    /**
     * 设置文案内容
     */
    public CommunityOneBtDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置内容对齐方式
     */
    public CommunityOneBtDialog setTextGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommunityOneBtDialog setActionListener(Callbacks.ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置标题文案
     */
    public CommunityOneBtDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation the saved keys are read back. A key that was never saved returns null, or
        // -99 for gravity, matching the unset defaults.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            action = savedInstanceState.getString("action");
            gravity = savedInstanceState.getInt("gravity", -99);
        }


        View rootView = getView();
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        actionView = rootView.findViewById(R.id.tv_action);


        // Empty or null values leave the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(action)) {
            actionView.setText(action);
        }
        if (gravity != -99) {
            contentView.setGravity(gravity);
        }

        BindingClickHelper.bindClicks(actionView, this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The listener runs before dismiss, and the dialog closes even when no listener was set.
        // Clicks from other ids do nothing.
        if (id == R.id.tv_action) {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Only set values are written, so an empty title is not saved and reads back as null.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(action)) {
            outState.putString("action", action);
        }
        if (gravity != -99) {
            outState.putInt("gravity", gravity);
        }
    }


}
