/*
 * A dialog with three buttons: good, never and next. Each button can have its own optional click
 * listener. createDialog sets the cancel rules and gravity. onActivityCreated binds the three
 * views to this object's onClick, which forwards the tap to the matching listener and then closes
 * the dialog.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class ThreeBtContentDialog extends BaseDialogHelper implements Callbacks.ClickListener {
    private View tvGood, tvNever, tvNext;

    /**
     * Factory that applies back-key cancelling, outside-touch cancelling and gravity before the
     * listeners are attached.
     */
    public static ThreeBtContentDialog createDialog(boolean canceled, boolean canceledTouchOutside, int gravity) {
        ThreeBtContentDialog threeBtContentDialog = new ThreeBtContentDialog();
        threeBtContentDialog.setCanceledBack(canceled);
        threeBtContentDialog.setCanceledOnTouchOutside(canceledTouchOutside);
        threeBtContentDialog.setGravity(gravity);
        return threeBtContentDialog;

    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the host attaches the inflated view.
        return inflater.inflate(R.layout.dialog_three_bt_content, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        tvGood = view.findViewById(R.id.tv_good);
        tvNever = view.findViewById(R.id.tv_never);
        tvNext = view.findViewById(R.id.tv_next);
        // All three buttons share this object as their click handler, and onClick tells them apart
        // by view id.
        BindingClickHelper.bindClicks(tvNext, this);
        BindingClickHelper.bindClicks(tvNever, this);
        BindingClickHelper.bindClicks(tvGood, this);
    }

    /**
     * Each listener is optional and is read at click time. A button with no listener still closes
     * the dialog.
     */
    private Callbacks.ClickListener goodListener, nextListener, neverListener;

    public ThreeBtContentDialog setGoodListener(Callbacks.ClickListener listener) {
        goodListener = listener;
        return this;
    }

    public ThreeBtContentDialog setNextListener(Callbacks.ClickListener listener) {
        nextListener = listener;
        return this;
    }

    public ThreeBtContentDialog setNeverListener(Callbacks.ClickListener listener) {
        neverListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Any of the three known ids calls its listener first and then reaches dismiss. An unknown
        // id returns early and leaves the dialog open.
        if (id == R.id.tv_good) {
            if (goodListener != null) {
                goodListener.onClick(v);
            }
        } else if (id == R.id.tv_never) {
            if (neverListener != null) {
                neverListener.onClick(v);
            }
        } else if (id == R.id.tv_next) {
            if (nextListener != null) {
                nextListener.onClick(v);
            }
        } else {
            return;
        }
        dismiss();
    }
}
