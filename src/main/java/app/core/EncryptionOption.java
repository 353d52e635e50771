/*
 * Pairs an encryption type with a session key as a value object whose equality and hash both cover
 * the type and the key bytes.
 */
package app.core;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;

import java.util.Arrays;
import java.util.Objects;

public class EncryptionOption {

    /**
     * Shared option with the NONE type and a zero-length key; since keys are compared by content,
     * another option built the same way equals it.
     */
    public static final EncryptionOption NONE = new EncryptionOption(EncryptionType.NONE, new byte[0]);
    public static final EncryptionType[] ENCRYPTION_TYPES = EncryptionType.values();
    public final EncryptionType type;
    public final byte[] sessionKey;

    public EncryptionOption(EncryptionType type, byte[] sessionKey) {
        Objects.requireNonNull(type);
        this.type = type;
        this.sessionKey = sessionKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EncryptionOption.class != o.getClass()) {
            return false;
        }
        EncryptionOption that = (EncryptionOption) o;
        // Keys are compared element by element with Arrays.equals, so two distinct arrays holding
        // the same bytes count as equal, matching Arrays.hashCode in hashCode.
        return Arrays.equals(sessionKey, that.sessionKey)
                && type == that.type;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + Arrays.hashCode(sessionKey);
        return result;
    }

    @Override
    public String toString() {
        // The key bytes are never printed: a zero-length key shows as "none" and any other key as
        // a mask.
        return "EncryptionOption" +
                "{type=" + type +
                ", sessionKey=" + (sessionKey.length == 0 ? "none" : "***") +
                '}';
    }
}
