// Stand-in for the Flutter engine (a host not served by Maven Central, not rebuilt): only the members this app calls.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/** Method calls and their result envelopes, written with {@link StandardMessageCodec}. */
public final class StandardMethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private static final StandardMessageCodec VALUES = StandardMessageCodec.INSTANCE;

    private StandardMethodCodec() {
    }

    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return VALUES.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
    }

    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        List<?> call = (List<?>) VALUES.decodeMessage(methodCall);
        return new MethodCall((String) call.get(0), call.get(1));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return VALUES.encodeMessage(Arrays.asList(0, result));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return VALUES.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails));
    }

    /** The result of a success envelope; an error envelope throws {@link FlutterException}. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        List<?> values = (List<?>) VALUES.decodeMessage(envelope);
        if (Integer.valueOf(0).equals(values.get(0))) return values.get(1);
        throw new FlutterException((String) values.get(1), (String) values.get(2), values.get(3));
    }
}
