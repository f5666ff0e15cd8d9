/*
 * Drives a recite-collection view. Each public method sends one request through
 * ReciteCollectRequester, with the current time in milliseconds as a string, and only successful
 * replies are passed on to the ReciteView given at construction. Two methods load a list and show
 * either it or an empty view; the third reports a changed collect state.
 */
package com.evdanix.qbank.ui.recite.presenter;

import com.evdanix.qbank.bean.EmptyVo;
import com.evdanix.qbank.bean.recite.ReciteCollectASVo;
import qbank.http.QBankHttpObserver;
import norsavel.ReciteCollectRequester;
import qbankcontract.ReciteContract2;

import java.util.HashMap;

public class ReciteRecitePresenter {

    private ReciteContract2.ReciteView view;
    private ReciteContract2.Model model;

    public ReciteRecitePresenter(ReciteContract2.ReciteView view) {
        this.view = view;
        this.model = new ReciteCollectRequester();
    }

    public void loadCollectList(com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider, HashMap<String, Object> map) {
        // The view is handed to the observer's constructor as well as being used in onSuccess.
        model.fetchReciteCollectList(lifecycleProvider, System.currentTimeMillis() + "", map, new QBankHttpObserver<ReciteCollectASVo>(view) {
            @Override
            public void onSuccess(ReciteCollectASVo data) {
                // A null list and an empty one both lead to showEmptyView, so showCollectList only
                // ever receives a reply with at least one entry.
                if (data.getReciteDetailList() == null || data.getReciteDetailList().size() <= 0) {
                    view.showEmptyView();
                } else {
                    view.showCollectList(data);
                }
            }
        });
    }

    public void loadCollectDetails(com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider, HashMap<String, Object> map) {
        // Calls fetchReciteCollectCount, yet handles the reply exactly as loadCollectList does.
        model.fetchReciteCollectCount(lifecycleProvider, System.currentTimeMillis() + "", map, new QBankHttpObserver<ReciteCollectASVo>(view) {
            @Override
            public void onSuccess(ReciteCollectASVo data) {
                if (data.getReciteDetailList() == null || data.getReciteDetailList().size() <= 0) {
                    view.showEmptyView();
                } else {
                    view.showCollectList(data);
                }
            }
        });
    }

    public void updateCollectState(com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider, HashMap<String, Object> map) {
        model.submitReciteCollect(lifecycleProvider, System.currentTimeMillis() + "", map, new QBankHttpObserver<EmptyVo>(view) {
            @Override
            public void onSuccess(EmptyVo data) {
                // The type passed on comes from the caller's request map, not from the reply, and
                // must be an Integer or absent.
                view.onCollectStateChanged((Integer) map.get("type"));
            }
        });
    }
}
