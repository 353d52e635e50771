/*
 * Message type built on LiteMessage with seven fields and a presence bitmask. A single default
 * instance is created and registered when the class loads, and newBuilder derives builders from
 * it. The runtime reaches instances, builders and the field layout through the numbered requests
 * that dynamicMethod answers.
 */
package app.core;

public final class ProtoMessage extends LiteMessage implements vb2 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private boolean enabled;
    /**
     * Presence mask: bit 1 backs hasCode, bit 2 is set by setText, and bit 0x20 backs hasLocked.
     */
    private int bits;
    private boolean visible;
    private int code;
    private boolean locked;
    private NestedMessage nested;
    private String text = "";

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(ProtoMessage.class, instance);
    }

    public static DefaultTaskHandle newBuilder() {
        return (DefaultTaskHandle) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean isLocked() { return locked; }
    public final boolean hasCode() {
        return (bits & 1) != 0;
    }
    public final int getCode() {
        return code;
    }
    public final String getText() {
        return text;
    }
    public final boolean isEnabled() {
        return enabled;
    }
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The incoming number is lowered by one before the checks. As a result, 1 yields the byte
        // 1, 3 the field layout, 4 a new empty message, 5 a new builder and 6 the default
        // instance. Every other number returns null.
        i--;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (i == 3) {
            return new ProtoMessage();
        }
        if (i == 4) {
            return new DefaultTaskHandle(null);
        }
        if (i != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final NestedMessage getNested() {
        NestedMessage nested = this.nested;
        // An unset nested field reads as NestedMessage's default instance, so this getter never
        // returns null.
        return nested == null ? NestedMessage.getDefaultInstance() : nested;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setText(ProtoMessage message, String text) {
        // Setting bit 2 together with the value makes the text count as present; the target
        // message is changed in place.
        message.bits |= 2;
        message.text = text;
    }

    public final boolean hasLocked() {
        return (this.bits & 0x20) != 0;
    }
}
