package com.bellavo.daojia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.bellavo.daojia.ui.activity.MainActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the open Activities (added in onCreate, removed in onDestroy).
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Total device memory in MB.
     */
    public static long getTotalMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The Activity in front, or null.
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The Activity below the one in front, or null.
     */
    public Activity getTopSecondActivity() {
        return activityStack.size() < 2 ? null : activityStack.get(activityStack.size() - 2);
    }

    /**
     * The Activity opened before the given one, or null.
     */
    public Activity getLastActivity(Context context) {
        int index = activityStack.indexOf(context);
        return index > 0 ? activityStack.get(index - 1) : null;
    }

    /**
     * Finishes every open Activity of the given class.
     */
    public void killActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Whether a MainActivity is open.
     */
    public boolean hasMantivity() {
        for (Activity activity : activityStack) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the Activity in front is MainActivity.
     */
    public boolean isMainActivity() {
        return getTopActivity() instanceof MainActivity;
    }

    public boolean isEmpty() {
        return activityStack.isEmpty();
    }
}
