/*
 * Fluent builder over QuoteMessage, starting from its default instance, with setters for
 * timestamp, symbol and duration that each return this for chaining.
 */
package app.core;

public final class MessageBuilder extends ProtoBuilderBase implements MessageOrBuilder {

	public MessageBuilder() {
		super(QuoteMessage.getDefaultInstance());
	}

	public final MessageBuilder setTimestamp(long timestamp) {
		// When dirty is set, ensureOwnCopy runs before the write and the flag is cleared, so only
		// the first setter after that pays the cost.
		if (dirty) {
			ensureOwnCopy();
			dirty = false;
		}

		QuoteMessage.setTimestamp((QuoteMessage) message, timestamp);

		return this;
	}

	public final MessageBuilder setSymbol(String symbol) {
		if (dirty) {
			ensureOwnCopy();
			dirty = false;
		}

		QuoteMessage.setSymbol((QuoteMessage) message, symbol);

		return this;
	}

	public final MessageBuilder setDurationMillis(long durationMillis) {
		if (dirty) {
			ensureOwnCopy();
			dirty = false;
		}

		QuoteMessage.setDurationMillis((QuoteMessage) message, durationMillis);

		return this;
	}

	public MessageBuilder(BuilderToken token) {
		super(QuoteMessage.getDefaultInstance());
	}
}
