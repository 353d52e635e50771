/*
 * Adapts UnknownFields to the schema used by lite messages: it reads and stores a message's
 * unknownFields, merges two sets, and computes and caches the serialized size. It also writes a
 * set out and marks a message's set immutable. merge builds a new set from both inputs' tags and
 * values, with the first input's entries ahead of the second's.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjd;

import java.util.Arrays;

public final class UnknownFieldSetSchema extends UnknownFieldSchemaBase {
    public UnknownFieldSetSchema() {
    }

    /**
     * The tag is the field number shifted left by three, which leaves the low bits zero, the
     * varint wire type; e.g. field 5 gives tag 40.
     */
    @Override
    public final void addVarint(Object unknownFields, int fieldNumber, long value) {
        ((UnknownFields) unknownFields).storeField(fieldNumber << 3, Long.valueOf(value));
    }

    @Override
    public final Object getFromMessage(Object message) {
        return ((LiteMessage) message).unknownFields;
    }

    @Override
    public final int getSerializedSize(Object unknowns) {
        UnknownFields unknownFieldSet = (UnknownFields) unknowns;
        // A memoizedSize of -1 means the size has not been computed yet; after the first
        // computation the result is stored and returned directly.
        int size = unknownFieldSet.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int serializedSize = 0;

            for (int i = 0; i < unknownFieldSet.count; ++i) {
                int tag = unknownFieldSet.tags[i];
                zzjd value = (zzjd) unknownFieldSet.values[i];
                int tagSize = CodedOutput.computeVarintSize(8);
                int dataSize = value.f();
                int typeIdTagSize = CodedOutput.computeVarintSize(16);
                // The header adds the varint size of the field number (tag >>> 3), the size of tag
                // 16 and the size of tag 8 counted twice.
                int headerSize = CodedOutput.computeVarintSize(tag >>> 3) + typeIdTagSize + (tagSize + tagSize);
                int messageTagSize = CodedOutput.computeVarintSize(24);
                // The payload is counted as its length varint plus its bytes, e.g. a 10-byte value
                // adds 1 + 10, plus the size of tag 24 and the header.
                serializedSize += CodedOutput.computeVarintSize(dataSize) + dataSize + messageTagSize + headerSize;
            }

            unknownFieldSet.memoizedSize = serializedSize;
            return serializedSize;
        }
    }

    @Override
    public final int getSerializedSizeInternal(Object unknowns) {
        return ((UnknownFields) unknowns).getSerializedSize();
    }

    @Override
    public final Object merge(Object message, Object other) {
        UnknownFields empty = UnknownFields.EMPTY;
        UnknownFields second = (UnknownFields) other;
        // An empty other set returns message itself, with no copy made.
        if (second.equals(empty)) {
            return message;
        }
        UnknownFields first = (UnknownFields) message;
        int count = first.count + second.count;
        // copyOf grows the first set's arrays to the combined length, and second's entries are
        // copied in starting at first.count, so first's entries come before second's.
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFields(count, tags, values, true);
    }

    @Override
    public final Object newBuilder() {
        return UnknownFields.newInstance();
    }

    @Override
    public final void setToMessage(Object message, Object unknowns) {
        UnknownFields fields = (UnknownFields) unknowns;
        ((LiteMessage) message).unknownFields = fields;
    }

    @Override
    public final void writeTo(Object unknowns, CodedWriter ed) {
        ((UnknownFields) unknowns).writeTo(ed);
    }

    /**
     * Only the flag on the message's current set is cleared; its arrays are left as they are.
     */
    @Override
    public final void makeImmutable(Object message) {
        ((LiteMessage) message).unknownFields.mutable = false;
    }
}
