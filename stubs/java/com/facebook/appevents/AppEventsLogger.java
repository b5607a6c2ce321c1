/*
 * Stand-in in stubs/ for Facebook app events. The served facebook-core can't start under
 * Robolectric, this app's host here: its SDK is initialised by the FacebookInitProvider content
 * provider, which Android creates before Application.onCreate and Robolectric does not, so
 * activateApp throws. This one writes the activation to the log and sends nothing.
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
