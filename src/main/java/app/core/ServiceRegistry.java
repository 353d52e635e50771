/*
 * Holds a String-keyed map of RegistryEntry objects and a provider of ConnectorService instances.
 */
package app.core;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    @VisibleForTesting(otherwise = 3)
    public ServiceRegistry(Context context, Provider2<ConnectorService> provider) {
        this.entries = new HashMap<String, RegistryEntry>();
        this.provider = provider;
    }

    /**
     * Callers must hold this object's lock while reading or changing the map.
     */
    @GuardedBy("this")
    public final Map<String, RegistryEntry> entries;

    public final Provider2<ConnectorService> provider;

}
