/*
 * Handles taps on push notifications and then finishes at once. It reads a router url from the
 * router_url extra in onCreate, or from the url extra of the message body in onMessage, and opens
 * it through PageRouter. processRouter drops some home, category and cart links when
 * home_merchantscope is "1". When AppManager holds no activity, it first opens a landing page and
 * routes the link one second later onto the top activity.
 */
package com.bellavo.daojia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.R;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;

import java.util.Map;

import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity {

    /**
     * Intent extra key that holds the url to route.
     */
    public static String ROUTER_URL = "router_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi);
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            String router_url = currentIntent.getStringExtra(ROUTER_URL);
            //路由
            processRouter(router_url);
        }
        // Finishes even when there is no intent or no url.
        finish();
    }
    private void processRouter(String router_url) {
        if (TextUtils.isEmpty(router_url)) return;
        String merchantScope =
                AppPrefs.getInstance().getString("home_merchantscope", "1");
        // With merchant scope "1", which is also the default when unset, urls starting with these
        // four prefixes are dropped without opening anything.
        if (TextUtils.equals(merchantScope, "1")) {
            if (router_url.startsWith("yp://nativeGoHome") ||
                    router_url.startsWith("yp://nativeSelfMentionHome") ||
                    router_url.startsWith("yp://nativeGoCategory") ||
                    router_url.startsWith("yp://nativeShoppingCart")) {
                return;
            }
        }
        AppManager instance = AppManager.getInstance();
        // With AppManager empty, a landing page chosen by merchant scope opens first. The target
        // url follows after 1000 ms so it lands on top of whatever activity is top by then.
        if (instance.isEmpty()) {
            if (TextUtils.equals(merchantScope, "1")) {
                PageRouter.openPageByUrl(this, "yp://nativeFreeShippingPage");
            } else {
                PageRouter.openPageByUrl(this, "yp://nativeGoHome");
            }
            MyApplication.getHandler().postDelayed(()->{
                Activity activity1 = instance.getTopActivity();
                // Falls back to this activity as the context if nothing is on top.
                if (activity1 != null) {
                    PageRouter.openPageByUrl(activity1, router_url);
                } else {
                    PageRouter.openPageByUrl(this, router_url);
                }
            },1000);
        } else {
            Activity activity1 = instance.getTopActivity();
            if (activity1 != null) {
                PageRouter.openPageByUrl(activity1, router_url);
            } else {
                PageRouter.openPageByUrl(this, router_url);
            }
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The body is parsed as JSON into a UMessage, and only a non-empty extra map with a url
        // key is routed. Parse errors are printed and ignored.
        String message = intent.getStringExtra("body");
        try {
            JSONObject msg = new JSONObject(message);
            UMessage uMessage = new UMessage(msg);
            Map<String, String> extra = uMessage.extra;
            if (extra != null && extra.size() > 0 && extra.containsKey("url")) {
                String router_url = extra.get("url");
                processRouter(router_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
