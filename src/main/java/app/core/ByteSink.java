package app.core;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;

/**
 * A sink for bytes
 * that gets buffered to the final destination, and to reduce syscalls when writing
 */
public interface ByteSink extends Sink, WritableByteChannel {
    /**
     * Put string to this sink
     */
    ByteSink writeUtf8(String string);

    /**
     * Put long to this sink
     */
    ByteSink writeDecimalLong(long l);

    Buffer buffer2();

    /**
     * Writes len bytes of source beginning at index off.
     */
    ByteSink writeBytesRange(byte[] source, int off, int len);

    @Override
    void flush();

    /**
     * Each write returns a ByteSink so calls can be chained.
     */
    ByteSink writeLong(long l);

    ByteSink writeInt(int i);

    ByteSink writeShort(int i);

    ByteSink writeByte(int i);

    ByteSink writeByteArray(byte[] source);

    ByteSink writeByteString(ByteString byteString);
}
