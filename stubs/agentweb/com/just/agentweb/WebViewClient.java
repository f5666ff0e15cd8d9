// Stand-in for AgentWeb 3.x (com.just.agentweb, not served): the web view client that pages subclass.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
