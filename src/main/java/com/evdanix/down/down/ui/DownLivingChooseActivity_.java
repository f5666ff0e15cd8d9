package com.evdanix.down.down.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.down.DownResources;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The AndroidAnnotations subclass of DownLivingChooseActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners.
 */
public final class DownLivingChooseActivity_ extends DownLivingChooseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

    private void onViewChanged() {
        view_back_title = (TextView) findViewById(DownResources.IdRes2.view_back_title);
        subject_title = (TextView) findViewById(DownResources.IdRes2.subject_title);
        rl_sort = (ViewGroup) findViewById(DownResources.IdRes2.rl_sort);
        rl_conversation = (ViewGroup) findViewById(DownResources.IdRes2.rl_conversation);
        downchoose_sdcard = (TextView) findViewById(DownResources.IdRes2.downchoose_sdcard);
        view_back_ll = (ViewGroup) findViewById(DownResources.IdRes2.view_back_ll);
        downchoose_lv = (StickyListHeadersListView) findViewById(DownResources.IdRes2.downchoose_lv);
        view_back_ll.setOnClickListener(new ViewBackClickListener(this));
        findViewById(DownResources.IdRes2.downchoose_sdcard_rl).setOnClickListener(new DownchooseSdcardClickListener(this));
    }
}
