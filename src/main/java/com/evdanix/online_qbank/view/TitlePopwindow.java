package com.evdanix.online_qbank.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.online_qbank.ui.onItemSelectLisntener;
import com.example.duia.olqbank.bean.SkuSubject;

import java.util.List;

/**
 * The home's subject picker under its title: the sku's subjects by name, dropped below the status bar
 * (top); a subject tapped is handed to the listener and the picker closes.
 */
public class TitlePopwindow extends PopupWindow {
    private final Activity activity;
    private final int top;

    public TitlePopwindow(Activity activity, List<SkuSubject> subjects, int top, final onItemSelectLisntener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.top = top;
        LinearLayout list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF)); // over the page, not see-through
        for (final SkuSubject subject : subjects) {
            TextView item = new TextView(activity);
            item.setPadding(32, 24, 32, 24);
            item.setText(subject.getSubject_name());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onItemSelect(subject);
                }
            });
            list.addView(item);
        }
    }

    /** Shown at the top of the screen below the status bar; the anchor is not used. */
    @Override
    public void showAsDropDown(View anchor) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, top);
    }
}
