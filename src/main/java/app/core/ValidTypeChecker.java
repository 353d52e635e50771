/*
 * Singleton check that accepts only the values 1 and 2 and rejects every other int.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzki;

public final class ValidTypeChecker implements zzki {
    public static final zzki INSTANCE = new ValidTypeChecker();

    @Override
    public final boolean zza(int i) {
        return i == 1 || i == 2;
    }
}
