/*
 * Byte string over a given array that also carries an integer type value.
 */
package app.core;

public final class LiteralByteString extends BaseByteString {
    public final int type;

    public LiteralByteString(byte[] bytes, int type) {
        super(bytes);
        this.type = type;
    }
}
