// Stand-in for the Geetest captcha SDK (com.geetest.sensebot), whose verify step needs Geetest's servers and web view: only the members VerifyUtils calls.
package com.geetest.sdk;

public class GT3ErrorBean {
    public String errorCode, errorDesc, challenge;

    public GT3ErrorBean(String errorCode, String errorDesc, String challenge) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.challenge = challenge;
    }

    @Override
    public String toString() {
        return "GT3ErrorBean{errorCode=" + errorCode + ", errorDesc=" + errorDesc + ", challenge=" + challenge + "}";
    }
}
