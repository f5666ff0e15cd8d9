/*
 * Moves the homework answer screen's work onto the right thread. isUpdate, http_getpaper and
 * http_gettitle run their superclass bodies as BackgroundExecutor tasks, while getPaper,
 * homeWork_updateView and show_Toast run theirs on the main thread. Each override returns at once,
 * so a caller must not expect the work to be done on return.
 */
package com.evdanix.online_qbank.ui;

import com.example.olqbank.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * The AndroidAnnotations subclass of Online_qbankAnswerActivity (@EActivity; no processor runs in this
 * build): once the layout is set the retry bar's @Click is bound; the @Background methods run on
 * BackgroundExecutor and the @UiThread ones on the main thread.
 */
public final class Online_qbankAnswerActivity_ extends Online_qbankAnswerActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The listener is set only after super.setContentView, since findViewById finds nothing
        // until the layout is in.
        findViewById(R.id.again_loading).setOnClickListener(new AgainLoadingClickListener(this));
    }

    @Override
    public void isUpdate() {
        // The id and serial are empty and the delay is zero, so the task is queued at once with no
        // serial ordering against other calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // The qualified super call runs the activity's own body; calling the override here
                // would only queue another task.
                Online_qbankAnswerActivity_.super.isUpdate();
            }
        });
    }

    @Override
    public void http_getpaper() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                Online_qbankAnswerActivity_.super.http_getpaper();
            }
        });
    }

    @Override
    public void http_gettitle() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                Online_qbankAnswerActivity_.super.http_gettitle();
            }
        });
    }

    @Override
    public void getPaper(final com.example.duia.olqbank.bean.Paper paper) {
        // The paper is final so the Runnable keeps it until the main thread runs the body, even
        // when the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankAnswerActivity_.super.getPaper(paper);
            }
        }, 0L);
    }

    @Override
    public void homeWork_updateView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankAnswerActivity_.super.homeWork_updateView();
            }
        }, 0L);
    }

    @Override
    public void show_Toast() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Online_qbankAnswerActivity_.super.show_Toast();
            }
        }, 0L);
    }
}
