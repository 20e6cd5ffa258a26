// Stand-in for FlutterBoost (a host not served by Maven Central, not rebuilt): only the members this app calls.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one engine, opens Flutter routes through the app's delegate and keeps track of the top activity.
 * {@link #setup} must run first (in the Application).
 */
public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    /** Live activities, the most recently created or resumed last. */
    private final List<Activity> activities = new ArrayList<>();
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** Starts a new engine, hands it to callback (register the channels there) and watches the app's activities. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        engine = new FlutterEngine();
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
        });
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The top activity, null when none is alive. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Opens the route in a container screen, through the delegate given to setup. */
    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }
}
