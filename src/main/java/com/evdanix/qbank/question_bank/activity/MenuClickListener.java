package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;

/**
 * The "my questions" screen's buttons: back; the menu (its popup of the four kinds of records); a kind picked
 * there opens the screen again on it, for the same subject.
 */
class MenuClickListener implements View.OnClickListener {
    private final MyQuestionActivity activity;

    MenuClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int type = id == IdRes.nofinish ? 1 : id == IdRes.finish ? 2 : id == IdRes.wrong ? 3 : id == IdRes.collection ? 4 : 0;
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.my_menu && activity.popupWindow != null) {
            activity.popupWindow.showAsDropDown(v);
        } else if (type != 0) {
            activity.popupWindow.dismiss();
            activity.startActivity(new Intent(activity, MyQuestionActivity.class).putExtra("my_menu_type", type)
                    .putExtra("kemu", activity.subjectId).putExtra("kemu_name", activity.subjectName));
            activity.finish();
        }
    }
}
