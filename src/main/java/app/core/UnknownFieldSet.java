/*
 * Holds protobuf unknown fields as parallel tag and value arrays, in the order they were added.
 * Each tag packs the field number above a three-bit wire type. Values are Long for wire types 0
 * and 1, zzjd bytes for 2, a nested UnknownFieldSet for groups (3), and Integer for 5. addField
 * appends only on mutable instances. getSerializedSize and writeTo walk the same entries to
 * measure and emit them, and equals and hashCode compare entries in order.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzkn;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared zero-capacity instance; because it is immutable, addField on it throws.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    /**
     * A value of -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public boolean mutable;

    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newMutableInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void addField(int tag, Object value) {
        // Instances built as immutable reject every append.
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            // Growth is by half the count, with a floor of 8 for short arrays. For example, 8
            // slots grow to 12, then 18. A zero-length mutable array grows to 8.
            int increment = count < 4 ? 8 : count >> 1;
            int newArrayLength = count + increment;
            tags = Arrays.copyOf(tags, newArrayLength);
            values = Arrays.copyOf(values, newArrayLength);
        }
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    public final int getSerializedSize() {
        long serializedSize;
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i2 = 0; i2 < count; i2++) {
            int tag = tags[i2];
            // The low three bits of a tag hold the wire type, the rest the field number.
            int tag2 = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                long longValue = ((Long) values[i2]).longValue();
                // Wire type 0 (varint) costs the encoded tag plus the varint length of the value.
                serializedSize = (long) (CodedOutput.uInt32Size(tag2 << 3) + CodedOutput.uInt64Size(longValue));
            } else if (wireType == 1) {
                ((Long) values[i2]).longValue();
                // Wire type 1 (fixed64) costs the tag plus exactly 8 bytes.
                serializedSize = (long) (CodedOutput.uInt32Size(tag2 << 3) + 8);
            } else if (wireType == 2) {
                zzjd bytes = (zzjd) values[i2];
                int u = CodedOutput.uInt32Size(tag2 << 3);
                int length = bytes.f();
                // Wire type 2 (length-delimited) costs the tag, the varint length prefix and the
                // bytes. For example, 5 bytes in field 2 give 1 + 1 + 5 = 7.
                serializedSize = (long) (CodedOutput.uInt32Size(length) + length + u);
            } else if (wireType == 3) {
                int tagSize = CodedOutput.tagSize(tag2);
                // A group pays for a start tag and an end tag of equal size, plus the nested set's
                // own size.
                serializedSize = (long) (tagSize + tagSize + ((UnknownFieldSet) values[i2]).getSerializedSize());
            } else if (wireType == 5) {
                ((Integer) values[i2]).intValue();
                // Wire type 5 (fixed32) costs the tag plus exactly 4 bytes.
                serializedSize = (long) (CodedOutput.uInt32Size(tag2 << 3) + 4);
            } else {
                // Wire types 4, 6 and 7 cannot be stored here and throw.
                throw new IllegalStateException(new zzkn());
            }
            // The running total is summed as a long and then cut back to int.
            size2 = (int) (((long) size2) + serializedSize);
        }
        // The result is cached, so later calls return it without walking the fields again.
        memoizedSize = size2;
        return size2;
    }

    public final void writeTo(CodedWriter encoder) {
        int i = count;
        // An empty set writes nothing.
        if (i != 0) {
            for (int i2 = 0; i2 < i; i2++) {
                int tag = tags[i2];
                Object obj = values[i2];
                int i3 = tag >>> 3;
                int i4 = tag & 7;
                if (i4 == 0) {
                    ((CodedWriterImpl) encoder).output.writeUInt64(i3, (Long) obj);
                } else if (i4 == 1) {
                    ((CodedWriterImpl) encoder).output.writeFixed64(i3, (Long) obj);
                } else if (i4 == 2) {
                    ((CodedWriterImpl) encoder).output.writeBytes(i3, (zzjd) obj);
                } else if (i4 == 3) {
                    CodedWriterImpl groupEncoder = (CodedWriterImpl) encoder;
                    // The group is wrapped in start-group (3) and end-group (4) tags with the same
                    // field number; the nested set is written recursively between them.
                    groupEncoder.output.writeTag(i3, 3);
                    ((UnknownFieldSet) obj).writeTo(encoder);
                    groupEncoder.output.writeTag(i3, 4);
                } else if (i4 == 5) {
                    ((CodedWriterImpl) encoder).output.writeFixed32(i3, (Integer) obj);
                } else {
                    // Any other wire type throws, which matches getSerializedSize.
                    throw new RuntimeException(new zzkn());
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2;
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        int i = count;
        // Sets with different counts are never equal. Tags and values are compared only up to
        // count, so spare array capacity does not matter. Order counts too: the same fields added
        // in a different order are not equal.
        if (i == unknownFieldSet.count) {
            int[] iArr = tags;
            int[] iArr2 = unknownFieldSet.tags;
            int i2 = 0;
            while (true) {
                if (i2 >= i) {
                    z = true;
                    break;
                } else if (iArr[i2] != iArr2[i2]) {
                    z = false;
                    break;
                } else {
                    i2++;
                }
            }
            if (z) {
                Object[] objArr = values;
                Object[] objArr2 = unknownFieldSet.values;
                int i3 = count;
                int i4 = 0;
                while (true) {
                    if (i4 >= i3) {
                        z2 = true;
                        break;
                    } else if (!objArr[i4].equals(objArr2[i4])) {
                        z2 = false;
                        break;
                    } else {
                        i4++;
                    }
                }
                if (z2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes count, the tags and the value hashes up to count only, so equal sets hash alike
        // whatever their capacity. For example, an empty set gives (527 × 31 + 17) × 31 + 17 =
        // 506991.
        int i = (count + 527) * 31;
        int i2 = 17;
        for (int i3 = 0; i3 < count; i3++) {
            i2 = (i2 * 31) + tags[i3];
        }
        int i4 = (i + i2) * 31;
        int i5 = 17;
        for (int i6 = 0; i6 < count; i6++) {
            i5 = (i5 * 31) + values[i6].hashCode();
        }
        return i4 + i5;
    }
}
