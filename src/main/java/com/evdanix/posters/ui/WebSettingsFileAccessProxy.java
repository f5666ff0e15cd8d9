/*
 * Lancet proxies rewrite calls made on WebSettings itself: any setAllowFileAccessFromFileURLs call
 * is swallowed whatever its argument, and any setAllowFileAccess call is replaced by one that
 * always passes false.
 */
package com.evdanix.posters.ui;

import android.webkit.WebSettings;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebSettingsFileAccessProxy {
  /**
   * Private constructor, since only the static hook methods are used.
   */
  private WebSettingsFileAccessProxy() {
  }

  @Proxy("setAllowFileAccessFromFileURLs")
  @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
  static void disableFileAccessFromFileUrls(WebSettings webSettings, boolean value) {
    // 调用被丢弃，保持 WebView 的默认设置
  }

  @Proxy("setAllowFileAccess")
  @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
  static void disableFileAccess(WebSettings webSettings, boolean value) {
    // 无论传入什么值，都关闭文件访问
    webSettings.setAllowFileAccess(false);
  }
}
