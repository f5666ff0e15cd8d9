package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.fragment.NewsFragment;

/**
 * The forum main screen's entries: the daily practice opens (its group the app type), the other
 * entries turn to the tab of the category they name; and in the title's list the kind of topics
 * listed (the newest, the newest replied to, the most replied to, the user's own) is chosen, marked,
 * and the pages listed again.
 */
class ClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    ClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.qidai_layout) {
            activity.startActivity(new Intent(activity, CallWarFirstActivity.class)
                    .putExtra("groupId", activity.appType));
        } else if (id == IdRes.kjzixun_layout) {
            showCategory(IdRes.cate_02_tv);
        } else if (id == IdRes.topicDown_layout) {
            showCategory(IdRes.cate_03_tv);
        } else if (id == IdRes.homework_layout) {
            showCategory(IdRes.cate_04_tv);
        } else {
            TextView[] types = {activity.newCartTv, activity.newReturnTv, activity.hotTv, activity.myTv};
            for (int i = 0; i < types.length; i++) {
                boolean chosen = types[i] == v;
                types[i].setTextColor(chosen ? activity.getResources().getColor(ColorRes.bg_yello) : Color.BLACK);
                if (chosen) {
                    AppSession.setUserType(i);
                    activity.title_cate.setText(types[i].getText());
                }
            }
            activity.dialog.dismiss();
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof NewsFragment && page.getView() != null) {
                    ((NewsFragment) page).onRefresh();
                }
            }
        }
    }

    private void showCategory(int labelId) {
        CharSequence name = ((TextView) activity.findViewById(labelId)).getText();
        for (int i = 0; i < activity.cates.size(); i++) {
            if (name.toString().equals(activity.cates.get(i).getCategory())) {
                activity.pager.setCurrentItem(i);
                return;
            }
        }
    }
}
