/*
 * Holds the Flutter event sink for the "event_channel" stream and lets native code push data,
 * errors or end-of-stream to Flutter. registerWith must run first: it creates the channel on the
 * engine's Dart executor and stores a new handler as the static instance, so getInstance returns
 * null before it. The sink exists only between Flutter's onListen and onCancel, and every send
 * method drops its data without notice while the sink is null.
 */
package com.bellavo.daojia.flutter.plugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Android和Flutter之间的Events通信
 */
public class EventChannelHandler implements EventChannel.StreamHandler {

    private EventChannel.EventSink mEventSink;

    private static EventChannelHandler eventChannelHandler;

    /**
     * 获取单例
     */
    public static EventChannelHandler getInstance() {
        return eventChannelHandler;
    }

    /**
     * 注册flutterEngine
     */
    public static void registerWith(FlutterEngine mFlutterEngine) {
        if (null == mFlutterEngine) return;
        EventChannel eventChannel = new EventChannel(mFlutterEngine.getDartExecutor(), "event_channel");
        // Each call replaces the static instance, so getInstance returns only the handler of the
        // latest registered engine.
        eventChannelHandler = new EventChannelHandler();
        eventChannel.setStreamHandler(eventChannelHandler);
    }

    /**
     * 发送数据给Flutter
     */
    public void send(Object data){
        if (mEventSink != null) {
            mEventSink.success(data);
        }
    }

    /**
     * 发送数据
     */

    public void send(String eventName,Map<String,Object> data) {
        if (mEventSink == null){
            return;
        }
        // Wraps the payload, so send("x", m) delivers {eventName: "x", data: m}.
        Map<String,Object> map = new HashMap<>();
        map.put("eventName",eventName);
        map.put("data",data);
        mEventSink.success(map);
    }

    /**
     * 发送异常
     */
    public void sendError(String code,String message,Object data) {
        if (mEventSink != null) {
            mEventSink.error(code, message, data);
        }
    }

    /**
     * 关闭传输信息
     */
    public void cancel() {
        if (mEventSink != null) {
            mEventSink.endOfStream();
        }
    }

    /**
     * 重写父类方法（监听Flutter端发送的消息）
     */
    @Override
    public void onListen(Object o, EventChannel.EventSink eventSink) {
        this.mEventSink = eventSink;
    }

    /**
     * 重写父类方法（关闭Flutter端的监听）
     */
    @Override
    public void onCancel(Object o) {
        mEventSink = null;
    }
}
