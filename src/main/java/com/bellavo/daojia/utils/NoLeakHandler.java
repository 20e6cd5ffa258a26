/*
 * Forwards main-thread messages to a weakly held MessageHandler, so pending messages don't keep it
 * reachable; once it has been collected, messages are silently dropped.
 */
package com.bellavo.daojia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

//安卓消息(自定义Handler, 解决Handler导致的内存泄漏, 防止资源无法回收导致的内存溢出)
public class NoLeakHandler extends Handler {
    private WeakReference<MessageHandler> mMsgHandler;

    public NoLeakHandler(MessageHandler mh) {
        // Callbacks always run on the UI thread, whichever thread builds this.
        super(Looper.getMainLooper());
        mMsgHandler = new WeakReference<>(mh);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = mMsgHandler.get();
        if (handler == null)
            return;
        handler.handleMessage(msg);
    }

    //抽象接口, 子类实现
    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
