/*
 * Lancet proxy that rewrites getSettings calls on any WebView, in all scopes, so every caller gets
 * a settings object whose file access has already been set to false.
 */
package com.evdanix.posters.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evdanix.posters.widget.PosterWebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebViewSettingsProxy {
  private WebViewSettingsProxy() {
  }

  @Proxy("getSettings")
  @TargetClass(value = "android.webkit.WebView", scope = Scope.ALL)
  static WebSettings getSettingsSafely(WebView posterWebView) {
    // 返回设置前关闭文件访问
    WebSettings settings = posterWebView.getSettings();
    // Applied on each getSettings call, before the settings object reaches the caller.
    settings.setAllowFileAccess(false);
    return settings;
  }
}
