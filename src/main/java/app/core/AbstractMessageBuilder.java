/*
 * Empty abstract builder base whose two type parameters bind the message type and builder type to
 * each other.
 */
package app.core;

public abstract class AbstractMessageBuilder<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageBuilder {
}
