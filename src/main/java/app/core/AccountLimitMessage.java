/*
 * Message holding an int value and a long timestamp, each paired with a presence bit in bitField.
 * The static setters store a field and set its bit, and the has methods test that bit. One default
 * instance is built in the static block and registered with LiteMessage, and newBuilder and
 * dynamicMethod both hand it out.
 */
package app.core;

public final class AccountLimitMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final AccountLimitMessage defaultInstance;
    /**
     * Bit 1 marks value as set and bit 2 marks timestamp; a field whose bit is clear still reads
     * as 0.
     */
    private int bitField;
    private int value;
    private long timestamp;

    public static AccountLimitMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static void setValue(AccountLimitMessage accountLimitMessage, int i) {
        accountLimitMessage.bitField |= 1;
        accountLimitMessage.value = i;
    }

    public static void setTimestamp(AccountLimitMessage accountLimitMessage, long j) {
        accountLimitMessage.bitField |= 2;
        accountLimitMessage.timestamp = j;
    }

    /**
     * Builders come from the shared default instance rather than a fresh object.
     */
    public static AccountLimitMessageBuilder newBuilder() {
        return (AccountLimitMessageBuilder) defaultInstance.createBuilder();
    }

    static {
        AccountLimitMessage accountLimitMessage = new AccountLimitMessage();
        defaultInstance = accountLimitMessage;
        LiteMessage.registerDefaultInstance(AccountLimitMessage.class, accountLimitMessage);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The operation code is shifted down by one, so i=1 returns byte 1, i=3 schema info, i=4 a
        // new message, i=5 a new builder, i=6 the default instance, and any other code returns
        // null.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method != 2) {
            if (method == 3) {
                return new AccountLimitMessage();
            }
            if (method == 4) {
                return new AccountLimitMessageBuilder(null);
            }
            if (method != 5) {
                return null;
            }
            return defaultInstance;
        }
        return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", ""});
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean hasValue() {
        return (this.bitField & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }
}
