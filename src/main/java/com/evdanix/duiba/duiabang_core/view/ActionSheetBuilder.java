/*
 * Collects choice rows into a list, and show() lays them out in a white vertical column above a
 * cancel row, inside a full-width Dialog at the bottom of the screen. builder() creates that
 * Dialog and must run before setCancelable, setCanceledOnTouchOutside or show, since each of them
 * uses it. The cancel row, outside taps and back all go through Dialog.cancel, so they reach the
 * cancel listener. Choosing an item goes through dismiss, so it does not.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices shown at the bottom of the screen, with a cancel row: each item runs its listener
 * with its position (from 1) and closes the sheet.
 */
public class ActionSheetBuilder {

    /**
     * Text colours for the rows, as hex strings that Color.parseColor reads in row().
     */
    public enum ActionSheetColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        ActionSheetColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface ActionSheetClickListener {
        void onClick(int which);
    }

    public interface ActionSheetCancelListener {
        void onCancel();
    }

    private final Context context;
    private Dialog dialog;
    private final List<TextView> items = new ArrayList<>();
    private ActionSheetCancelListener cancelListener;

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier Dialog. The cancel listener is read only when the cancel happens, so
     * setOnCancelListener may come before or after this call.
     */
    public ActionSheetBuilder builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnCancelListener(d -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        return this;
    }

    public ActionSheetBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetBuilder addSheetItem(String text, ActionSheetColor color, final ActionSheetClickListener listener) {
        // Numbered when added, from the rows already held: the first item gets 1 and the third
        // gets 3.
        final int which = items.size() + 1;
        // A null colour falls back to Blue, so row() never parses a null.
        TextView item = row(text, color == null ? ActionSheetColor.Blue : color);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(which);
            }
            // Dismissing after the listener closes the sheet whether or not a listener was given.
            dialog.dismiss();
        });
        items.add(item);
        return this;
    }

    public ActionSheetBuilder addItem(String text, ActionSheetColor color, ActionSheetClickListener listener) {
        return addSheetItem(text, color, listener);
    }

    public void setOnCancelListener(ActionSheetCancelListener listener) {
        this.cancelListener = listener;
    }

    public void show() {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        for (TextView item : items) {
            sheet.addView(item);
        }
        // Built afresh on each show() and placed after all items, with the platform's own cancel
        // text.
        TextView cancel = row(context.getString(android.R.string.cancel), ActionSheetColor.Blue);
        cancel.setOnClickListener(v -> dialog.cancel());
        sheet.addView(cancel);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView row(String text, ActionSheetColor color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor(color.getColor()));
        // Converts 14 dp to pixels: at density 2.0 this is 28 px, and the int cast drops any
        // fraction.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }
}
