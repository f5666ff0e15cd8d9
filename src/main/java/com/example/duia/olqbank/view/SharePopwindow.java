/*
 * Shows a full-width, focusable pop-up with two text buttons. A tap on either button closes the
 * pop-up and then hands that button's result string to the caller's callback.
 */
package com.example.duia.olqbank.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The answer screen's share pop-up: "分享" answers the screen's callback with "yes", "取消" with "no";
 * either closes it.
 */
public class SharePopwindow extends PopupWindow {
    public interface ResultOnclick_one<T> {
        void resultCallBack(T t);
    }

    public SharePopwindow(Activity activity, final ResultOnclick_one<String> callback) {
        // The content is a new LinearLayout, which is horizontal by default. It matches the
        // parent's width and wraps its height, and the last argument makes the window focusable.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layout = (LinearLayout) getContentView();
        addButton(activity, layout, "分享", "yes", callback);
        addButton(activity, layout, "取消", "no", callback);
    }

    private void addButton(Activity activity, LinearLayout layout, String text, final String result,
                           final ResultOnclick_one<String> callback) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is dismissed before the callback runs, so it is already closed
                // whatever the callback does. With a null callback, a tap only closes it.
                dismiss();
                if (callback != null) {
                    callback.resultCallBack(result);
                }
            }
        });
        layout.addView(button);
    }
}
