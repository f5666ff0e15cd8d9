package com.evdanix.recruit.ui.webview.view;

/**
 * A recruitment web page as its script bridge (RecruitSupportJS) and the send presenter
 * (WebViewPresenter) talk to it: the wait while a request runs, closing the page.
 */
public interface IWebView {

    void showProgress();

    void hideProgress();

    void finishActivity();
}
