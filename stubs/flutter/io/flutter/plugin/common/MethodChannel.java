// Stand-in for the Flutter engine (a host not served by Maven Central, not rebuilt): only the members this app calls.
package io.flutter.plugin.common;

/** Method calls over a {@link BinaryMessenger}, in both directions, with {@link StandardMethodCodec}. */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Calls the handler registered for this channel at the other end; no handler there answers notImplemented. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> {
                    if (reply == null) {
                        callback.notImplemented();
                        return;
                    }
                    Object result;
                    try {
                        result = codec.decodeEnvelope(reply);
                    } catch (FlutterException e) {
                        callback.error(e.code, e.getMessage(), e.details);
                        return;
                    }
                    callback.success(result);
                });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Result result = new Result() {
                @Override
                public void success(Object value) {
                    reply.reply(codec.encodeSuccessEnvelope(value));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), result);
            } catch (RuntimeException e) {
                // As the engine does: a handler that throws answers the caller with an error.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
