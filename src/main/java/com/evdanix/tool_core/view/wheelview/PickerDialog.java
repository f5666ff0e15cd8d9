/*
 * Setting a content View also places the window at the bottom, full width, with height wrapping
 * the content.
 */
package com.evdanix.tool_core.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The dialog that holds a picker: full width at the bottom of the screen.
 */
public class PickerDialog extends Dialog {

    public PickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        // Only this overload places the window; content set by layout id keeps the theme's
        // placement. The layout is set after the content, and it is skipped when there is no
        // window.
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
