/*
 * Wraps ClientMessage.defaultInstance(); both constructors start from that same default message.
 */
package app.core;

public final class DefaultClient extends AbstractWrapper implements MessageAccessor {
    public DefaultClient() {
        super(ClientMessage.defaultInstance());
    }

    public DefaultClient(Messager messager) {
        super(ClientMessage.defaultInstance());
    }
}
