package com.evdanix.online_qbank.ui;

import android.view.View;

import com.evdanix.online_qbank.bean.OnlineGetDBVersionBean;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * The AndroidAnnotations subclass of Online_qbankHomeActivity (@EActivity; no processor runs in this
 * build): once the layout is set it binds the bar and tabs as the other tab screens do and the title's
 * @Click; the DB version check (@Background) runs on BackgroundExecutor, its results (@UiThread) on the
 * main thread.
 */
public final class Online_qbankHomeActivity_ extends Online_qbankHomeActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        BarClickListener.bind(this);
        bar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar_title();
            }
        });
    }

    @Override
    public void getDBVersion(final boolean isAuto) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                Online_qbankHomeActivity_.super.getDBVersion(isAuto);
            }
        });
    }

    @Override
    public void NetWorkAnomaly() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankHomeActivity_.super.NetWorkAnomaly();
            }
        }, 0L);
    }

    @Override
    public void upDataDB(final OnlineGetDBVersionBean.ResInfoEntity resInfoEntity, final boolean isAuto) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankHomeActivity_.super.upDataDB(resInfoEntity, isAuto);
            }
        }, 0L);
    }
}
