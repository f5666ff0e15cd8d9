package com.evdanix.duiba.luntan.webview.promotion;

import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Lancet hooks that replace calls on WebSettings with these methods.
 */
class WebSettingsProxy {
  private WebSettingsProxy() {
  }

  // Always turns file access off, whatever the caller asked for.
  @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
  @Proxy("setAllowFileAccess")
  static void disableFileAccess(WebSettings settings, boolean allow) {
    // The allow argument is ignored here.
    settings.setAllowFileAccess(false);
  }

  // Swallows the call so file URLs never get file access.
  @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
  @Proxy("setAllowFileAccessFromFileURLs")
  static void disableFileAccessFromFileUrls(WebSettings settings, boolean allow) {
  }
}
