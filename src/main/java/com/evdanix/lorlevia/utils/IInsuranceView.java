package com.evdanix.lorlevia.utils;

/**
 * The web screen a page's script bridge (SupportJS) closes when the page asks to finish (PayWebViewActivity), and
 * that shows a video the page names.
 */
public interface IInsuranceView {
    void finishActivity();

    void showVideoDialog(String url);
}
