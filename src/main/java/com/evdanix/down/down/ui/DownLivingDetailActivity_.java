package com.evdanix.down.down.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.down.DownResources;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The AndroidAnnotations subclass of DownLivingDetailActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners (the decompiled
 * DownLivingDetailActivity_$1..$4).
 */
public final class DownLivingDetailActivity_ extends DownLivingDetailActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChanged();
    }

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
        view_back_ll.setOnClickListener(new DownLivingDetailActivity_$1(this));
        view_right.setOnClickListener(new DownLivingDetailActivity_$2(this));
        cacha_action_all_choose.setOnClickListener(new DownLivingDetailActivity_$3(this));
        cacha_action_delete.setOnClickListener(new DownLivingDetailActivity_$4(this));
    }
}
