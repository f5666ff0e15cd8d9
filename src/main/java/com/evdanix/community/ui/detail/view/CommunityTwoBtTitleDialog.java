/*
 * Dialog fragment built on BaseDialogHelper with a title and left and right buttons. Callers set
 * the title, button texts, per-button listeners and the title's maximum line count through chained
 * setters. onActivityCreated copies the non-empty texts into the views of the layout from
 * createView and binds both buttons to onClick. After a click, onClick runs the matching listener
 * and dismisses. onSaveInstanceState stores the texts and line count, not the listeners.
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
 * description : 标题+2个按钮的弹框
 */

public class CommunityTwoBtTitleDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private String title, actionLeft, actionRight;
    private Callbacks.ClickListener leftListener, rightListener;

    private TextView titleView, leftView, rightView;
    /**
     * Maximum number of title lines. 1 counts as unset, so the layout's own line limit stays.
     */
    private int line = 1;

    public static CommunityTwoBtTitleDialog newInstance(boolean canceledBack, boolean isOutside, int gravity) {
        CommunityTwoBtTitleDialog dialog = new CommunityTwoBtTitleDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * 设置左侧按钮文案
     */
    public CommunityTwoBtTitleDialog setActionLeft(String action) {
        this.actionLeft = action;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.community_dialog_two_bt_title, container, false);
    }

    /**
     * 设置右侧按钮文案
     */
    public CommunityTwoBtTitleDialog setActionRight(String action) {
        this.actionRight = action;
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommunityTwoBtTitleDialog setLeftListener(Callbacks.ClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommunityTwoBtTitleDialog setRightListener(Callbacks.ClickListener listener) {
        this.rightListener = listener;
        return this;
    }


    /**
     * 设置标题文案
     */
    public CommunityTwoBtTitleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Any value other than 1 becomes the title's max lines; for example, 3 lets a long title wrap
     * over three lines.
     */
    public CommunityTwoBtTitleDialog setLine(int line) {
        this.line = line;
        return this;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            // Defaults to 1 when the key is absent, which matches setLine never having been
            // called.
            line = savedInstanceState.getInt("line", 1);
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
        }


        View rootView = getView();
        titleView = rootView.findViewById(R.id.tv_title);
        leftView = rootView.findViewById(R.id.tv_action_left);
        rightView = rootView.findViewById(R.id.tv_action_right);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            leftView.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            rightView.setText(actionRight);
        }
        // Setting line to 1 explicitly is treated the same as unset, so setMaxLines(1) is never
        // applied here.
        if (line != 1) {
            titleView.setMaxLines(line);
        }

        BindingClickHelper.bindClicks(rightView, this);
        BindingClickHelper.bindClicks(leftView, this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        } else {
            // Clicks from views other than the two buttons return without dismissing.
            return;
        }


        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }

        // Only counts other than 1 are written. A count of 3 is saved and restored as 3, while 1
        // comes back through the default.
        if (line != 1) {
            outState.putInt("line", line);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }


    }

}
