/*
 * Buffers writes in front of a Sink. Each write method appends to the local Buffer and then calls
 * emitCompleteSegments, which passes the sink the count returned by buffer.H() when that count is
 * positive. flush passes what is still buffered and then flushes the sink, and close does the same
 * before closing the sink. All methods share the closed flag: once it is set, every write, flush
 * and emitCompleteSegments throws IllegalStateException, close returns at once, and isOpen reports
 * false.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

import okio.ByteString;

public final class BufferedByteSink implements ByteSink {
    /**
     * Set by close even when writing or closing failed, so a failed close is not retried.
     */
    public boolean closed;
    public final Buffer buffer = new Buffer();
    public final Sink sink;

    public BufferedByteSink(Sink sink) {
        // A null sink fails here rather than on the first write.
        Objects.requireNonNull(sink, "sink == null");
        this.sink = sink;
    }

    @Override
    public Buffer buffer() {
        return this.buffer;
    }

    @Override
    public void close() {
        try {
            if (this.closed) {
                return;
            }
            // Keeps only the first failure: a write error wins over a later close error. The sink
            // is still closed when the write threw.
            Throwable error = null;
            try {
                Buffer buffer = this.buffer;
                long size = buffer.s;
                if (size > 0) {
                    this.sink.L(buffer, size);
                }
            } catch (Throwable e) {
                error = e;
            }
            try {
                this.sink.close();
            } catch (Throwable e) {
                if (error == null) {
                    error = e;
                }
            }
            // closed is set before any rethrow, so later calls see the sink as closed whether or
            // not close succeeded.
            this.closed = true;
            if (error != null) {
                Charset charset = Charsets.a;
                throw error;
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked exception from the sink leave close, which declares none,
            // without being wrapped.
            throw rethrow(thrown);
        }
    }

    public ByteSink emitCompleteSegments() {
        if (!this.closed) {
            // Only the count from H() goes to the sink, not necessarily the whole buffer. When it
            // is zero nothing is sent, and the bytes wait for a later write, flush or close.
            long completeSize = this.buffer.H();
            if (completeSize > 0) {
                this.sink.L(this.buffer, completeSize);
            }
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public void flush() {
        if (!this.closed) {
            Buffer buffer = this.buffer;
            // Unlike emitCompleteSegments, the count here is read straight from the buffer rather
            // than from H(). The sink is flushed even when nothing was passed.
            long size = buffer.s;
            if (size > 0) {
                this.sink.L(buffer, size);
            }
            this.sink.flush();
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public void L(Buffer source, long byteCount) {
        if (!this.closed) {
            // Moves byteCount bytes from source into the local buffer first, then forwards
            // whatever emitCompleteSegments allows.
            this.buffer.L(source, byteCount);
            emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public String toString() {
        // Prints as buffer( followed by the sink's own text and a closing parenthesis.
        StringBuilder builder = StringHelper.builder("buffer(");
        builder.append(this.sink);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public ByteSink write(byte[] bytes) {
        if (!this.closed) {
            this.buffer.g0(bytes);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeByte(int value) {
        if (!this.closed) {
            this.buffer.j0(value);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeBytes(ByteString byteString) {
        if (!this.closed) {
            this.buffer.f0(byteString);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeDecimalLong(long value) {
        if (!this.closed) {
            this.buffer.O(value);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeInt(int value) {
        if (!this.closed) {
            this.buffer.n0(value);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeLong(long value) {
        if (!this.closed) {
            this.buffer.j(value);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeShort(int value) {
        if (!this.closed) {
            this.buffer.m0(value);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public Timeout c() {
        // Timeouts come from the wrapped sink; this wrapper keeps none of its own.
        return this.sink.c();
    }

    @Override // java.nio.channels.WritableByteChannel
    public int write(ByteBuffer byteBuffer) {
        if (!this.closed) {
            // Returns the count the buffer reports as taken from byteBuffer, as
            // WritableByteChannel callers expect.
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return write;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink write(byte[] bytes, int offset, int count) {
        if (!this.closed) {
            this.buffer.h0(bytes, offset, count);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public ByteSink writeUtf8(String str) {
        if (!this.closed) {
            this.buffer.o0(str);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable is thrown as
        // is. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
