package app.core;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Any object that can have additional encoders associated with it.
 *
 * @param <T> The type of the object to return from registration methods.
 */
public interface Registrable<T extends Registrable<T>> {
    /**
     * Register an encoder.
     */
    @NonNull
    <U> T register(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);
}
