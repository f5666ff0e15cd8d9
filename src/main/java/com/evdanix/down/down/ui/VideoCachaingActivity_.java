/*
 * Connects the video caching screen's views once its layout is set. The setContentView override
 * lets the parent inflate the layout first and then runs onViewChanged. That method binds each
 * view field by its id, casting it to its declared type. It then gives the back area, the action
 * layout, the choose-all button, the delete button and the right title button each a click
 * listener built with this activity.
 */
package com.evdanix.down.down.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.down.DownResources;

/**
 * The AndroidAnnotations subclass of VideoCachaingActivity (@EActivity; no processor runs in this build): once the
 * layout is set it binds the @ViewById views by their ids and gives the @Click views their listeners.
 */
public final class VideoCachaingActivity_ extends VideoCachaingActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The layout has to be inflated first, because findViewById returns null for views that do
        // not exist yet.
        super.setContentView(layoutResID);
        onViewChanged();
    }

    private void onViewChanged() {
        // Each cast must match the view's class in the layout. A mismatch throws
        // ClassCastException as soon as the screen sets its content.
        view_back_ll = (ViewGroup) findViewById(DownResources.IdRes2.view_back_ll);
        view_back_title = (TextView) findViewById(DownResources.IdRes2.view_back_title);
        cachaing_empty_ll = (ViewGroup) findViewById(DownResources.IdRes2.cachaing_empty_ll);
        subject_title = (TextView) findViewById(DownResources.IdRes2.subject_title);
        rl_sort = (ViewGroup) findViewById(DownResources.IdRes2.rl_sort);
        rl_conversation = (ViewGroup) findViewById(DownResources.IdRes2.rl_conversation);
        cachaing_menu_lv = (SwipeMenuListView) findViewById(DownResources.IdRes2.cachaing_menu_lv);
        down_action_layout = (ViewGroup) findViewById(DownResources.IdRes2.down_action_layout);
        down_main_state_img = (ImageView) findViewById(DownResources.IdRes2.down_main_state_img);
        down_main_state_text = (TextView) findViewById(DownResources.IdRes2.down_main_state_text);
        cacha_complite_edit_rl = (ViewGroup) findViewById(DownResources.IdRes2.cacha_complite_edit_rl);
        cacha_action_all_choose = (TextView) findViewById(DownResources.IdRes2.cacha_action_all_choose);
        cacha_action_delete = (TextView) findViewById(DownResources.IdRes2.cacha_action_delete);
        view_right = (TextView) findViewById(DownResources.IdRes2.view_right);
        // The listeners are attached only after every field is bound, because each call uses a
        // field set above. A null field, from an id missing in the layout, would throw here.
        view_back_ll.setOnClickListener(new VideoCachaingActivity_BackClickListener(this));
        down_action_layout.setOnClickListener(new VideoCachaingActivity_DownActionClickListener(this));
        cacha_action_all_choose.setOnClickListener(new VideoCachaingActivity_AllChooseClickListener(this));
        cacha_action_delete.setOnClickListener(new VideoCachaingActivity_DeleteClickListener(this));
        view_right.setOnClickListener(new VideoCachaingActivity_ViewRightClickListener(this));
    }
}
