/*
 * Decodes protocol buffer wire data straight from a byte array: base-128 varints, little-endian
 * fixed-width integers, length-prefixed strings, bytes and nested messages, and unknown fields by
 * wire type. Every reader takes a start position and returns the position just past what it read;
 * decoded values go into the shared ParseState as intValue, longValue or objectValue, so a caller
 * must take each out before the next read overwrites it. List readers peek the next tag and stop,
 * without consuming it, when it differs.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzko;

public final class WireReader {

    public static int readVarint32(byte[] data, int position, ParseState state) {
        // Optimize for the common case of a single byte value
        int result = data[position++];
        // A byte with its high bit clear is a whole varint: 0x05 stores 5 and returns position +
        // 1.
        if (result >= 0) {
            state.intValue = result;
            return position;
        }
        return readVarint32Tail(result, data, position, state);
    }

    public static int readVarint32Tail(int firstByte, byte[] data, int position, ParseState state) {
        // Each byte gives its low 7 bits, placed 7 bits above the previous ones, and a set sign
        // bit means another byte follows. Example: 0xAC 0x02 gives 44 | 2 << 7 = 300 and returns
        // the offset after 0x02.
        int result = firstByte & 0x7f;
        int b;
        int offset = position;
        if ((b = data[offset++]) >= 0) {
            result |= b << 7;
        } else if ((result |= (b & 0x7f) << 7) >= 0) {
            int b1;
            if ((b1 = data[offset++]) >= 0) {
                result |= b1 << 14;
            } else if ((result |= (b1 & 0x7f) << 14) >= 0) {
                int b2;
                if ((b2 = data[offset++]) >= 0) {
                    result |= b2 << 21;
                } else if ((result |= (b2 & 0x7f) << 21) >= 0) {
                    int b3;
                    if ((b3 = data[offset++]) >= 0) {
                        result |= (b3) << 28;
                    } else {
                        result |= (b3 & 0x7f) << 28;
                        // skip the remaining bytes of an over-long varint
                        while (data[offset++] < 0) {
                        }
                    }
                }
            }
        }
        state.intValue = result;
        return offset;
    }

    public static int readVarint64(byte[] data, int position, ParseState state) {
        int offset = position;
        long x = (long) data[offset++];
        if (x >= 0) {
            state.longValue = x;
            return offset;
        }
        // The loop adds 7 bits per continuation byte; the last byte has its sign bit clear, so it
        // is added unmasked. Example: 0x96 0x01 gives 22 | 1 << 7 = 150.
        x &= 0x7fL;
        int s = 7;
        byte b;
        for (; (b = data[offset++]) < 0; s += 7) {
            x |= (((long) (b & 0x7f)) << s);
        }
        x |= (((long) b) << s);

        state.longValue = x;
        return offset;
    }

    public static int readFixed32(byte[] data, int position) {
        // The first byte is lowest; masking with 0xff stops sign extension, so FF 00 00 00 gives
        // 255, not -1.
        return (data[position] & 0xff)
                | ((data[position + 1] & 0xff) << 8)
                | ((data[position + 2] & 0xff) << 16)
                | ((data[position + 3] & 0xff) << 24);
    }

    public static long readFixed64(byte[] data, int position) {
        // The 0xffL masks make each shift long arithmetic; an int shift by 32 or more would wrap
        // modulo 32.
        return (data[position] & 0xffL)
                | ((data[position + 1] & 0xffL) << 8)
                | ((data[position + 2] & 0xffL) << 16)
                | ((data[position + 3] & 0xffL) << 24)
                | ((data[position + 4] & 0xffL) << 32)
                | ((data[position + 5] & 0xffL) << 40)
                | ((data[position + 6] & 0xffL) << 48)
                | ((data[position + 7] & 0xffL) << 56);
    }

    public static int readString(byte[] data, int position, ParseState state) throws zzko {
        final int size = readVarint32(data, position, state);
        final int length = state.intValue;
        if (length < 0) {
            throw zzko.b();
        }
        if (length == 0) {
            state.objectValue = "";
            return size;
        }

        state.objectValue = new String(data, size, length, TextCharsets.UTF_8);
        return size + length;
    }

    public static int readStringUtf8(byte[] data, int position, ParseState state)
            throws zzko {
        int offset = readVarint32(data, position, state);
        final int length = state.intValue;
        if (length < 0) {
            throw zzko.b();
        }
        if (length == 0) {
            state.objectValue = "";
            return offset;
        }

        int bufferLength = data.length;
        // ORing start, length and the bytes left after the string is negative only if one of them
        // is: a 10-byte buffer with offset 2 and length 9 leaves -1 and throws.
        if ((offset | length | bufferLength - offset - length) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                    Integer.valueOf(bufferLength), Integer.valueOf(offset), Integer.valueOf(length)));
        }
        int limit = offset + length;
        char[] chars = new char[length];
        int count = 0;
        // Fast path for a leading run of single-byte characters
        while (offset < limit) {
            byte b = data[offset];
            if (!Utf8Bytes.isOneByte(b)) {
                break;
            }
            offset++;
            chars[count] = (char) b;
            count++;
        }
        // The lead byte picks the sequence length; each branch checks that its trailing bytes fit
        // before limit and are well formed, else throws zzko.a().
        while (offset < limit) {
            byte b = data[offset++];
            if (Utf8Bytes.isOneByte(b)) {
                chars[count++] = (char) b;
                while (offset < limit) {
                    byte next = data[offset];
                    if (!Utf8Bytes.isOneByte(next)) {
                        break;
                    }
                    offset++;
                    chars[count++] = (char) next;
                }
            } else if (b < -32) {
                if (offset >= limit) {
                    throw zzko.a();
                }
                byte b1 = data[offset++];
                // Leads 0xC0 and 0xC1 would be overlong and lower bytes are trailing bytes, so b <
                // -62 rejects both.
                if (b < -62 || Utf8Bytes.isNotTrailingByte(b1)) {
                    throw zzko.a();
                }
                chars[count++] = (char) ((b & 0x1f) << 6 | b1 & 0x3f);
            } else if (b < -16) {
                if (offset >= limit - 1) {
                    throw zzko.a();
                }
                byte b1 = data[offset++];
                byte b2 = data[offset++];
                // After lead 0xE0 the second byte must be at least 0xA0, blocking overlong forms;
                // after 0xED it must be below 0xA0, excluding surrogates U+D800 to U+DFFF.
                if (Utf8Bytes.isNotTrailingByte(b1)
                        || (b == -32 && b1 < -96)
                        || (b == -19 && b1 >= -96)
                        || Utf8Bytes.isNotTrailingByte(b2)) {
                    throw zzko.a();
                }
                chars[count++] = (char) ((b & 0xf) << 12 | (b1 & 0x3f) << 6 | b2 & 0x3f);
            } else {
                if (offset >= limit - 2) {
                    throw zzko.a();
                }
                byte b1 = data[offset++];
                byte b2 = data[offset++];
                byte b3 = data[offset++];
                // Rejects overlong or too large code points: lead 0xF0 with 0x80 gives -16 >> 30 =
                // -1, lead 0xF4 with 0x90 gives 0x40000000 >> 30 = 1; both throw.
                if (Utf8Bytes.isNotTrailingByte(b1)
                        || (b1 + 112 + (b << 28)) >> 30 != 0
                        || Utf8Bytes.isNotTrailingByte(b2)
                        || Utf8Bytes.isNotTrailingByte(b3)) {
                    throw zzko.a();
                }
                int codePoint = (b & 7) << 18 | (b1 & 0x3f) << 12 | (b2 & 0x3f) << 6 | b3 & 0x3f;
                // split the supplementary code point into a surrogate pair
                chars[count] = (char) ((codePoint >>> 10) + 55232);
                // Example: U+1F600 gives 0x7D + 55232 = 0xD83D and 0x200 + 56320 = 0xDE00.
                chars[count + 1] = (char) ((codePoint & 0x3ff) + 56320);
                count += 2;
            }
        }
        state.objectValue = new String(chars, 0, count);
        return limit;
    }

    public static int readBytes(byte[] data, int position, ParseState state) throws zzko {
        final int size = readVarint32(data, position, state);
        final int length = state.intValue;
        if (length < 0) {
            throw zzko.b();
        }
        // Comparing with the bytes left, instead of adding size and length, cannot overflow.
        if (length > data.length - size) {
            throw zzko.d();
        }
        if (length == 0) {
            state.objectValue = zzjd.s;
            return size;
        }

        state.objectValue = zzjd.r(data, size, length);
        return size + length;
    }

    public static int readUnknownField(
            int tag, byte[] data, int position, int limit, UnknownFieldSet unknownFields, ParseState state)
            throws zzko {
        // A tag's upper bits are the field number and its low three the wire type, so tags 0 to 7
        // have field number 0 and are rejected; tag 8 is field 1, type 0.
        if (tag >>> 3 == 0) {
            throw new zzko("Protocol message contained an invalid tag (zero).");
        }

        switch (tag & 7) {
            case 0:
                int value;
                value = readVarint64(data, position, state);
                unknownFields.addField(tag, state.longValue);
                return value;
            case 1:
                unknownFields.addField(tag, readFixed64(data, position));
                return position + 8;
            case 2:
                position = readVarint32(data, position, state);
                int length = state.intValue;
                if (length < 0) {
                    throw zzko.b();
                }
                if (length > data.length - position) {
                    throw zzko.d();
                }
                if (length == 0) {
                    unknownFields.addField(tag, zzjd.s);
                } else {
                    unknownFields.addField(tag, zzjd.r(data, position, length));
                }
                return position + length;
            case 3:
                {
                    UnknownFieldSet subFields = UnknownFieldSet.newMutableInstance();
                    // The matching end tag keeps the field number: start 0x0B (field 1, type 3)
                    // ends at 0x0C. Nested fields, groups included, are read recursively into
                    // subFields.
                    final int endGroupTag = ((tag & (~7)) | 4);
                    int n;
                    for (n = 0; position < limit; ) {
                        position = readVarint32(data, position, state);
                        int fieldTag = state.intValue;
                        if (fieldTag == endGroupTag) {
                            n = fieldTag;
                            break;
                        }

                        n = fieldTag;
                        position = readUnknownField(n, data, position, limit, subFields, state);
                    }
                    // Passing limit, or reaching it without the matching end tag, throws zzko.c().
                    if (position > limit || n != endGroupTag) {
                        throw zzko.c();
                    }
                    unknownFields.addField(tag, subFields);
                    return position;
                }
            case 4:
                throw new zzko("Protocol message contained an invalid tag (zero).");
            case 5:
                unknownFields.addField(tag, readFixed32(data, position));
                return position + 4;
            default:
                throw new zzko("Protocol message contained an invalid tag (zero).");
        }
    }

    public static int readRepeatedVarint32(
            int currentTag, byte[] buffer, int position, int limit, ParsedList target,
            ParseState state) {
        IntValueList primitiveTarget = (IntValueList) target;
        position = readVarint32(buffer, position, state);
        primitiveTarget.addInt(state.intValue);
        while (position < limit) {
            // On a different tag the loop stops and returns the position before that tag, so the
            // caller reads it again.
            int nextPosition = readVarint32(buffer, position, state);
            if (currentTag != state.intValue) {
                break;
            }
            position = readVarint32(buffer, nextPosition, state);
            primitiveTarget.addInt(state.intValue);
        }
        return position;
    }

    public static int readPackedInt32s(
            byte[] buffer, int position, ParsedList target, ParseState state)
            throws zzko {
        IntValueList primitiveTarget = (IntValueList) target;
        position = readVarint32(buffer, position, state);
        // Example: prefix 3 then 01 AC 02 gives 1 and 300 and ends exactly at the end; a varint
        // crossing the end leaves position past it and throws zzko.d().
        int currentLimit = state.intValue + position;
        while (position < currentLimit) {
            position = readVarint32(buffer, position, state);
            primitiveTarget.addInt(state.intValue);
        }
        if (position != currentLimit) {
            throw zzko.d();
        }
        return position;
    }

    public static int readGroup(
            ParsingSchema schema,
            byte[] buffer,
            int position,
            int limit,
            int endGroupTag,
            ParseState state) {
        com.google.android.gms.internal.measurement.d groupSchema =
                (com.google.android.gms.internal.measurement.d) schema;
        Object newInstance = ((LiteMessage) groupSchema.e).invokeMethod(4, null, null);
        position = groupSchema.A(newInstance, buffer, position, limit, endGroupTag, state);
        groupSchema.a(newInstance);
        state.objectValue = newInstance;
        return position;
    }

    public static int readMessage(
            ParsingSchema schema, byte[] buffer, int position, int limit, ParseState state)
            throws zzko {
        // Inlines the one-byte varint case: length holds the position after the size prefix,
        // previous the message size.
        int length = position + 1;
        int previous = buffer[position];
        if (previous < 0) {
            length = readVarint32Tail(previous, buffer, length, state);
            previous = state.intValue;
        }
        // Testing previous > limit - length keeps the end within limit without first computing a
        // sum that could overflow.
        if (previous < 0 || previous > limit - length) {
            throw zzko.d();
        }
        Object message = schema.newInstance();
        int end = length + previous;
        schema.mergeFrom(message, buffer, length, end, state);
        schema.makeImmutable(message);
        state.objectValue = message;
        return end;
    }

    public static int readMessageList(
            ParsingSchema schema,
            int typeTag,
            byte[] buffer,
            int startPos,
            int limit,
            ParsedList handler,
            ParseState lastTag)
            throws zzko {
        int pos = readMessage(schema, buffer, startPos, limit, lastTag);
        handler.add(lastTag.objectValue);
        // Same tag-peeking loop as readRepeatedVarint32; each message is added to handler before
        // the next read replaces objectValue.
        while (pos < limit) {
            int nextPos = readVarint32(buffer, pos, lastTag);
            if (typeTag != lastTag.intValue) {
                break;
            }
            pos = readMessage(schema, buffer, nextPos, limit, lastTag);
            handler.add(lastTag.objectValue);
        }
        return pos;
    }
}
