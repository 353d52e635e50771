/*
 * Encodes at most one value, either a string or a boolean, into the output under the current
 * fieldName and inline flag. valueSet is never cleared, so a second encode on the same context
 * throws EncodingException.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public class ProtoValueContext implements ValueContext {
    public EncodedField fieldName;
    public boolean valueSet = false;
    public boolean inline = false;
    public final com.google.firebase.encoders.proto.b output;

    public ProtoValueContext(com.google.firebase.encoders.proto.b outCtx) {
        output = outCtx;
    }

    @NonNull
    @Override
    public ValueContext encodeString(@Nullable String str) throws IOException {
        if (valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        output.g(fieldName, str, inline);
        return this;
    }

    @NonNull
    @Override
    public ValueContext encodeBoolean(boolean boolValue) throws IOException {
        if (valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueSet = true;
        // Booleans are written as integers, with true as 1 and false as 0.
        int i = boolValue ? 1 : 0;
        output.d(fieldName, i, inline);
        return this;
    }
}
