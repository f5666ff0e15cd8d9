/*
 * Binds the screen's fifteen views once its layout is set, then gives five areas their own static
 * listener: the main action bar, select all, delete, the right header text and the back area. Each
 * listener keeps the activity it was made with. On a click it reports to VdsAgent and runs the
 * activity's no-argument handler between NBSEventTraceEngine's enter and exit calls. The
 * SwipeMenuListView, the empty placeholder and the state image and text are only bound here; what
 * they show is up to the activity.
 */
package com.evdanix.down.down.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.down.DownResources;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The AndroidAnnotations subclass of LivingCachaingActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners.
 */
public final class LivingCachaingActivity_ extends LivingCachaingActivity {

    /**
     * Binding has to follow super.setContentView: before it, findViewById returns null and
     * attaching the five listeners would throw.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

    /**
     * All fifteen lookups come before the first listener; the five views that get listeners must
     * exist in the layout, while the rest may be absent without failing here.
     */
    private void onViewChanged() {
        view_back_ll = (ViewGroup) findViewById(DownResources.IdRes2.view_back_ll);
        view_back_title = (TextView) findViewById(DownResources.IdRes2.view_back_title);
        cachaing_empty_ll = (ViewGroup) findViewById(DownResources.IdRes2.cachaing_empty_ll);
        subject_title = (TextView) findViewById(DownResources.IdRes2.subject_title);
        rl_sort = (ViewGroup) findViewById(DownResources.IdRes2.rl_sort);
        rl_conversation = (ViewGroup) findViewById(DownResources.IdRes2.rl_conversation);
        cachaing_menu_lv = (SwipeMenuListView) findViewById(DownResources.IdRes2.cachaing_menu_lv);
        down_action_layout = (ViewGroup) findViewById(DownResources.IdRes2.down_action_layout);
        down_main_action_layout = (ViewGroup) findViewById(DownResources.IdRes2.down_main_action_layout);
        down_main_state_img = (ImageView) findViewById(DownResources.IdRes2.down_main_state_img);
        down_main_state_text = (TextView) findViewById(DownResources.IdRes2.down_main_state_text);
        cacha_complite_edit_rl = (ViewGroup) findViewById(DownResources.IdRes2.cacha_complite_edit_rl);
        cacha_action_all_choose = (TextView) findViewById(DownResources.IdRes2.cacha_action_all_choose);
        cacha_action_delete = (TextView) findViewById(DownResources.IdRes2.cacha_action_delete);
        view_right = (TextView) findViewById(DownResources.IdRes2.view_right);
        // A new listener instance is made on every call, replacing any earlier one on that view,
        // so a second setContentView leaves exactly one listener per area.
        down_main_action_layout.setOnClickListener(new StartStopAllClickListener(this));
        cacha_action_all_choose.setOnClickListener(new SelectAllClickListener(this));
        cacha_action_delete.setOnClickListener(new DeleteButtonClickListener(this));
        view_right.setOnClickListener(new EditModeClickListener(this));
        view_back_ll.setOnClickListener(new BackAreaClickListener(this));
    }

    /**
     * Forwards taps on down_main_action_layout; the state image and text bound beside it get no
     * listener of their own.
     */
    @NBSInstrumented
    private static class StartStopAllClickListener
        implements View.OnClickListener
    {

        /**
         * A strong reference: the activity stays reachable for as long as the view keeps this
         * listener.
         */
        final LivingCachaingActivity_ activity;

        StartStopAllClickListener(LivingCachaingActivity_ activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The trace opens only after VdsAgent has seen the click and closes once the handler
            // returns; a handler that throws leaves onClickEventExit uncalled.
            NBSEventTraceEngine.onClickEventEnter(view,this);

            activity.down_main_action_layout();
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    @NBSInstrumented
    private static class SelectAllClickListener
        implements View.OnClickListener
    {

        final LivingCachaingActivity_ activity;

        SelectAllClickListener(LivingCachaingActivity_ activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view,this);

            // No state is kept in the listener, so each repeated tap reaches the activity's
            // select-all handler again.
            activity.cacha_action_all_choose();
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    @NBSInstrumented
    private static class DeleteButtonClickListener
        implements View.OnClickListener
    {

        final LivingCachaingActivity_ activity;

        DeleteButtonClickListener(LivingCachaingActivity_ activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view,this);

            // The delete handler receives no view or position, so it must work from the activity's
            // own state.
            activity.cacha_action_delete();
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    @NBSInstrumented
    private static class EditModeClickListener
        implements View.OnClickListener
    {

        final LivingCachaingActivity_ activity;

        EditModeClickListener(LivingCachaingActivity_ activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view,this);

            // Forwards taps on the header's right-hand text, view_right.
            activity.view_right();
            NBSEventTraceEngine.onClickEventExit();
        }

    }

    @NBSInstrumented
    private static class BackAreaClickListener
        implements View.OnClickListener
    {

        final LivingCachaingActivity_ activity;

        BackAreaClickListener(LivingCachaingActivity_ activity) {
            this.activity = activity;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view,this);

            // Unlike the chooser screen's back listener, this one passes no view to the handler.
            activity.view_back_ll();
            NBSEventTraceEngine.onClickEventExit();
        }

    }
}
