/*
 * Caches Google Play services availability results keyed by a client's minimum APK version, so
 * resolveIndex asks GoogleApiAvailabilityLight at most once per version. Clients that need no
 * sign-in get 0 without touching the cache.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

import java.util.Objects;

public final class ColorResolverCache {

    public final SparseIntArray cache = new SparseIntArray();

    public GoogleApiAvailabilityLight resolver;

    public ColorResolverCache(@NonNull GoogleApiAvailabilityLight resolver) { this.resolver = Objects.requireNonNull(resolver, "null reference"); }

    public final int resolveIndex(@NonNull Context context, @NonNull Api.Client client) {
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(client, "null reference");

        if (!client.requiresSignIn()) {
            return 0;
        }

        int apkVersion = client.getMinApkVersion();
        // -1 marks a version with no stored result.
        int idx = cache.get(apkVersion, -1);
        if (idx == -1) {
            idx = -1;
            for (int i = 0; i < cache.size(); i++) {
                int key = cache.keyAt(i);
                // A stored 0 (success) for a higher version means this lower version is met too;
                // for example, with {12000000: 0} cached, asking for 11000000 returns 0 without a
                // service check.
                if (key > apkVersion && cache.get(key) == 0) {
                    idx = 0;
                    break;
                }
            }

            if (idx == -1) {
                idx = resolver.isGooglePlayServicesAvailable(context, apkVersion);
            }

            // The result is stored even when it was derived from another entry, so later calls for
            // this version read it straight from the cache.
            cache.put(apkVersion, idx);
            return idx;
        } else {
            return idx;
        }
    }
}
