/*
 * Shows the layout's two side labels in a drop-down. Tapping one passes that label's displayed
 * text to the optional listener and then closes the popup. Set the listener before showing, or the
 * tap only closes the popup.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;

/**
 * The pick of an entry line's side, borrow (借) or lend (贷), shown under the line's type box.
 */
public class FenluTypePopup extends PopupWindow {

    public interface OnTypePickedListener {
        void onTypePicked(String type);
    }

    private OnTypePickedListener onTypePickedListener;

    public FenluTypePopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.qbank_popup_fenlu_type, null);
        setContentView(view);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside-touchable plus the background drawable set next lets a tap outside the popup
        // close it without a pick.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.qbank_daynight_group1)));
        bindType((TextView) view.findViewById(R.id.qbank_fenlu_type_borrow_tv));
        bindType((TextView) view.findViewById(R.id.qbank_fenlu_type_lend_tv));
    }

    private void bindType(final TextView typeView) {
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTypePickedListener != null) {
                    // The listener gets the label's text as laid out, so editing that text in the
                    // layout changes the value callers receive.
                    onTypePickedListener.onTypePicked(typeView.getText().toString());
                }
                // Dismisses even with no listener set, so a pick always closes the popup.
                dismiss();
            }
        });
    }

    public void setOnTypePickedListener(OnTypePickedListener listener) {
        this.onTypePickedListener = listener;
    }

    public void show(View anchor) {
        // Shows below the anchor's bottom-left corner with no offset.
        showAsDropDown(anchor);
    }
}
