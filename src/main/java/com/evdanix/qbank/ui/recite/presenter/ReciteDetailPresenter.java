/*
 * Sends a delete request for a recite collection through ReciteDeleteRequester and, when it
 * succeeds, passes the request's "type" value to the callback given at construction.
 */
package com.evdanix.qbank.ui.recite.presenter;

import com.evdanix.qbank.bean.EmptyVo;
import qbank.http.QBankHttpObserver;
import norsavel.ReciteDeleteRequester;
import qbankcontract.ReciteContract3;

import java.util.HashMap;

public class ReciteDetailPresenter {

    public ReciteContract3.ReciteCallback changeState;

    public ReciteContract3.Model model;

    public ReciteDetailPresenter(ReciteContract3.ReciteCallback changeState) {
        this.changeState = changeState;
        model = new ReciteDeleteRequester();
    }

    public void deleteCollect(com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider, HashMap<String, Object> map) {
        model.deleteReciteCollect(lifecycleProvider, System.currentTimeMillis() + "", map, new QBankHttpObserver<EmptyVo>() {
            @Override
            public void onSuccess(EmptyVo data) {
                // The map must hold an Integer, or nothing, under "type"; any other value fails
                // this cast.
                changeState.onDeleteSuccess((Integer) map.get("type"));
            }
        });
    }
}
