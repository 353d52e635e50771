/*
 * Exposes a typed input stream and a typed output stream together, and being Closeable it adds one
 * close method for the pair.
 */
package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamPair<I extends InputStream, O extends OutputStream> extends Closeable {

  I getInputStream();

  O getOutputStream();
}
