/*
 * Ties the screen's views to the activity's fields and four clickable areas to its handlers: back,
 * edit, select all and delete. setContentView lays out the screen, then onViewChanged looks up
 * each id and attaches one static listener per area. Each listener keeps the activity it was made
 * with. On a click it reports to VdsAgent, opens an NBSEventTraceEngine event, runs the handler
 * and closes the event.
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
 * The AndroidAnnotations subclass of DownLivingDetailActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners (the nested
 * click listeners below).
 */
public final class DownLivingDetailActivity_ extends DownLivingDetailActivity {

    /**
     * Binding has to follow every layout call, and super must run first, because findViewById
     * finds nothing until the layout is in place and the listener calls would then fail on null
     * views; calling it again with another layout rebinds every field to the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

    /**
     * All ten lookups happen before any listener is attached; the four areas that get listeners
     * are used at once, so each of their ids must exist in the layout or findViewById returns null
     * and the call throws.
     */
    private void onViewChanged() {
        cacha_complite_edit_rl = (ViewGroup) findViewById(DownResources.IdRes2.cacha_complite_edit_rl);
        view_back_ll = (ViewGroup) findViewById(DownResources.IdRes2.view_back_ll);
        rl_sort = (ViewGroup) findViewById(DownResources.IdRes2.rl_sort);
        rl_conversation = (ViewGroup) findViewById(DownResources.IdRes2.rl_conversation);
        cacha_action_all_choose = (TextView) findViewById(DownResources.IdRes2.cacha_action_all_choose);
        cacha_action_delete = (TextView) findViewById(DownResources.IdRes2.cacha_action_delete);
        view_back_title = (TextView) findViewById(DownResources.IdRes2.view_back_title);
        subject_title = (TextView) findViewById(DownResources.IdRes2.subject_title);
        view_right = (TextView) findViewById(DownResources.IdRes2.view_right);
        downchoose_lv = (StickyListHeadersListView) findViewById(DownResources.IdRes2.downchoose_lv);
        view_back_ll.setOnClickListener(new BackAreaClickListener(this));
        view_right.setOnClickListener(new EditModeClickListener(this));
        cacha_action_all_choose.setOnClickListener(new SelectAllClickListener(this));
        cacha_action_delete.setOnClickListener(new DeleteButtonClickListener(this));
    }

    /**
     * A static nested class that holds the activity in a field, so the listener carries no other
     * outer state and stays alive as long as the view keeps it.
     */
    @NBSInstrumented
    private static class BackAreaClickListener
        implements View.OnClickListener
    {

        final DownLivingDetailActivity_ activity;

        BackAreaClickListener(DownLivingDetailActivity_ downlivingdetailactivity_)
        {
            activity = downlivingdetailactivity_;
        }

        @Instrumented
        public void onClick(View view)
        {
            // VdsAgent sees the click before the trace opens, so the enter and exit calls of
            // NBSEventTraceEngine bracket only the activity's handler.
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // onClickEventExit is reached only once this handler returns; a handler that throws
            // leaves the event open.
            activity.view_back_ll();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Listener for view_right, the header's right-hand text; the clicked view is used only for the
     * tracking calls, not passed to the handler.
     */
    @NBSInstrumented
    private static class EditModeClickListener
        implements View.OnClickListener
    {

        final DownLivingDetailActivity_ activity;

        EditModeClickListener(DownLivingDetailActivity_ downlivingdetailactivity_)
        {
            activity = downlivingdetailactivity_;
        }

        @Instrumented
        public void onClick(View view)
        {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.view_right();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards taps on cacha_action_all_choose; the listener keeps no selection state of its own.
     */
    @NBSInstrumented
    private static class SelectAllClickListener
        implements View.OnClickListener
    {

        final DownLivingDetailActivity_ activity;

        SelectAllClickListener(DownLivingDetailActivity_ downlivingdetailactivity_)
        {
            activity = downlivingdetailactivity_;
        }

        @Instrumented
        public void onClick(View view)
        {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.cacha_action_all_choose();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Forwards taps on cacha_action_delete to a handler that takes no argument, so what to delete
     * comes from the activity's own state.
     */
    @NBSInstrumented
    private static class DeleteButtonClickListener
        implements View.OnClickListener
    {

        final DownLivingDetailActivity_ activity;

        DeleteButtonClickListener(DownLivingDetailActivity_ downlivingdetailactivity_)
        {
            activity = downlivingdetailactivity_;
        }

        @Instrumented
        public void onClick(View view)
        {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.cacha_action_delete();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
