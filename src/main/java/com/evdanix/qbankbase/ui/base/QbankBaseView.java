package com.evdanix.qbankbase.ui.base;

/**
 * What the question bank's older screens show of their state: the loading dialog and the no-network tip
 * (QbankBaseActivity).
 */
public interface QbankBaseView {
    void showProgressDialog();

    void dismissProgressDialog();

    void noNetwork();
}
