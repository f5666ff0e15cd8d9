/*
 * Shows a notice dialog with a title, one or two content blocks, a close icon and an action
 * button. `create` fixes cancel behaviour, gravity and whether the second block is shown, and the
 * chained setters store the strings and the action listener in fields. `onActivityCreated` reloads
 * those strings from saved state, finds the views, copies every non-empty value onto them and
 * routes close and action clicks to `onClick`. `onSaveInstanceState` writes the flag and the
 * non-empty strings under the keys `onActivityCreated` reads. The listener is not written to the
 * Bundle, so a restored instance has none unless it is set again.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class OpenClassDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private TextView titleView, contentFirstView, contentSecondView, actionView;
    private Callbacks.ClickListener actionListener;
    private String contentFirst, contentSecond, title, action;
    /**
     * When false, the second content block is hidden and the first block's line limit is lifted;
     * only `create` and state restore assign it, as it has no setter.
     */
    private boolean isOpenClass;

    /**
     * 创建一个Dialog
     *
     * @param cancelAble    whether the back key cancels the dialog
     * @param cancelOutSide whether touching outside cancels the dialog
     * @param gravity       dialog gravity
     * @param isOpenClass   whether the second content block is shown
     * @return 返回一个Dialog
     */
    public static OpenClassDialog create(boolean cancelAble, boolean cancelOutSide, int gravity, boolean isOpenClass) {
        OpenClassDialog sureDialog = new OpenClassDialog();
        sureDialog.setCanceledBack(cancelAble);
        sureDialog.setCanceledOnTouchOutside(cancelOutSide);
        sureDialog.setGravity(gravity);
        sureDialog.isOpenClass = isOpenClass;
        return sureDialog;
    }

    public OpenClassDialog setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_notice_sytetro, container, false);
    }

    public OpenClassDialog setContentFirst(String contentFirst) {
        this.contentFirst = contentFirst;
        return this;
    }

    public OpenClassDialog setContentSecond(String contentSecond) {
        this.contentSecond = contentSecond;
        return this;
    }

    public OpenClassDialog setActionListener(Callbacks.ClickListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public OpenClassDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The Bundle is non-null only on recreation; a key skipped at save time because its value
        // was empty reads back as null, which the emptiness checks below then ignore.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            contentFirst = savedInstanceState.getString("contentFirst");
            contentSecond = savedInstanceState.getString("contentSecond");
            isOpenClass = savedInstanceState.getBoolean("isOpenClass");
            action = savedInstanceState.getString("action");
        }

        // Every lookup below dereferences this view, so this must run after the view from
        // `createView` is attached.
        View v = getView();
        titleView = v.findViewById(R.id.tv_title);
        contentFirstView = v.findViewById(R.id.tv_content_first);
        contentSecondView = v.findViewById(R.id.tv_content_second);
        actionView = v.findViewById(R.id.tv_action);

        // Empty or null values leave the layout's own text in place.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        // With only one block visible, the first block gets an unlimited line count so its text is
        // not cut by the layout's limit.
        if (!isOpenClass) {
            contentFirstView.setMaxLines(Integer.MAX_VALUE);
            v.findViewById(R.id.ll_content_second).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentFirst)) contentFirstView.setText(contentFirst);

        if (!TextUtils.isEmpty(contentSecond)) contentSecondView.setText(contentSecond);
        if (!TextUtils.isEmpty(action)) actionView.setText(action);
        // The close icon and the action text share this dialog's `onClick`.
        BindingClickHelper.bindClicks(v.findViewById(R.id.iv_close), this);
        BindingClickHelper.bindClicks(actionView, this);
    }

    @Override
    public void onClick(View v) {
        // The action button calls the listener first and then dismisses, the close icon only
        // dismisses, and any other id returns with the dialog still open.
        int id = v.getId();
        if (id == R.id.tv_action) {
            if (actionListener != null) {
                actionListener.onClick(v);
            }
        } else if (id != R.id.iv_close) {
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is always saved, but strings are saved only when non-empty, matching the
        // null-tolerant reads on restore.
        outState.putBoolean("isOpenClass", isOpenClass);
        if (!TextUtils.isEmpty(title)) outState.putString("title", title);
        if (!TextUtils.isEmpty(contentFirst)) outState.putString("contentFirst", contentFirst);
        if (!TextUtils.isEmpty(contentSecond)) outState.putString("contentSecond", contentSecond);
        if (!TextUtils.isEmpty(action)) outState.putString("action", action);
    }
}
