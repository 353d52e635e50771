/*
 * Registration that never succeeds: register checks its callback for null and then always throws a
 * NullPointerException.
 */
package app.core;

import java.util.Objects;

public final class ThrowingCallback implements ResultRegistrar {

    public static final ThrowingCallback INSTANCE = new ThrowingCallback();

    @Override
    public final void register(ResultCallback callback) {
        Objects.requireNonNull(callback);
        Objects.requireNonNull(null);
        throw null;
    }
    
}
