package com.bellavo.daojia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bellavo.daojia.database.methods.DaoManage;
import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.flutter.plugin.EventChannelHandler;
import com.bellavo.daojia.flutter.plugin.FlutterMethodHandler;
import com.bellavo.daojia.flutter.plugin.MyBasicMessageChannel;
import com.idlefish.flutterboost.FlutterBoost;
import com.bellavo.daojia.utils.AppPrefs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * Application entry: static access to the app, the current Activity and the main-thread handler.
 * SDK set-up waits for privacy consent (initializeAll).
 */
public class MyApplication extends Application {

    /** WeChat app id used by login, pay and share. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static MyApplication instance;
    private static WeakReference<Activity> instanceRef;
    private static Handler handler;

    /** WeChat API; null until initializeAll has run. */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        // Tracks the Activity in front so getContext() can hand it out.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setInstanceRef(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setInstanceRef(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (instanceRef != null && instanceRef.get() == activity) {
                    instanceRef = null;
                }
            }
        });
        // Consent given on an earlier start: set up at once (LunchActivity only calls
        // initializeAll when the user agrees).
        if (AppPrefs.getInstance().getBoolean("isShowPrivacy", false)) {
            initializeAll();
        }
    }

    /**
     * Set-up that needs the user's privacy consent.
     */
    public void initializeAll() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Analytics events are queued in greenDAO.
        DaoManage.INSTANCE.init(this);
        // Flutter routes (PageRouter -> FlutterBoost.open) open MyFlutterActivity; the channels
        // are registered on the shared engine.
        FlutterBoost.instance().setup(this, options -> MyFlutterActivity.Companion.start(options), engine -> {
            FlutterMethodHandler.registerWith(engine);
            EventChannelHandler.registerWith(engine);
            MyBasicMessageChannel.init(engine);
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The current Activity, or the application when there is none.
     */
    public static Context getContext() {
        Activity activity = instanceRef == null ? null : instanceRef.get();
        return activity != null ? activity : instance;
    }

    public static void setInstanceRef(Activity activity) {
        instanceRef = new WeakReference<>(activity);
    }

    public static Handler getHandler() {
        return handler;
    }
}
