/*
 * Models the outcome of a handshake as one of two subclasses. Success carries HandshakeOptions and
 * Failure carries a HandshakeError. Callers should test isSuccess before reading either value,
 * because each subclass throws UnsupportedOperationException for the value it does not hold.
 */
package app.core;

import com.fenvetro.pipestone.common.protocol.HandshakeError;

public abstract class HandshakeResult {
    /**
     * The marker parameter is not used; both subclasses pass null.
     */
    public HandshakeResult(HandshakeResultAccessMarker marker) {}

    public abstract HandshakeError getError();

    public abstract HandshakeOptions getOptions();

    public abstract boolean isSuccess();

    /**
     * Failed outcome; isSuccess is false and only getError returns a value.
     */
    public static class Failure extends HandshakeResult {
        public final HandshakeError error;

        public Failure(HandshakeError handshakeError) {
            super(null);
            this.error = handshakeError;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public HandshakeError getError() {
            return this.error;
        }

        /**
         * A failure has no options, so calling this throws UnsupportedOperationException.
         */
        @Override
        public HandshakeOptions getOptions() {
            throw new UnsupportedOperationException("Cannot get error from successful response");
        }

        @Override
        public String toString() {
            // Gives text such as Failed{error=X}, where X is the error's own toString.
            final StringBuilder sb= new StringBuilder();
            sb.append("Failed{");
            sb.append("error=");
            sb.append(error);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Successful outcome; isSuccess is true and only getOptions returns a value.
     */
    public static class Success extends HandshakeResult {
        public final HandshakeOptions options;

        public Success(HandshakeOptions handshakeOptions) {
            super(null);
            this.options = handshakeOptions;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public HandshakeOptions getOptions() {
            return this.options;
        }

        /**
         * A success has no error, so calling this throws UnsupportedOperationException.
         */
        @Override
        public HandshakeError getError() {
            throw new UnsupportedOperationException("Cannot get error from successful response");
        }

        @Override
        public String toString() {
            final StringBuilder sb= new StringBuilder();
            sb.append("Success{");
            sb.append("options=");
            sb.append(options);
            sb.append('}');
            return sb.toString();
        }
    }
}
