/*
 * Passes the first 25 bytes of the array to CertData, while getBytes returns the whole array.
 */
package app.core;

import java.util.Arrays;

public final class ByteArrayPayload extends CertData {

    public final byte[] bytes;

    public ByteArrayPayload(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
