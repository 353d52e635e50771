/*
 * Checks whether the bytes from offset up to limit form well-formed UTF-8, skipping any ASCII
 * prefix and then validating one multi-byte sequence at a time.
 */
package app.core;

public abstract class Utf8Validator {

    public final boolean isValidUtf8(byte[] byteArray, int offset, int limit) {
        int position = offset;
        // Skip the leading ASCII run.
        while (position < limit && byteArray[position] >= 0) {
            position++;
        }
        if (position >= limit) {
            return true;
        }
        // Bytes are signed: below -32 is a 2-byte lead or a stray continuation byte, -32 to -17 a
        // 3-byte lead, -16 and up a 4-byte lead.
        for (int i = position; i < limit; i++) {
            int currentByte = byteArray[i];
            int utf8Bytes;
            if (currentByte < 0) {
                if (currentByte < -32) {
                    if (i >= limit - 1) {
                        return false;
                    }
                    // -62 (0xC2) is the lowest valid 2-byte lead, which also rejects stray
                    // continuations and overlong 0xC0/0xC1; a next byte above -65 (0xBF) is not a
                    // continuation. 0xC3 0xA9 is -61, -87 and passes.
                    if (currentByte < -62 || byteArray[i + 1] > -65) {
                        return false;
                    }
                    utf8Bytes = 2;
                } else if (currentByte < -16) {
                    if (i >= limit - 2) {
                        // A sequence cut off by limit is valid only if Utf8Util.incompleteState
                        // reports 0; a cut 2-byte sequence fails above without that check.
                        return Utf8Util.incompleteState(byteArray, i + 1, limit) == 0;
                    } else {
                        byte firstByte = (byte) currentByte;
                        byte secondByte = byteArray[i + 1];
                        // 0xE0 needs a second byte of at least 0xA0 to avoid overlong forms, and
                        // 0xED one below 0xA0 to exclude surrogates.
                        if (secondByte > -65 || ((firstByte == -32 && secondByte < -96) || ((firstByte == -19 && secondByte >= -96) || byteArray[i + 2] > -65))) {
                            return false;
                        }
                        utf8Bytes = 3;
                    }
                } else if (i >= limit - 3) {
                    return Utf8Util.incompleteState(byteArray, i + 1, limit) == 0;
                } else {
                    byte firstByte = (byte) currentByte;
                    byte secondByte = byteArray[i + 1];
                    // The shifted sum is zero only when lead and second byte together start a code
                    // point from U+10000 to U+10FFFF, which also rules out leads 0xF5 and up.
                    if (secondByte > -65 || (((firstByte << 28) + (secondByte + 112)) >> 30) != 0 || byteArray[i + 2] > -65 || byteArray[i + 3] > -65) {
                        return false;
                    }
                    utf8Bytes = 4;
                }
                // Skips the sequence's trailing bytes; the loop's own increment moves past the
                // last one.
                i += utf8Bytes - 1;
            }
        }
        return true;
    }
}
