package com.bellavo.daojia.data.retrofit;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Response cache: one serialized object per key in the app's cache directory.
 */
public class CacheManager {

    /**
     * @param time how long a saved object stays valid, in milliseconds
     * @return the saved object, or null when it is missing, older than time or unreadable
     */
    public static Object readObject(Context context, String key, long time) {
        File file = new File(context.getCacheDir(), key);
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > time) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveObject(Context context, Serializable object, String key) {
        File file = new File(context.getCacheDir(), key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
