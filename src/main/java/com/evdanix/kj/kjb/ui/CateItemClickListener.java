/*
 * Opens the new-topic screen in the tapped category. The id is kept in AppSession and put on the
 * intent as "category", and the popup is dismissed before the screen starts.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.Category;

import java.util.List;

/** A category chosen in the forum's "send" list: the new topic's screen opens in it. */
class CateItemClickListener implements AdapterView.OnItemClickListener {
    private final KjbMainActivity activity;
    /**
     * The intent is reused on every tap; putExtra overwrites "category" each time.
     */
    private final Intent intent;
    private final List<Category> categories;

    CateItemClickListener(KjbMainActivity activity, Intent intent, List<Category> categories) {
        this.activity = activity;
        this.intent = intent;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list handed in here, so it must be in the same order as the
        // popup's rows.
        int categoryId = categories.get(position).getId();
        AppSession.setCategoryId(categoryId);
        intent.putExtra("category", categoryId);
        KjbMainActivity.DIALOG_CATEGORY.dismiss();
        activity.startActivity(intent);
    }
}
