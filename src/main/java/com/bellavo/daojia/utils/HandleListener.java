/*
 * Callback contract through which an implementer receives an android.os.Message to handle.
 */
package com.bellavo.daojia.utils;

import android.os.Message;

public interface HandleListener {
    void handleMessage(Message msg);
}
