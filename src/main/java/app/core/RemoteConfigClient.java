/*
 * Holds the collaborators of a remote config client: three config caches, an executor, an optional
 * fetch handler, and metadata, settings and rollout stores. Its one piece of logic turns a JSON
 * array of objects into a list of string maps.
 */
package app.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigClient {

    public final ConfigCache activatedCache;
    public final IdentityProvider configStore;
    public final ConfigCache defaultCache;
    public final Executor executor;
    @Nullable
    public final FetchHandler fetchHandler;
    public final ConfigCache fetchedCache;
    public final com.google.firebase.remoteconfig.internal.a metadata;
    public final SettingsStore settingsStore;
    public final com.google.firebase.remoteconfig.internal.b rolloutStore;

    public RemoteConfigClient(
        Context applicationContext,
        ConfigSettings configSettings,
        IdentityProvider configStore,
        @Nullable FetchHandler fetchHandler,
        Executor executor,
        ConfigCache activatedCache,
        ConfigCache defaultCache,
        ConfigCache fetchedCache,
        com.google.firebase.remoteconfig.internal.a metadata,
        SettingsStore settingsStore,
        com.google.firebase.remoteconfig.internal.b rolloutStore
    ) {
        this.configStore = configStore;
        this.fetchHandler = fetchHandler;
        this.executor = executor;
        this.activatedCache = activatedCache;
        this.defaultCache = defaultCache;
        this.fetchedCache = fetchedCache;
        this.metadata = metadata;
        this.settingsStore = settingsStore;
        this.rolloutStore = rolloutStore;
    }

    @VisibleForTesting
    public static List<Map<String, String>> jsonArrayToMaps(JSONArray jsonArray) throws JSONException {
        List<Map<String, String>> result = new ArrayList<>();
        // Elements are read in array order. Each element must be a JSONObject, or getJSONObject
        // throws a JSONException that the method passes on; an empty array gives an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
            // A fresh HashMap per element keeps the entries of each object separate, but key order
            // inside a map is not kept. Example: [{"a":"1"},{"b":"2","c":"3"}] yields two maps,
            // the first with one entry and the second with two.
            Map<String, String> map = new HashMap<>();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
            result.add(map);
        }
        return result;
    }
}
