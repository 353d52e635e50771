/*
 * Process-wide provider that wraps a FirebaseRolloutFlags source in a delegate built once, in the
 * constructor, and returns the delegate's value cast to ToggleState2.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzik;

public final class DefaultProtoProvider implements Provider2 {
    public static final DefaultProtoProvider INSTANCE = new DefaultProtoProvider();

    public final Provider2 delegate;

    public DefaultProtoProvider() {
        FirebaseRolloutFlags firebaseRolloutFlags = new FirebaseRolloutFlags();
        this.delegate = ScriptFunctions.toProvider(new zzik(firebaseRolloutFlags));
    }

    /**
     * Forces one read and discards isFirst's result; it returns true in every case.
     */
    public static boolean warmUp() {
        INSTANCE.get().isFirst();
        return true;
    }

    @Override
    public final ToggleState2 get() {
        return (ToggleState2) this.delegate.get();
    }
}
