// Stand-in for the Geetest captcha SDK (com.geetest.sensebot), whose verify step needs Geetest's servers and web view: only the members VerifyUtils calls.
package com.geetest.sdk;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The custom flow: startCustomFlow() asks the app for its challenge (onButtonClick), getGeetest() shows a plain
 * verify step for it, and confirming it hands the answer to onDialogResult. The answer's validate is the MD5 of
 * the challenge and its seccode is validate + "|jordan", which the gateway stand-in checks against the
 * challenge it issued.
 */
public class GT3GeetestUtils {
    private final Context context;
    private GT3ConfigBean config;
    private AlertDialog dialog;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        config.getListener().onButtonClick();
    }

    public void getGeetest() {
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        GT3Listener listener = config.getListener();
        dismissGeetestDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请点击“验证”完成安全验证")
                .setPositiveButton("验证", (d, which) -> {
                    try {
                        String validate = String.format("%032x", new BigInteger(1,
                                MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
                        listener.onDialogResult(new JSONObject().put("geetest_challenge", challenge)
                                .put("geetest_validate", validate).put("geetest_seccode", validate + "|jordan").toString());
                    } catch (Exception e) {
                        listener.onFailed(new GT3ErrorBean("-1", String.valueOf(e), challenge));
                    }
                })
                .setNegativeButton("取消", (d, which) -> listener.onClosed(1))
                .create();
        dialog.setCanceledOnTouchOutside(config.isCanceledOnTouchOutside());
        dialog.show();
    }

    public void dismissGeetestDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void destory() {
        dismissGeetestDialog();
    }
}
