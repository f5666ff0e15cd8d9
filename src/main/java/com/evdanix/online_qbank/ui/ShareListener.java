package com.evdanix.online_qbank.ui;

import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.view.SharePopwindow;

/** The homework screen's share pop-up answered: a share of a classic or practice paper by a user who is not VIP opens the consultation. */
final class ShareListener implements SharePopwindow.ResultOnclick_one<String> {
    private final OlqbankAnswerActivity activity;

    ShareListener(OlqbankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultCallBack(String result) {
        if ("yes".equals(result) && (activity.jingdian_or_lianxi.equals("jd") || activity.jingdian_or_lianxi.equals("lx"))
                && NoVipWebLoader.noVipLoader()) {
            NoVipWebLoader.openConsult(activity);
        }
    }
}
