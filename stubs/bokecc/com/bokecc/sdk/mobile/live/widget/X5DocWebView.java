// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): the document page on Tencent's X5
// web engine. The X5 engine is not served; this one is the system web view's page (DocWebView).
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;

public class X5DocWebView extends DocWebView {

    public X5DocWebView(Context context, int parentWidth, int parentHeight) {
        super(context, parentWidth, parentHeight);
    }

    /** The X5 engine's extension; none, as the X5 engine is not used. */
    public Object getX5WebViewExtension() {
        return null;
    }
}
