/*
 * A two-button message dialog: a content line plus left and right action buttons. Callers get an
 * instance from getInstance, then chain setters that only store text, a right-button color
 * resource and two listeners in fields. onActivityCreated copies those fields into the inflated
 * views, after restoring them from the saved Bundle when the dialog is recreated. onClick sends
 * each button tap to its listener and then dismisses. onSaveInstanceState keeps the texts and
 * color across recreation, but the listeners are not written to the Bundle.
 */
package duia.lorlevia.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.login.R;

/**
 * 两个按钮dialog
 */
public class TwoBtContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private TextView contentTv;
    private TextView actionLeftTv;
    private TextView actionRightTv;
    private String contentSt;
    private String actionLeftSt;
    private String actionRightSt;
    /**
     * -1 means no color was chosen. Only values above zero are applied or saved, so the layout's
     * own text color stays until setActionRightColor gives a resource id.
     */
    private int btRightColor = -1;
    private Callbacks.ClickListener leftListener;
    private Callbacks.ClickListener rightListener;

    /**
     * Back-press cancel, outside-touch cancel and gravity are handed to the base helper; texts and
     * listeners are set afterwards through the chained setters.
     */
    public static TwoBtContentDialog getInstance(boolean isCancleBack, boolean isCancledOntouch, int gravity) {
        TwoBtContentDialog mTwoBtContentDialog = new TwoBtContentDialog();
        mTwoBtContentDialog.setCanceledBack(isCancleBack);
        mTwoBtContentDialog.setCanceledOnTouchOutside(isCancledOntouch);
        mTwoBtContentDialog.setGravity(gravity);

        return mTwoBtContentDialog;
    }

    @Override
    public View createView(Context mContext, LayoutInflater inflater, @Nullable ViewGroup bindingParent) {
        return inflater.inflate(R.layout.dialog_twobt_content, bindingParent, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keys are written only for non-empty values. A missing key reads back as a null string or
        // a 0 color, and both fall through the checks below, leaving the layout defaults in place.
        if (savedInstanceState != null) {
            contentSt = savedInstanceState.getString("content");
            actionLeftSt = savedInstanceState.getString("actionLeft");
            actionRightSt = savedInstanceState.getString("actionRight");
            btRightColor = savedInstanceState.getInt("btRightColor");
        }
        View mView = getView();
        contentTv = mView.findViewById(R.id.tv_content);
        actionLeftTv = mView.findViewById(R.id.tv_action_left);
        actionRightTv = mView.findViewById(R.id.tv_action_right);
        // An empty or null string leaves the text that the layout already shows.
        if (!TextUtils.isEmpty(contentSt)) {
            contentTv.setText(contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            actionLeftTv.setText(actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            actionRightTv.setText(actionRightSt);
        }
        if (btRightColor > 0) {
            // btRightColor is a color resource id, so it is resolved against the current context
            // here rather than used as a raw ARGB value.
            actionRightTv.setTextColor(ContextCompat.getColor(getContext(), btRightColor));
        }
        // Both buttons report to this class's onClick, which tells them apart by view id.
        BindingClickHelper.bindClicks(actionRightTv, this);
        BindingClickHelper.bindClicks(actionLeftTv, this);
    }

    @Override
    public void onClick(View v) {
        // A missing listener still lets the tap dismiss the dialog. Clicks from any other view id
        // return early, so they neither call a listener nor dismiss.
        if (v.getId() == R.id.tv_action_left) {
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        } else if (v.getId() == R.id.tv_action_right) {
            if (rightListener != null) {
                rightListener.onClick(v);
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field is saved under the same key and with the same emptiness rule that
        // onActivityCreated uses to read it back.
        if (!TextUtils.isEmpty(contentSt)) {
            outState.putString("content", contentSt);
        }
        if (!TextUtils.isEmpty(actionLeftSt)) {
            outState.putString("actionLeft", actionLeftSt);
        }
        if (!TextUtils.isEmpty(actionRightSt)) {
            outState.putString("actionRight", actionRightSt);
        }
        if (btRightColor > 0) {
            outState.putInt("btRightColor", btRightColor);
        }
    }

    /**
     * Each setter only stores a value. It reaches the views only if it is set before
     * onActivityCreated runs, because the fields are read nowhere else.
     */
    public TwoBtContentDialog setContentTv(String content) {
        this.contentSt = content;
        return this;
    }

    public TwoBtContentDialog setActionLeftTv(String actionLeft) {
        this.actionLeftSt = actionLeft;
        return this;
    }

    public TwoBtContentDialog setActionRightTv(String actionRight) {
        this.actionRightSt = actionRight;
        return this;
    }

    /**
     * Expects a color resource id, not a color int, because it is later passed to
     * ContextCompat.getColor.
     */
    public TwoBtContentDialog setActionRightColor(@ColorRes int btRightColor) {
        this.btRightColor = btRightColor;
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
