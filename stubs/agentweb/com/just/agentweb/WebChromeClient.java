// Stand-in for AgentWeb 3.x (com.just.agentweb, not served): the chrome client that pages subclass.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
