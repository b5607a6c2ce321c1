/*
 * Replacement in stubs/ for Firebase Remote Config, which no registry here serves. There is no
 * server: the defaults given to setDefaultsAsync are the values, kept as text and converted by
 * each getter; fetch and activate complete at once as tasks of play-services-tasks.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Nothing new is ever fetched, so activation changes nothing. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** "" for a key without a value. */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** 0 for a key without a number; "3.0" gives 3. */
    public long getLong(String key) {
        return (long) getDouble(key);
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
