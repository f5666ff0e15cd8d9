// Stand-in for AgentWeb 3.x (com.just.agentweb, not served): the chrome client that pages subclass,
// with the file-input callbacks of the older WebView versions that android.webkit's does not
// declare (those WebViews call a subclass's override).
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
    }
}
