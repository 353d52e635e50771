/*
 * Pairs a handshake failure code with a description, both required non-null at construction, so
 * equals and hashCode dereference them without checks. Equality and hashing use both fields, and
 * the exact class check means a subclass instance never equals one of this class.
 */
package com.fenvetro.pipestone.common.protocol;

import java.util.Objects;

public class HandshakeError {

    public enum Code {
        UNKNOWN,
        UNSUPPORTED_COMPRESSION,
        UNSUPPORTED_SERIALIZATION,
        UNSUPPORTED_ENCRYPTION,
        INVALID_ENCRYPTION,
        INVALID_CHECKSUM
        ;

        /**
         * ALL caches values(), which returns a fresh array on each call.
         */
        public static final Code[] ALL = values();
    }

    public final Code code;
    public final String description;

    public HandshakeError(Code code, String description) {
        this.code = Objects.requireNonNull(code);
        this.description = Objects.requireNonNull(description);
    }

    @Override
    public boolean equals(Object o) {
        if (this ==o) return true;
        if (o == null || HandshakeError.class != o.getClass()) return false;

        HandshakeError that = (HandshakeError) o;

        if (code != that.code) return false;
        return description.equals(that.description);
    }

    @Override
    public int hashCode() {
        int result = code.hashCode();
        result = 31 * result + description.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "HandshakeError{" +
            "code=" + code +
            ", description='" + description + '\'' +
            '}';
    }
}
