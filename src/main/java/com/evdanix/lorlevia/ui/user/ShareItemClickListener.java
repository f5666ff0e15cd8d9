package com.evdanix.lorlevia.ui.user;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.tool_core.utils.AppUtils;

/** A tap on a sister app of the older about screen opens that app (or its store page when it is not installed). */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private final AboutActivity activity;

    ShareItemClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.launchApp(activity, activity.shareItems.get(position).getPackageName());
    }
}
