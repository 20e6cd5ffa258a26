package com.bellavo.daojia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file wrapper.
 */
public class BasePrefs {
    protected final SharedPreferences prefs;

    public BasePrefs(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
