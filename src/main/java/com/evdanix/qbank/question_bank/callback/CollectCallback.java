package com.evdanix.qbank.question_bank.callback;

/** Told whether collecting a question was stored. */
public interface CollectCallback {
    void onCollectSuccess();

    void onCollectFail();
}
