// Stand-in for the Flutter engine (a host not served by Maven Central, not rebuilt): only the members this app calls.
package io.flutter.plugin.common;

/** Messages and replies over a {@link BinaryMessenger}, in both directions, through the given codec. */
public final class BasicMessageChannel<T> {

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends to the handler registered for this channel at the other end; no handler there replies null. */
    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), answer -> reply.reply(codec.encodeMessage(answer))));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
