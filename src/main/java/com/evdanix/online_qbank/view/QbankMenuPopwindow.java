package com.evdanix.online_qbank.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.online_qbank.R;

import java.util.ArrayList;

/**
 * The tab screens' menu: the screen's pages by name, dropped below the status bar (its height first in
 * the list), the current one marked; a page tapped is shown. A sub-screen's menu (wrong titles,
 * collections, unfinished papers) is the same.
 */
public class QbankMenuPopwindow extends PopupWindow {
    private final Activity activity;
    private final ArrayList<Integer> statusBarHeight;

    public QbankMenuPopwindow(Activity activity, ArrayList<Integer> statusBarHeight, boolean subScreen) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.statusBarHeight = statusBarHeight;
        ((LinearLayout) getContentView()).setOrientation(LinearLayout.VERTICAL);
    }

    public void showAt(View anchor, int current) {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.online_home_viewPager);
        LinearLayout menu = (LinearLayout) getContentView();
        menu.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView item = new TextView(activity);
            item.setPadding(32, 24, 32, 24);
            item.setText((i == current ? "✓ " : "") + pager.getAdapter().getPageTitle(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                    dismiss();
                }
            });
            menu.addView(item);
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0,
                statusBarHeight.isEmpty() ? 0 : statusBarHeight.get(0));
    }
}
