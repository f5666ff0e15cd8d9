// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what the document page tells
// its owner: set up, set up too late, loaded, or failed to load.
package com.bokecc.sdk.mobile.live.doc;

public interface DocLoadCallback {
    void onInitSuccess();

    void onInitTimeOut();

    void onLoadComplete();

    void onLoadError();
}
