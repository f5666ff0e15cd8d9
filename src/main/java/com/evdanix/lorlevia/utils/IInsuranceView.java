package com.evdanix.lorlevia.utils;

/**
 * The web screen a page's script bridge (SupportJS) closes when the page asks to finish (PayWebViewActivity), and
 * that shows a video the page names and reloads the page after a purchase through a share.
 */
public interface IInsuranceView {
    void finishActivity();

    void showVideoDialog(String url);

    void sharePurchaseReload();
}
