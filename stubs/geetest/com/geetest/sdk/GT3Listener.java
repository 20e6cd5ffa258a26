// Stand-in for the Geetest captcha SDK (com.geetest.sensebot), whose verify step needs Geetest's servers and web view: only the members VerifyUtils calls.
package com.geetest.sdk;

public abstract class GT3Listener {
    public void onDialogReady(String duration) {}
    public abstract void onReceiveCaptchaCode(int code);
    public abstract void onStatistics(String result);
    public abstract void onClosed(int status);
    public abstract void onSuccess(String result);
    public abstract void onFailed(GT3ErrorBean errorBean);
    /** Custom flow: the app fetches its challenge ("api1") now, sets it in the config and calls getGeetest(). */
    public abstract void onButtonClick();
    /** The answer of the verify step: JSON with geetest_challenge, geetest_validate and geetest_seccode. */
    public void onDialogResult(String result) {}
}
