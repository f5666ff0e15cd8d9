/*
 * Sends the checked exam date to the server when a date option becomes checked. It sends the
 * current SKU code, subject code, this listener's time and the holder's date type to the exam-date
 * update call, after showing the holder activity's progress dialog. The request runs on the IO
 * scheduler, and a DateCheckedObserver built from this listener receives the result on the main
 * thread, bound to the activity's lifecycle.
 */
package com.evdanix.qbankbase.ui.home;

import android.widget.CompoundButton;

import com.evdanix.qbankbase.core.QbankConfig;
import com.evdanix.qbankbase.net.ApiClient;
import com.evdanix.qbankbase.utils.TimeFormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

class DateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final long time;
    final QBankHomeTargetDateActivity.DateItemHolder holder;

    DateCheckedListener(QBankHomeTargetDateActivity.DateItemHolder holder, long time) {
        this.holder = holder;
        this.time = time;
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
        params.put("c", time);
        params.put("d", holder.dateType);
        holder.activity.showProgressDialog();
        ApiClient.getApi().updateExamDate(TimeFormatUtils.getCurrentTime(), params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(holder.activity.bindToLifecycle())
                .subscribe(new DateCheckedObserver(this));
    }
}
