/*
 * Connects the video detail screen's views once its layout is set. The setContentView override
 * lets the parent inflate the layout first and then runs onViewChanged. That method looks up each
 * view field by its id and gives four of those views a click listener built with this activity.
 */
package com.evdanix.down.down.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.down.DownResources;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The AndroidAnnotations subclass of DownVideoDetailActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners.
 */
public final class DownVideoDetailActivity_ extends DownVideoDetailActivity {

    @Override
    public void setContentView(int layoutResID) {
        // This has to run before onViewChanged because findViewById only finds views after this
        // layout is inflated, and before that it returns null.
        super.setContentView(layoutResID);
        onViewChanged();
    }

    private void onViewChanged() {
        downchoose_lv = (StickyListHeadersListView) findViewById(DownResources.IdRes2.downchoose_lv);
        view_back_title = (TextView) findViewById(DownResources.IdRes2.view_back_title);
        view_right = (TextView) findViewById(DownResources.IdRes2.view_right);
        subject_title = (TextView) findViewById(DownResources.IdRes2.subject_title);
        cacha_complite_edit_rl = (ViewGroup) findViewById(DownResources.IdRes2.cacha_complite_edit_rl);
        cacha_action_all_choose = (TextView) findViewById(DownResources.IdRes2.cacha_action_all_choose);
        cacha_action_delete = (TextView) findViewById(DownResources.IdRes2.cacha_action_delete);
        view_back_ll = (ViewGroup) findViewById(DownResources.IdRes2.view_back_ll);
        rl_conversation = (ViewGroup) findViewById(DownResources.IdRes2.rl_conversation);
        rl_sort = (ViewGroup) findViewById(DownResources.IdRes2.rl_sort);
        // The listeners come after all the lookups because each call dereferences a field bound
        // above. If the layout lacked one of these ids, that field would be null and the call
        // would throw.
        view_right.setOnClickListener(new RightClickListener(this));
        view_back_ll.setOnClickListener(new BackClickListener(this));
        cacha_action_all_choose.setOnClickListener(new AllChooseClickListener(this));
        cacha_action_delete.setOnClickListener(new DeleteClickListener(this));
    }
}
