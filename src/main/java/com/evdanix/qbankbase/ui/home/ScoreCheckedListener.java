/*
 * Sends the checked target score to the server when a score option becomes checked. It sends the
 * current SKU code, subject code and this listener's score to the target-score update call, after
 * showing the holder activity's progress dialog. The request runs on the IO scheduler, and a
 * ScoreCheckedObserver built from this listener receives the result on the main thread, bound to
 * the activity's lifecycle.
 */
package com.evdanix.qbankbase.ui.home;

import android.widget.CompoundButton;

import com.evdanix.qbankbase.core.QbankConfig;
import com.evdanix.qbankbase.net.ApiClient;
import com.evdanix.qbankbase.utils.TimeFormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

class ScoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final double score;
    final QBankHomeTargetScoreActivity.ScoreItemHolder holder;

    ScoreCheckedListener(QBankHomeTargetScoreActivity.ScoreItemHolder holder, double score) {
        this.holder = holder;
        this.score = score;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking also fires this callback, so only the option that becomes checked sends a
        // request.
        if (!b) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", QbankConfig.getInstance().getSkuCode());
        params.put("b", QbankConfig.getInstance().getSubjectCode());
        params.put("c", score);
        holder.activity.showProgressDialog();
        ApiClient.getApi().updateTargetScore(TimeFormatUtils.getCurrentTime(), params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(holder.activity.bindToLifecycle())
                .subscribe(new ScoreCheckedObserver(this));
    }
}
