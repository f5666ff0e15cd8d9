/*
 * Dialog fragment built on BaseDialogHelper with a title, content text, and left and right
 * buttons. newInstance sets cancel behaviour and dialog gravity. Chained setters store the texts,
 * content alignment, right button color and one listener per button, and onActivityCreated applies
 * each stored value to the views of the layout from createView. onSaveInstanceState keeps the
 * texts, alignment and color so they can be restored after recreation, but not the listeners.
 */
package com.evdanix.community.ui.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.community.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * description : 标题+内容+2个按钮的弹框 需要指定对应的重心, Content内容
 */

public class CommunityTwoBtTitleContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private String title, content, actionLeft, actionRight;
    private Callbacks.ClickListener leftListener, rightListener;

    private TextView titleView;
    private TextView contentView;
    private TextView leftView;
    private TextView rightView;
    /**
     * A color resource id. Any value not above 0, including this -1 default, leaves the layout's
     * button color.
     */
    private int rightColor = -1;
    /**
     * -99 marks the content alignment as unset.
     */
    private int gravity = -99;

    public static CommunityTwoBtTitleContentDialog newInstance(boolean canceledBack, boolean isOutside, int gravity) {
        CommunityTwoBtTitleContentDialog dialog = new CommunityTwoBtTitleContentDialog();
        dialog.setCanceledBack(canceledBack);
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * 设置左侧按钮文案
     */
    public CommunityTwoBtTitleContentDialog setActionLeft(String action) {
        this.actionLeft = action;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.community_dialog_two_bt_title_content, container, false);
    }

    /**
     * Only the resource id is stored here. It is resolved to a color with ContextCompat.getColor
     * when the views are set up.
     */
    public CommunityTwoBtTitleContentDialog setRightColor(@ColorRes int rightColor){
        this.rightColor=rightColor;
        return this;
    }

    /**
     * 设置右侧按钮文案
     */
    public CommunityTwoBtTitleContentDialog setActionRight(String action) {
        this.actionRight = action;
        return this;
    }

    /**
     * 设置文案内容
     */
    public CommunityTwoBtTitleContentDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置内容对齐方式
     */
    public CommunityTwoBtTitleContentDialog setTextGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommunityTwoBtTitleContentDialog setLeftListener(Callbacks.ClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    /**
     * 设置点击事件
     */
    public CommunityTwoBtTitleContentDialog setRightListener(Callbacks.ClickListener listener) {
        this.rightListener = listener;
        return this;
    }


    /**
     * 设置标题文案
     */
    public CommunityTwoBtTitleContentDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            actionLeft = savedInstanceState.getString("actionLeft");
            actionRight = savedInstanceState.getString("actionRight");
            gravity = savedInstanceState.getInt("gravity", -99);
            // Read without a default, so a missing key gives 0. Like the -1 default, 0 fails the
            // rightColor > 0 check and leaves the color alone.
            rightColor=savedInstanceState.getInt("btRightColor");
        }



        View rootView = getView();

        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        leftView = rootView.findViewById(R.id.tv_action_left);
        rightView = rootView.findViewById(R.id.tv_action_right);



        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            leftView.setText(actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            rightView.setText(actionRight);
        }
        if(rightColor>0){
            rightView.setTextColor(ContextCompat.getColor(getContext(),rightColor));
        }
        if (gravity != -99) {
            contentView.setGravity(gravity);
        }

        // Both buttons route to this class's onClick, which tells them apart by view id.
        BindingClickHelper.bindClicks(rightView, this);
        BindingClickHelper.bindClicks(leftView, this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The matching listener, if one is set, runs before dismiss. A click from any other id
        // returns early and keeps the dialog open.
        if (id == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        } else {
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
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(actionLeft)) {
            outState.putString("actionLeft", actionLeft);
        }
        if (!TextUtils.isEmpty(actionRight)) {
            outState.putString("actionRight", actionRight);
        }

        if (gravity != -99) {
            outState.putInt("gravity", gravity);
        }
        // Only positive resource ids are saved, so a color that was set survives recreation while
        // -1 is never written.
        if(rightColor>0){
            outState.putInt("btRightColor",rightColor);
        }
    }

}
