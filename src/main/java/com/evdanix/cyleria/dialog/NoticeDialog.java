/*
 * Shows a reminder dialog with a title, a second block of name, data and time texts, and either a
 * content text or a replacement view in its place. Callers build it with newInstance and fill
 * fields through the chained setters before it is shown. onActivityCreated then copies those
 * fields into the views; after recreation the same fields come back from the bundle written by
 * onSaveInstanceState. Clicks on the close icon, the background image or the replacement area run
 * the matching optional listener and then dismiss the dialog.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * 班课提醒弹窗
 */

public class NoticeDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    /**
     * The view fields are looked up in onActivityCreated and stay null until then, so setters
     * store plain values rather than touching views.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView contentReplaceView;
    private TextView secondNameView;
    private TextView secondTimeView;
    private TextView secondDataView;

    private String title;
    private String content;

    private String secondName;
    private String secondData;
    private String secondTime;

    /**
     * When true, the replacement view is shown instead of the content text, and the content string
     * is not applied to any view.
     */
    private boolean showReplace;

    /**
     * Runs for clicks on the replacement area or on the background image, before dismissal; may be
     * null, in which case the click only dismisses.
     */
    private Callbacks.ClickListener replaceListener;

    // 关闭 点击回调，可为空
    private Callbacks.ClickListener closeListener;


    /**
     * Passes the back-cancel flag, the outside-touch flag and the gravity to the base class
     * setters; no text or listener is set here.
     */
    public static NoticeDialog newInstance(boolean cancelBack, boolean cancelOutside, int gravity) {
        NoticeDialog dialog = new NoticeDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    public NoticeDialog setTitle(String title) {
        this.title = title;
        return  this;
    }

    public NoticeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public NoticeDialog setShowReplace(boolean showReplace) {
        this.showReplace = showReplace;
        return this;
    }

    /**
     * Parameters arrive in the order name, data, time, and each is stored in the field of the same
     * name.
     */
    public NoticeDialog setSecondInfo(String secondName,String secondData,String secondTime) {
        this.secondName = secondName;
        this.secondTime = secondTime;
        this.secondData = secondData;
        return this;
    }

    public NoticeDialog setReplaceListener(Callbacks.ClickListener callbacks) {
        this.replaceListener = callbacks;
        return this;
    }

    public NoticeDialog setCloseListener(Callbacks.ClickListener callbacks) {
        this.closeListener = callbacks;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_notice, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bundle values replace whatever the setters stored. A string skipped on save comes back
        // as null from getString, which the empty checks below treat the same as an unset value.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            secondName = savedInstanceState.getString("secondName");
            secondTime = savedInstanceState.getString("secondTime");
            secondData = savedInstanceState.getString("secondData");
            showReplace = savedInstanceState.getBoolean("isShowReplace");
        }

        View contentView = getView();
        titleView = contentView.findViewById(R.id.tv_title);
        this.contentView = contentView.findViewById(R.id.tv_content);
        contentReplaceView = contentView.findViewById(R.id.tv_content_replace);
        secondNameView = contentView.findViewById(R.id.tv_title_second_name);
        secondDataView = contentView.findViewById(R.id.tv_title_second_data);
        secondTimeView = contentView.findViewById(R.id.tv_title_second_time);

        // Empty or null text leaves the layout's own text in place, so each view keeps its default
        // unless a value was given.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        // Exactly one of the two content views is visible: true hides tv_content and shows
        // tv_content_replace, false does the reverse and fills tv_content.
        if (showReplace) {
            this.contentView.setVisibility(View.GONE);
            contentReplaceView.setVisibility(View.VISIBLE);
        } else {
            contentReplaceView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content)) this.contentView.setText(content);
        }

        if (!TextUtils.isEmpty(secondName)) secondNameView.setText(secondName);
        if (!TextUtils.isEmpty(secondTime)) secondTimeView.setText(secondTime);
        if (!TextUtils.isEmpty(secondData)) secondDataView.setText(secondData);

        // All three views route to this dialog's onClick, which tells them apart by id; the
        // replacement area is bound even when it is hidden.
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.iv_notice_bg), this);
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.v_content_replace), this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so the callback still sees the dialog open. Clicks
        // from any other view id are ignored and do not dismiss.
        if (v.getId() == R.id.iv_close) {
            if (closeListener != null) closeListener.onClick(v);
            dismiss();
        } else if (v.getId() == R.id.v_content_replace || v.getId() == R.id.iv_notice_bg) {
            if (replaceListener != null) replaceListener.onClick(v);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty strings are not written, and on restore getString returns null for the missing
        // key, so empty and null end the same way. showReplace is written on every save.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(secondName)) {
            outState.putString("secondName", secondName);
        }
        if (!TextUtils.isEmpty(secondTime)) {
            outState.putString("secondTime", secondTime);
        }
        if (!TextUtils.isEmpty(secondData)) {
            outState.putString("secondData", secondData);
        }

        outState.putBoolean("isShowReplace", showReplace);
    }

}
