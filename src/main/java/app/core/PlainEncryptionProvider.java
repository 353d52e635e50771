/*
 * Encryption provider that supports only the NONE type. It reports a single NONE option when the
 * config asks for NONE, and returns the stream pair unchanged when that option is used. Any other
 * type fails: getSupportedTypes throws a ConfigurationException, and createStreams throws
 * UnsupportedOperationException.
 */
package app.core;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class PlainEncryptionProvider implements EncryptionProvider {
    public static final List<EncryptionOption> SUPPORTED_TYPES = Collections.unmodifiableList(Collections.singletonList(EncryptionOption.NONE));

    @Override
    public List<EncryptionOption> getSupportedTypes(EncryptionConfig encryptionConfig) throws ConfigurationException {
        if (encryptionConfig.type == EncryptionType.NONE) {
            return SUPPORTED_TYPES;
        }
        throw new ConfigurationException(StringBuilders.create("Unsupported encryption: ").append(encryptionConfig.type).toString());
    }

    @Override
    public StreamPair<InputStream, OutputStream> createStreams(StreamPair<?, ?> streamPair, EncryptionOption encryptionOption) {
        if (encryptionOption.type == EncryptionType.NONE) {
            // Returns the same pair object, with only its type parameters recast.
            return (StreamPair<InputStream, OutputStream>) streamPair;
        }
        throw new UnsupportedOperationException(StringBuilders.create("Encryption type ").append(encryptionOption.type).append(" is not supported").toString());
    }
}
