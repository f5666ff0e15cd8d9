package com.evdanix.kj.kjb.ui;

import android.view.Gravity;
import android.view.View;

import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/** "Send" on the forum main screen: with a user, the categories to send a topic in are shown (the tabs but "all"); else the sign-in opens. */
class BarRightClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    BarRightClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppSession.getUserId() == 0) {
            DateUtils.handleNoUser();
            return;
        }
        List<Category> categories = new ArrayList<Category>();
        for (Category cate : activity.cates) {
            if (cate.getId() != 0) {
                categories.add(cate);
            }
        }
        activity.initCatePopDate(categories);
        KjbMainActivity.DIALOG_CATEGORY.showAtLocation(v, Gravity.TOP, 0, 0);
    }
}
