// Stand-in for the Flutter engine (a host not served by Maven Central, not rebuilt): only the members this app calls.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The platform end of the engine's message pipe. {@link #getDartEnd()} is the other end, the one Dart code holds:
 * what one end sends reaches the handler registered under the same channel name at the other end.
 * Delivery is immediate, on the calling thread.
 */
public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final DartExecutor peer;

    public DartExecutor() {
        peer = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor peer) {
        this.peer = peer;
    }

    /** The opposite end of the pipe (for the engine's executor: the Dart side). */
    public BinaryMessenger getDartEnd() {
        return peer;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler = peer.handlers.get(channel);
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        handler.onMessage(message, reply -> {
            if (callback != null) callback.reply(reply);
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
