/*
 * Replacement in stubs/ for the feedback library, which no registry here serves. FeedMe counts the
 * app's opens (each showIfTriggered call) and the hours since the first, in SharedPreferences;
 * once both reach their triggers, or the event count reaches its own, and it is enabled, it asks
 * the configured question, then starts counting again. An answer reaches the app's
 * OnReactionInterface as a Bundle; ApiClient posts such a Bundle to the configured API URL.
 */
package com.aldeto.feedme.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import com.aldeto.feedme.FeedMe;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {
    /** Posts each value of the bundle, the app's package and its version as a form to {apiUrl}/api/feedback. */
    public void postFeedBack(Context context, Bundle bundle, String version) {
        FormBody.Builder form = new FormBody.Builder()
                .add("package", context.getPackageName())
                .add("version", version);
        for (String key : bundle.keySet()) form.add(key, String.valueOf(bundle.get(key)));
        Request request = new Request.Builder().url(FeedMe.getInstance().apiUrl() + "/api/feedback").post(form.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("FeedMe", "feedback not posted", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
