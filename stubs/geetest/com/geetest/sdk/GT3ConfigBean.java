// Stand-in for the Geetest captcha SDK (com.geetest.sensebot), whose verify step needs Geetest's servers and web view: only the members VerifyUtils calls.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    private int pattern, timeout, webviewTimeout;
    private boolean canceledOnTouchOutside;
    private String lang;
    private GT3Listener listener;
    private JSONObject api1Json;

    public int getPattern() { return pattern; }
    public void setPattern(int pattern) { this.pattern = pattern; }
    public boolean isCanceledOnTouchOutside() { return canceledOnTouchOutside; }
    public void setCanceledOnTouchOutside(boolean b) { canceledOnTouchOutside = b; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public int getWebviewTimeout() { return webviewTimeout; }
    public void setWebviewTimeout(int t) { webviewTimeout = t; }
    public GT3Listener getListener() { return listener; }
    public void setListener(GT3Listener listener) { this.listener = listener; }
    /** The challenge data of "api1" (the app's own pre-process call). */
    public JSONObject getApi1Json() { return api1Json; }
    public void setApi1Json(JSONObject api1Json) { this.api1Json = api1Json; }
}
