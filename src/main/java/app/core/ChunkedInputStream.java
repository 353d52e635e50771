package app.core;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Transforms chunked input stream to regular input stream.
 */
public class ChunkedInputStream extends FilterInputStream {
    /**
     * Chunk buffer.
     */
    public final ChunkBuffer buffer;
    /**
     * Available bytes in the current chunk.
     */
    public int chunkLength;
    /**
     * The current chunk is fully received and can be read.
     */
    public boolean chunkReady;
    /**
     * A chunk is being received.
     */
    public boolean chunkPending;
    /**
     * Unread bytes of the previous chunk, prepended to the next one.
     */
    public byte[] pendingData;

    /**
     * Until readChunk completes a chunk, reads go straight to the underlying stream.
     */
    public ChunkedInputStream(final InputStream in) {
        super(in);
        this.buffer = new ChunkBuffer();
        this.pendingData = null;
    }

    @Override
    public int available() throws IOException {
        // While a chunk is only partly received this reports 0, so callers do not take raw bytes
        // from the middle of a chunk.
        if (chunkReady) return chunkLength;
        if (chunkPending) return 0;
        return in.available();
    }

    /**
     * Receives one chunk: a 4-byte big-endian length, then that many bytes. Returns true only once
     * the chunk is complete. Without fullyBuffer only in.available() bytes are requested, so
     * repeated calls continue where the last one stopped.
     */
    public boolean readChunk(final boolean fullyBuffer) throws IOException {
        if (chunkReady) {
            // the current chunk has not been fully read, copy the remaining data
            byte[] buf = new byte[chunkLength];
            // This read goes through read(byte[], int, int), which takes all remaining bytes and
            // resets chunkReady and chunkLength, so the length is parsed anew below.
            read(buf);
            // keep the unread bytes to prepend them to the next chunk
            pendingData = buf;
        }

        if (!chunkPending) {
            chunkPending = true;
        }

        if (chunkLength == 0) {
            // chunk size not received yet, maybe we have it in the buffer
            int requiredBytes = 4 - buffer.size;
            int bytesToRead;
            if (fullyBuffer) {
                // full buffering requested, receive required bytes
                bytesToRead = requiredBytes;
            } else {
                // full buffering not requested, receive available bytes
                bytesToRead = Math.min(in.available(), requiredBytes);
            }
            buffer.readFrom(in, bytesToRead);

            if (buffer.size < 4) {
                // chunk size has not been fully received
                return false;
            }

            // chunk size fully received, we can calculate it now and clear the buffer
            final byte[] b = buffer.data;
            int b1 = b[0] & 0xFF, b2 = b[1] & 0xFF, b3 = b[2] & 0xFF, b4 = b[3] & 0xFF;

            if ((b1 | b2 | b3 | b4) < 0)
                throw new EOFException("b1: " + b1
                        + ", b2: " + b2
                        + ", b3: " + b3
                        + ", b4: " + b4);

            // Big-endian: bytes 00 00 01 00 give 256; a first byte of 0x80 or more gives a
            // negative value, rejected below.
            chunkLength = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
            buffer.size = 0;

            if (chunkLength < 0) {
                chunkLength = 0;
                throw new IOException("Invalid chunk length: " + b1
                        + ", " + b2
                        + ", " + b3
                        + ", " + b4);
            }
        }

        if (chunkLength != 0) {
            // not all bytes received yet
            if (pendingData != null) {
                // first, flush pending data
                if (chunkLength > Integer.MAX_VALUE - pendingData.length) {
                    throw new IOException("Chunk length too large: " + chunkLength);
                }
                chunkLength += pendingData.length;
                buffer.append(pendingData, 0, pendingData.length);
                pendingData = null;
            }
            // Leftover bytes already in the buffer count as received.
            int missingBytes = chunkLength - buffer.size;
            int receivedBytes = 0;

            if (fullyBuffer) {
                // full buffering requested, receive all missing bytes
                receivedBytes = missingBytes;
            } else {
                // full buffering not requested, receive available bytes
                receivedBytes = Math.min(in.available(), missingBytes);
            }
            buffer.readFrom(in, receivedBytes);

            if (buffer.size == chunkLength) {
                // all bytes received, chunk is now ready for content reading
                this.chunkPending = false;
                this.chunkReady = true;
            } else {
                // not all bytes received yet
                return false;
            }
        } else {
            // zero-length chunk, nothing to receive
            return false;
        }
        return true;
    }

    @Override
    public int read() throws IOException {
        if (chunkReady) {
            if (chunkPending) throw new IOException("Chunk is not received yet!");
            // Unread bytes sit at the end of the buffer: size 10 with 4 left reads index 6.
            int result = buffer.data[buffer.size - chunkLength] & 0xFF;
            // check is end of chunk
            if (--chunkLength == 0) {
                // end of chunk, reset ready flag and release buffer
                chunkReady = false;
                buffer.size = 0;
            }
            return result;
        } else {
            return in.read();
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (chunkReady) {
            if (chunkPending) throw new IOException("Chunk is not received yet!");
            int startOffset = buffer.size - chunkLength;

            // copy required bytes from buffer to result
            ChunkBuffer.checkBounds(b, off, len);
            // A read never goes past the current chunk, so it can return fewer than len bytes.
            int bytesToRead = Math.min(len, buffer.size - startOffset);

            if (bytesToRead > 0) {
                System.arraycopy(buffer.data, startOffset, b, off, bytesToRead);
            }

            chunkLength -= bytesToRead;
            // check is end of chunk
            if (chunkLength == 0) {
                // end of chunk, reset ready flag and release buffer
                chunkReady = false;
                buffer.size = 0;
            }
            return bytesToRead;
        } else {
            return in.read(b, off, len);
        }
    }
}
