/*
 * Declares a single call that opens and returns a paired input and output stream, and it may fail
 * with IOException.
 */
package app.core;

import java.io.IOException;

public interface StreamOpener {

  StreamPair<?, ?> openStreams() throws IOException;
}
