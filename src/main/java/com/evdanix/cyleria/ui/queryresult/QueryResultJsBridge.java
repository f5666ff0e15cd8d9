/*
 * Exposes setShareImgState to page JavaScript and passes each state to the IQueryResultView given
 * at construction.
 */
package com.evdanix.cyleria.ui.queryresult;

import android.webkit.JavascriptInterface;

/**
 * Describe: 分享相关js桥接
 */
public class QueryResultJsBridge {

    IQueryResultView iQueryResultView;

    public QueryResultJsBridge(IQueryResultView iQueryResultView) {
        this.iQueryResultView = iQueryResultView;
    }

    /**
     * The WebView calls this on its JavaScript bridge thread, not the UI thread.
     */
    @JavascriptInterface
    public void setShareImgState(int imageState) {
        if(iQueryResultView != null){
            iQueryResultView.onShareImgStateChanged(imageState);
        }
    }

}
