package com.bellavo.daojia.utils;

import android.content.Context;

import com.bellavo.daojia.MyApplication;
import com.google.gson.Gson;

/**
 * The app's settings and session values (one SharedPreferences file).
 */
public class AppPrefs extends BasePrefs {
    private static final String FILE_NAME = "yp_app_prefs";
    private static AppPrefs instance;

    private AppPrefs(Context context) {
        super(context.getApplicationContext(), FILE_NAME);
    }

    public static AppPrefs getInstance() {
        return get(MyApplication.getInstance());
    }

    public static synchronized AppPrefs get(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /**
     * Stores the object as JSON.
     */
    public void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
