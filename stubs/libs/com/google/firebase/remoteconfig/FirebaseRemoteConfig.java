/*
 * Stand-in for com.google.firebase:firebase-config, which the Maven registry does not serve: the
 * members the app's remote config manager uses. It behaves as a client of a project with no remote
 * parameters: a fetch activates nothing and every value comes from the in-app defaults, else from
 * Firebase's static defaults (0, false, "").
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The remote config client of the default app. */
public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final ConfigValueHandler valueHandler = new ConfigValueHandler(Runnable::run);
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /**
     * Needs no initialized FirebaseApp in this stub, unlike the real getInstance, which goes
     * through the default FirebaseApp and throws when it has not been initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the in-app defaults; values are kept as their text, as the real client stores them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() != null) {
                    // A byte[] value is stored here as String.valueOf's array text, unlike the
                    // real client, which turns the bytes into a string.
                    defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            valueHandler.defaultsCache.setSnapshot(new ConfigSnapshot(new JSONObject(defaults)));
        }
        return Tasks.forResult(null);
    }

    /** The handler that reads values from the activated and the defaults cache. */
    public ConfigValueHandler getValueHandler() {
        return valueHandler;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /** Completes with {@code false}: there is no fetched config to activate. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        String text = value.trim().toLowerCase();
        if (text.equals("1") || text.equals("true") || text.equals("t") || text.equals("yes") || text.equals("y") || text.equals("on")) {
            return true;
        }
        if (text.equals("0") || text.equals("false") || text.equals("f") || text.equals("no") || text.equals("n") || text.equals("off") || text.isEmpty()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    private String value(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
