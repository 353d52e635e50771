/*
 * Lite protocol-buffer message with one optional int field, tracked by a presence bit, and a
 * repeated long list. Framework operations reach it through dynamicMethod, and the shared default
 * instance is registered when the class loads.
 */
package app.core;

import java.util.List;

public final class LongListMessage extends LiteMessage implements LiteMessageOrBuilder {

    private int bitField;

    private int value;

    /**
     * Starts as the shared empty list; addAllValues swaps in a mutable copy before its first
     * write.
     */
    private ProtoLongList values = PrimitiveLongList.EMPTY;

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Operation codes start at 1. Code 1 returns the initialized flag 1, code 3 the schema
        // info, code 4 a new message, code 5 a builder and code 6 the default instance; code 2 and
        // any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                final  Object[] v1 = {
                        "",
                        "",
                        ""
                };
                String v2 = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, v2, v1);
            case 3:
                return new LongListMessage();
            case 4:
                return new LongListMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final LongListMessage DEFAULT_INSTANCE;

    static {
        LongListMessage l = new LongListMessage();
        DEFAULT_INSTANCE = l;
        LiteMessage.registerDefaultInstance(LongListMessage.class, l);
    }

    public static LongListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        // Bit 0x1 is set only by setValue, so a value of 0 written there still counts as present.
        return (bitField & 0x1) != 0;
    }

    public static void setValue(LongListMessage l, int val) {
        l.bitField |= 0x1;
        l.value = val;
    }

    public final int getRawValue() {
        return value;
    }

    public final List getValuesList() {
        return values;
    }

    public final int getValuesCount() {
        return ((PrimitiveLongList) values).size();
    }

    public final long getValues(int index) {
        PrimitiveLongList values1 = (PrimitiveLongList) values;
        // The index is checked against the list size before the backing array is read.
        values1.checkIndex(index);
        return values1.array[index];
    }

    public static LongListMessageBuilder newBuilder() {
        return (LongListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllValues(LongListMessage l, Iterable iterable) {
        ProtoLongList values = l.values;
        // A list not marked mutable, such as the initial EMPTY list, is replaced with a mutable
        // copy before the items are appended.
        if (!((BaseProtoList) values).mutable) {
            l.values = LiteMessage.mutableCopy(values);
        }
        MessageLists.addAll(iterable, l.values);
    }
}
