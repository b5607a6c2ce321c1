/*
 * Replacement in stubs/ for Firebase Remote Config's settings, which no registry here serves. The
 * app's builder sets no option, so the settings hold nothing.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
