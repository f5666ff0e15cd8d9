package com.example.duia.olqbank.ui.find;

import android.content.Context;
import android.view.View;

/**
 * A page of a tab screen that is not a fragment of its own: a fragment hosts it, takes its view
 * (createView), has it fill the view (loadData) and shows it again (onShow: read anew, as the
 * user may have changed it on another screen).
 */
public abstract class QbankPager {
    public Context context;
    public View view;

    public QbankPager(Context context) {
        this.context = context;
    }

    public View createView() {
        view = initView();
        return view;
    }

    public abstract View initView();

    public abstract void loadData();

    public void onShow() {
        loadData();
    }
}
