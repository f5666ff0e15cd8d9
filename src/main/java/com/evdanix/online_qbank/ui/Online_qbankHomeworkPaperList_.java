package com.evdanix.online_qbank.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;

/**
 * The AndroidAnnotations subclass of Online_qbankHomeworkPaperList (@EActivity; no processor runs in this
 * build): once the layout is set it binds the @ViewById views, gives the back button its @Click and runs
 * the @AfterViews setup.
 */
public final class Online_qbankHomeworkPaperList_ extends Online_qbankHomeworkPaperList {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        online_bar_back = (ImageView) findViewById(R.id.online_bar_back);
        my_sj = (ImageView) findViewById(R.id.my_sj);
        online_my_menu = (ImageView) findViewById(R.id.online_my_menu);
        bar_title = (TextView) findViewById(R.id.bar_title);
        ll_layout_show_no = (LinearLayout) findViewById(R.id.ll_layout_show_no);
        olqbank_gridview_topic = (ListView) findViewById(R.id.olqbank_gridview_topic);
        online_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                online_bar_back();
            }
        });
        update_view();
    }
}
