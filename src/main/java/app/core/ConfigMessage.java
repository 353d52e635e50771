/*
 * Protobuf-lite style message with a presence bitfield, scalar flags, a version, a name, an
 * optional sub-message and a repeated list of ItemMessage. A single default instance is registered
 * when the class loads. newMessageInstance is the dispatch hook that returns the default instance,
 * new instances, builders or the schema info, chosen by an operation code. The static setters
 * change a message in place.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class ConfigMessage extends GeneratedMessage implements MessageOrBuilder {
    /**
     * Shared default, also returned by getDefaultInstance and by operation code 6.
     */
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bits;
    private int version;
    private boolean flagI;
    private SubMessage subMessage;
    private boolean flagK;
    private boolean flagL;
    private boolean flagM;
    private String name = "";
    /**
     * Starts as the shared empty list; setItem swaps in a mutable copy before its first change, so
     * setItem does not alter the shared list.
     */
    private ProtobufList items = EmptyProtobufList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Replaces the element at index, which must already exist.
     */
    public static void setItem(ConfigMessage message, int index, ItemMessage item) {
        Objects.requireNonNull(item);
        ProtobufList items = message.items;
        if (!items.isModifiable()) {
            message.items = GeneratedMessage.makeMutableCopy(items);
        }
        message.items.set(index, item);
    }

    public static DefaultClient newBuilder() {
        return (DefaultClient) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object newMessageInstance(int methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on the operation code of the generated message.
        switch (methodToInvoke - 1) {
            // The switch subtracts 1: code 1 returns 1 as a byte, code 3 the schema info, code 4 a
            // new empty message, code 5 a builder and code 6 the default; code 2 and unlisted
            // codes return null.
            case 0:
                return (byte) 1;

            case 2:
                // The schema info pairs a layout string with an object array that holds
                // ItemMessage.class at position 4.
                Object[] info = new Object[10];
                info[0] = "";
                info[1] = "";
                info[2] = "";
                info[3] = "";
                info[4] = ItemMessage.class;
                info[5] = "";
                info[6] = "";
                info[7] = "";
                info[8] = "";
                info[9] = "";
                String newMessageInfo = "";
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        newMessageInfo,
                        info);

            case 3:
                return new ConfigMessage();

            case 4:
                return new DefaultClient(null);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                return null;
        }
    }

    public final int getItemCount() {
        return items.size();
    }

    public final ItemMessage getItem(int index) {
        return (ItemMessage) items.get(index);
    }

    public final SubMessage getSubMessage() {
        // Never returns null: an unset sub-message reads as SubMessage's default instance.
        return subMessage == null ? SubMessage.getDefaultInstance() : subMessage;
    }

    public static void setName(ConfigMessage message, String name) {
        // Bit value 2 records that the name has been set.
        message.bits |= 2;
        message.name = name;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getFlagK() {
        return flagK;
    }

    public final boolean getFlagL() {
        return flagL;
    }

    public final boolean getFlagM() {
        return flagM;
    }

    /**
     * Each has method tests one bit of bits: 8 here, and 1 and 64 in the two that follow.
     */
    public final boolean hasFlagI() {
        return (bits & 8) != 0;
    }

    public final boolean hasFlagA() {
        return (bits & 1) != 0;
    }

    public final boolean hasFlagH() {
        return (bits & 64) != 0;
    }

    public final int getVersion() {
        return version;
    }

    public final String getName() {
        return name;
    }

    public final List getItemList() {
        return items;
    }
}
