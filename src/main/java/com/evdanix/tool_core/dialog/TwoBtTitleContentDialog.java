/*
 * Shows a dialog with a title, a body text and left and right buttons, each button with its own
 * optional listener. `create` sets cancel behaviour and gravity, and the setters store the texts,
 * listeners, body gravity and a colour resource for the right button. `onActivityCreated` restores
 * those values from saved state, finds the views and applies each value only when it differs from
 * its unset marker, then binds both buttons to `onClick`. `onSaveInstanceState` writes the same
 * values under the keys read on restore, skipping unset ones. The listeners are not saved.
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class TwoBtTitleContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private TextView titleView, contentView, actionLeftView, actionRightView;
    private Callbacks.ClickListener leftListener, rightListener;
    private String content, title, actionLeft, actionRight;
    /**
     * -99 marks the body gravity as unset so the layout's gravity stays. `rightColor` holds a
     * colour resource id, not a colour value, and -1 marks it unset.
     */
    private int contentGravity = -99, rightColor = -1;

    /**
     * @param cancelAble    whether the back key cancels the dialog
     * @param cancelOutSide whether touching outside cancels the dialog
     * @param gravity       dialog gravity
     * @return 返回一个Dialog
     */
    public static TwoBtTitleContentDialog create(boolean cancelAble, boolean cancelOutSide, int gravity) {
        TwoBtTitleContentDialog dialog = new TwoBtTitleContentDialog();
        dialog.setCanceledBack(cancelAble);
        dialog.setCanceledOnTouchOutside(cancelOutSide);
        dialog.setGravity(gravity);
        return dialog;
    }

    public TwoBtTitleContentDialog setActionLeft(String actionLeft) {
        this.actionLeft = actionLeft;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_two_bt_title_content, container, false);
    }

    /**
     * The id is resolved to a colour only in `onActivityCreated`, so a call after that point has
     * no visible effect.
     */
    public TwoBtTitleContentDialog setRightColor(@ColorRes int rightColor) {
        this.rightColor = rightColor;
        return this;
    }

    public TwoBtTitleContentDialog setActionRight(String actionRight) {
        this.actionRight = actionRight;
        return this;
    }

    public TwoBtTitleContentDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TwoBtTitleContentDialog setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public TwoBtTitleContentDialog setLeftListener(Callbacks.ClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public TwoBtTitleContentDialog setRightListener(Callbacks.ClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public TwoBtTitleContentDialog setTitle(String title) {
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
            // A missing "gravity" key falls back to -99, so the layout gravity stays untouched. A
            // missing "btRightColor" key yields 0, which the `> 0` test below treats as unset,
            // like the -1 default.
            contentGravity = savedInstanceState.getInt("gravity", -99);
            rightColor = savedInstanceState.getInt("btRightColor");
        }

        View v = getView();
        titleView = v.findViewById(R.id.tv_title);
        contentView = v.findViewById(R.id.tv_content);
        actionLeftView = v.findViewById(R.id.tv_action_left);
        actionRightView = v.findViewById(R.id.tv_action_right);

        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(content)) contentView.setText(content);
        if (!TextUtils.isEmpty(actionLeft)) actionLeftView.setText(actionLeft);
        if (!TextUtils.isEmpty(actionRight)) actionRightView.setText(actionRight);
        // Both -1 and 0 fail this test, so only a real resource id is looked up. `getContext()`
        // must be non-null here.
        if (rightColor > 0) actionRightView.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        // Any real gravity passes this test, for example `Gravity.CENTER` (17), because -99 is not
        // used as a gravity value.
        if (contentGravity != -99) contentView.setGravity(contentGravity);
        // This dialog has no close icon; only the two buttons are wired to `onClick`.
        BindingClickHelper.bindClicks(actionRightView, this);
        BindingClickHelper.bindClicks(actionLeftView, this);
    }

    @Override
    public void onClick(View view) {
        // Each button runs its listener if one is set and then dismisses. Clicks from other views
        // fall through both branches and change nothing.
        int id = view.getId();
        if (id == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(view);
            }
            dismiss();
        } else if (id == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(view);
            }
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(title)) outState.putString("title", title);
        if (!TextUtils.isEmpty(content)) outState.putString("content", content);
        if (!TextUtils.isEmpty(actionLeft)) outState.putString("actionLeft", actionLeft);
        if (!TextUtils.isEmpty(actionRight)) outState.putString("actionRight", actionRight);
        // Unset markers are skipped, so restore relies on the read defaults to bring them back.
        if (contentGravity != -99) outState.putInt("gravity", contentGravity);
        if (rightColor > 0) outState.putInt("btRightColor", rightColor);
    }
}
