/*
 * Used in two steps: getSupportedTypes lists the options for a config and may throw
 * ConfigurationException, then createStreams wraps a stream pair for the chosen option.
 */
package app.core;

import com.fenvetro.pipestone.common.protocol.ConfigurationException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Offers the encryptions for a requested config and lays the agreed one over a stream pair.
 */
public interface EncryptionProvider {
    List<EncryptionOption> getSupportedTypes(EncryptionConfig config) throws ConfigurationException;

    StreamPair<InputStream, OutputStream> createStreams(StreamPair<?, ?> streams, EncryptionOption option);
}
