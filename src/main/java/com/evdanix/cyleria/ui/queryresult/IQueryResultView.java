/*
 * Receives the share-image state that QueryResultJsBridge forwards from page JavaScript.
 */
package com.evdanix.cyleria.ui.queryresult;

public interface IQueryResultView {
    void onShareImgStateChanged(int imageState);
}
