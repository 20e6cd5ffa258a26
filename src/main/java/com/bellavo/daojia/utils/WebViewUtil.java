/*
 * Prepares a WebView so links load inside it, with a default WebChromeClient attached and
 * JavaScript enabled.
 */
package com.bellavo.daojia.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtil {
    /**
     * 初始化WebView设置
     */
    public static void setWebViewSetting(WebView mWebView) {
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
}
