/*
 * Wraps one immutable EncryptionType. NONE is a shared instance for the no-encryption case, so
 * callers need not build their own.
 */
package app.core;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;

/**
 * The encryption a client asks for.
 */
public class EncryptionConfig {
    public static final EncryptionConfig NONE = new EncryptionConfig(EncryptionType.NONE);

    public final EncryptionType type;

    public EncryptionConfig(EncryptionType type) {
        this.type = type;
    }
}
