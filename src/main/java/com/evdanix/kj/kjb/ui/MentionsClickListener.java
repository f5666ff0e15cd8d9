/*
 * Maps the web screen's toolbar taps onto WebView navigation. The loading flag, kept by
 * MentionsWebViewClient, chooses between stop and reload.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

import com.evdanix.kj.kjb.IdRes;

/** The web screen's buttons: back and forward through the page history, reload (or stop while loading). */
class MentionsClickListener implements View.OnClickListener {
    private final MentionsActivity activity;

    MentionsClickListener(MentionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.button_back) {
            activity.webView.goBack();
        } else if (id == IdRes.button_next) {
            activity.webView.goForward();
        } else if (id == IdRes.button_refresh) {
            if (activity.loading) {
                activity.webView.stopLoading();
            } else {
                activity.webView.reload();
            }
        }
        // Runs after every tap, even for ids not handled above, so the buttons are refreshed
        // against the new history and loading state.
        activity.updateNavButtons();
    }
}
