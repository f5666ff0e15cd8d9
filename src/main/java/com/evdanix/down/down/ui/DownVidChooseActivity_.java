/*
 * Binds the screen's seven views once its layout is set and wires two areas, the back area and the
 * downchoose_sdcard_rl row, to the activity. Unlike the sibling screens, both handlers receive the
 * clicked view. The row is looked up only to take its listener and is kept in no field.
 */
package com.evdanix.down.down.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.down.DownResources;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The AndroidAnnotations subclass of DownVidChooseActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners.
 */
public final class DownVidChooseActivity_ extends DownVidChooseActivity {

    /**
     * super must run first: until the layout is set the ids resolve to null and the listener calls
     * below would throw.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

    /**
     * Only view_back_ll and downchoose_sdcard_rl are used right away, so those two must be in the
     * layout; the other five lookups may return null without failing here.
     */
    private void onViewChanged() {
        view_back_title = (TextView) findViewById(DownResources.IdRes2.view_back_title);
        subject_title = (TextView) findViewById(DownResources.IdRes2.subject_title);
        downchoose_lv = (StickyListHeadersListView) findViewById(DownResources.IdRes2.downchoose_lv);
        view_back_ll = (ViewGroup) findViewById(DownResources.IdRes2.view_back_ll);
        rl_sort = (ViewGroup) findViewById(DownResources.IdRes2.rl_sort);
        rl_conversation = (ViewGroup) findViewById(DownResources.IdRes2.rl_conversation);
        downchoose_sdcard = (TextView) findViewById(DownResources.IdRes2.downchoose_sdcard);
        view_back_ll.setOnClickListener(new BackAreaClickListener(this));
        findViewById(DownResources.IdRes2.downchoose_sdcard_rl).setOnClickListener(new SdcardRowClickListener(this));
    }

    @NBSInstrumented
    private static class BackAreaClickListener
        implements View.OnClickListener
    {

        final DownVidChooseActivity_ activity;

        BackAreaClickListener(DownVidChooseActivity_ downvidchooseactivity_)
        {
            activity = downvidchooseactivity_;
        }

        @Instrumented
        public void onClick(View view)
        {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Passes the tapped view on, as the activity's view_back_ll takes a View.
            activity.view_back_ll(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    private static class SdcardRowClickListener
        implements View.OnClickListener
    {

        final DownVidChooseActivity_ activity;

        SdcardRowClickListener(DownVidChooseActivity_ downvidchooseactivity_)
        {
            activity = downvidchooseactivity_;
        }

        @Instrumented
        public void onClick(View view)
        {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The listener sits on downchoose_sdcard_rl, not on the downchoose_sdcard text bound
            // above, and the handler gets that row as its argument.
            activity.downchoose_sdcard_rl(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
