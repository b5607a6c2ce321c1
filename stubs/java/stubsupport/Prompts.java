/*
 * Shared by the replacements in stubs/ for the rate-me and feedback libraries, which no registry
 * here serves: when a prompt is due, and the post of its answer.
 */
package stubsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Prompts {

    /**
     * Counts this call as an app open in the named SharedPreferences set. A prompt is due when
     * enabled and the opens and the hours since the first reach their triggers, or the event count
     * reaches its own; then the counting starts again.
     */
    public static boolean due(Context context, String set, boolean enabled, int triggerOpens, float triggerHours, int triggerEvents) {
        SharedPreferences preferences = context.getSharedPreferences(set, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstOpen = preferences.getLong("first_open", now);
        int opens = preferences.getInt("open_count", 0) + 1;
        preferences.edit().putLong("first_open", firstOpen).putInt("open_count", opens).apply();
        boolean triggered = opens >= triggerOpens && now - firstOpen >= triggerHours * 3600000L
                || preferences.getInt("event_count", 0) >= triggerEvents;
        if (!enabled || !triggered) return false;
        preferences.edit().putLong("first_open", now).putInt("open_count", 0).putInt("event_count", 0).apply();
        return true;
    }

    /** Posts each value of the bundle, the app's package and its version as a form to the URL. */
    public static void post(Context context, String url, Bundle bundle, String version) {
        FormBody.Builder form = new FormBody.Builder()
                .add("package", context.getPackageName())
                .add("version", version);
        for (String key : bundle.keySet()) form.add(key, String.valueOf(bundle.get(key)));
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("Prompts", "not posted to " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
